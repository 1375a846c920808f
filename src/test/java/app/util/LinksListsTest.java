/*
 * Covers link parsing through TestAppUtils, upsert batching, the sealing of BuildableList, the
 * choice of time-ago parser by locale, and the Java serialization of NamedRef. The tests compare
 * exact messages and identities to pin the contract: which inputs are refused, which shared
 * instances come back, and what survives a serialization round trip.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import app.holder.NamedRef;
import app.state.StateToken;

import collections.BuildableList;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.time.Duration;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import links.LinkInfo;

import locale.LocaleSettings;

import org.junit.Test;
import org.schabi.newpipe.extractor.timeago.patterns.en;

import parsing.ParseFailure;

import timing.RelativeTimeParser;

public class LinksListsTest {

    @Test
    public void fromUrlNormalizesAndBuildsTheLink() throws ParseFailure {
        TestAppUtils utils = new TestAppUtils();
        // Padding is trimmed and the missing scheme becomes https, so both URLs carry the
        // normalized form.
        LinkInfo link = utils.fromUrl(" example.com/watch/42 ");
        assertEquals("https://example.com/watch/42", link.originalUrl);
        assertEquals("https://example.com/watch/42", link.url);
        assertEquals("42", link.id);
        // The normalized URL appears in the refusal message.
        assertEquals("URL not accepted: https://other.org/x",
                assertThrows(ParseFailure.class, () -> utils.fromUrl("https://other.org/x")).getMessage());
        assertThrows(ParseFailure.class, () -> utils.fromUrl("foo://example.com/1"));
        // An empty string fails with IllegalArgumentException instead of ParseFailure.
        assertThrows(IllegalArgumentException.class, () -> utils.fromUrl(""));
    }

    @Test
    public void upsertUpdatesWhatInsertRefuses() {
        TestAppUtils utils = new TestAppUtils();
        utils.upsert("new");
        utils.upsert("old1");
        // Only "old1" reached the update path; "new" did not.
        assertEquals(List.of("old1"), utils.updated);
        utils.upsertAll(Arrays.asList("a", "old2", "old3"));
        // The batch records only the items taken to the update path, "old2" and "old3", as one
        // list.
        assertEquals(List.of(List.of("old2", "old3")), utils.updatedAll);
        utils.upsertAll(Collections.emptyList());
        // An empty batch adds no update entry.
        assertEquals(1, utils.updatedAll.size());
    }

    @Test
    public void buildSealsRootLists() {
        BuildableList list = new BuildableList();
        list.add("a");
        // Building a root list seals it in place and returns that same object.
        assertSame(list, AppUtils.build(list));
        assertTrue(list.readOnly);
        // A sealed list cannot be built a second time.
        assertThrows(UnsupportedOperationException.class, () -> AppUtils.build(list));
        // An empty list is swapped for the shared EMPTY instance.
        assertSame(BuildableList.EMPTY, AppUtils.build(new BuildableList()));
        BuildableList child = new BuildableList();
        child.parent = new BuildableList();
        // A list that has a parent is refused.
        assertThrows(IllegalStateException.class, () -> AppUtils.build(child));
        assertEquals(List.of("x"), AppUtils.singletonList("x"));
    }

    @Test
    public void timeAgoParserResolvesKnownLanguages() {
        RelativeTimeParser parser = AppUtils.createTimeAgoParser(new LocaleSettings("en", ""));
        // The "en" language with no country gives the shared English patterns instance.
        assertSame(en.getInstance(), parser.patterns);
        assertEquals(ZoneOffset.UTC, parser.now.getOffset());
        // The reference time is in UTC and taken at creation, allowing one minute of slack.
        assertTrue(Duration.between(parser.now, OffsetDateTime.now()).abs().getSeconds() < 60);
        // A country code, or a language with no patterns, gives null.
        assertNull(AppUtils.createTimeAgoParser(new LocaleSettings("en", "GB")));
        assertNull(AppUtils.createTimeAgoParser(new LocaleSettings("xx", "")));
    }

    /**
     * A serializable target is needed so that the ref can be written with a non-null target.
     */
    static class Token implements StateToken, Serializable {
    }

    @Test
    public void namedRefSerializes() throws Exception {
        // Both a null and a real target must survive the round trip.
        for (StateToken target : new StateToken[]{null, new Token()}) {
            NamedRef ref = new NamedRef("home", target);
            // A new ref starts inactive.
            assertFalse(ref.active);
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
                out.writeObject(ref);
            }
            NamedRef read = (NamedRef) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
            assertEquals("home", read.label);
            // Only the label and whether the target is null are compared after reading, not the
            // target's identity.
            assertEquals(target == null, read.target == null);
        }
    }
}
