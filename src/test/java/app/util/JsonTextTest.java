/*
 * Checks AppUtils' JSON, text and logging helpers under Robolectric, which captures Android logs.
 * The tests cover lenient Gson tree access with defaults for missing or mistyped members,
 * dotted-path lookup in JsonMap with its exact error messages, and JSON pulled out of page text
 * with a regex group. They also check printf-style formatting, log tags and stack traces, and the
 * index and argument precondition messages. Stderr is redirected for one block and then restored.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import base.JsonReaderFactory;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.UnknownHostException;
import java.util.List;
import java.util.Map;

import json.JsonList;
import json.JsonMap;
import json.JsonParseError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import parsing.ParseFailure;

@RunWith(RobolectricTestRunner.class)
public class JsonTextTest {

    @Test
    public void gsonTreeHelpers() {
        // A JsonPrimitive holding JSON text is parsed into an object.
        assertEquals(1, AppUtils.getJsonObject(new JsonPrimitive("{\"a\":1}")).get("a").getAsInt());
        // Unparseable text gives an empty object instead of an exception.
        assertEquals(0, AppUtils.getJsonObject(new JsonPrimitive("{bad")).size());
        JsonObject object = AppUtils.getJsonObject(AppUtils.parseJson(
                "{\"s\":\" x \",\"o\":{\"k\":1},\"a\":[{},{}],\"list\":[\"p\",\"q\"]}"));
        // String members come back trimmed, and a missing key gives the same type of value with no
        // text.
        assertEquals("x", AppUtils.getTrimmedString(object, "s"));
        assertEquals("", AppUtils.getTrimmedString(object, "missing"));
        // A single object is wrapped as a one-element list, an array gives its elements, and a
        // missing key gives an empty list.
        assertEquals(1, AppUtils.getJsonObjectList(object, "o").size());
        assertEquals(2, AppUtils.getJsonObjectList(object, "a").size());
        assertEquals(0, AppUtils.getJsonObjectList(object, "missing").size());
        assertEquals(List.of("p", "q"), AppUtils.getStringList(object, "list"));
        // A single string member becomes a one-element list.
        assertEquals(List.of("x"), AppUtils.getStringList(object, "s"));
        // Only primitive members keep their text; object and array members map to an empty string.
        assertEquals(Map.of("s", "x", "o", "", "a", "", "list", ""), AppUtils.toStringMap(object));
        assertEquals("{\"k\":\"v\"}", AppUtils.mapToJsonObject(Map.of("k", "v")).toString());
        assertTrue(AppUtils.isJson("{\"k\":1}"));
        // Only a top-level object counts as JSON here, so an array is refused.
        assertFalse(AppUtils.isJson("[1]"));
    }

    @Test
    public void jsonMapPaths() throws Exception {
        JsonMap map = AppUtils.parseJsonObject("{\"a\":{\"b\":{\"c\":5}},\"s\":\"x\"}");
        // Dots split the path into one key per level, so "a.b.c" walks three maps down to 5.
        assertEquals(5, ((Number) AppUtils.getValueAtPath(map, "a.b.c")).intValue());
        assertEquals("x", AppUtils.getTypedValue(map, "s", String.class));
        assertEquals("Wrong data type at path a.b.c",
                assertThrows(ParseFailure.class, () -> AppUtils.getTypedValue(map, "a.b.c", String.class)).getMessage());
        assertEquals("Unable to get a.x.c",
                assertThrows(ParseFailure.class, () -> AppUtils.getValueAtPath(map, "a.x.c")).getMessage());
        // Truncated JSON is reported as a ParseFailure.
        assertThrows(ParseFailure.class, () -> AppUtils.parseJsonObject("{\"a\":"));

        // The first capturing group, the object literal, is what gets parsed; the surrounding
        // script text is ignored.
        JsonMap page = AppUtils.parseMatchedJson("var data = (\\{.*\\});", " <script>var data = {\"k\":[1,true,null]};</script>");
        assertEquals(3, ((JsonList) page.get("k")).size());
        // Text without a match fails with JsonParseError instead of ParseFailure.
        assertThrows(JsonParseError.class, () -> AppUtils.parseMatchedJson("var data = (\\{.*\\});", "no data"));

        JsonList items = (JsonList) JsonReaderFactory.newReader().read("[\"a\", 1, \"b\"]");
        // Only the string items are collected, so the number 1 is dropped.
        assertEquals(List.of("a", "b"), AppUtils.collectItems(items));
    }

    @Test
    public void logAndErrorText() {
        // With no arguments the text is returned as is, so a lone "%" does not break formatting.
        assertEquals("100%", AppUtils.formatMessage("100%"));
        assertEquals("5% of 1.50", AppUtils.formatMessage("%d%% of %.2f", 5, 1.5));
        // Dots become underscores, and the "cr_" prefix is added only when it is missing.
        assertEquals("cr_net", AppUtils.addCrPrefix("cr.net"));
        assertEquals("cr_net", AppUtils.addCrPrefix("cr_net"));
        assertEquals("cr_net", AppUtils.addCrPrefix("net"));

        RuntimeException error = new RuntimeException("boom");
        AppUtils.logWarning("slow %s", "link");
        // The trailing Throwable is attached to the log entry and is not used as a format
        // argument.
        AppUtils.logError("net", "failed %s", "twice", error);
        List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
        // The last two log entries are the ones just written, the warning first.
        ShadowLog.LogItem warning = logs.get(logs.size() - 2), failure = logs.get(logs.size() - 1);
        assertEquals(Log.WARN, warning.type);
        // Warnings use the fixed tag "cr_net_auth" whatever text they log.
        assertEquals("cr_net_auth", warning.tag);
        assertEquals("slow link", warning.msg);
        assertNull(warning.throwable);
        assertEquals(Log.ERROR, failure.type);
        assertEquals("cr_net", failure.tag);
        assertEquals("failed twice", failure.msg);
        assertSame(error, failure.throwable);

        // null gives an empty string.
        assertEquals("", AppUtils.getStackTraceString(null));
        // An UnknownHostException anywhere in the cause chain also gives an empty string.
        assertEquals("", AppUtils.getStackTraceString(new RuntimeException(new UnknownHostException())));
        assertTrue(AppUtils.getStackTraceString(error).startsWith("java.lang.RuntimeException: boom"));

        Throwable other = new IllegalStateException();
        // Adding a throwable to itself is ignored, so only the second call is recorded.
        AppUtils.addSuppressed(error, error);
        AppUtils.addSuppressed(error, other);
        assertEquals(1, error.getSuppressed().length);
        assertSame(other, error.getSuppressed()[0]);

        // stderr is swapped out to capture the printed text and is restored in finally, so later
        // tests still print normally.
        PrintStream saved = System.err;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setErr(new PrintStream(printed, true));
        try {
            AppUtils.report("no binding");
            AppUtils.reportWithException("failed", error);
        } finally {
            System.setErr(saved);
        }
        // report prefixes "SLF4J: ", and reportWithException prints the message, a fixed header
        // line, then the stack trace.
        assertTrue(printed.toString().startsWith("SLF4J: no binding\nfailed\nReported exception:\njava.lang.RuntimeException: boom"));
    }

    @Test
    public void preconditionMessages() {
        // For an element index, the size itself is already out of range.
        assertEquals("index (3) must be less than size (3)",
                assertThrows(IndexOutOfBoundsException.class, () -> AppUtils.checkElementIndex(3, 3)).getMessage());
        assertEquals("index (-1) must not be negative",
                assertThrows(IndexOutOfBoundsException.class, () -> AppUtils.checkElementIndex(-1, 3)).getMessage());
        // A negative size is checked before the index and raises IllegalArgumentException instead.
        assertEquals("negative size: -1",
                assertThrows(IllegalArgumentException.class, () -> AppUtils.checkElementIndex(1, -1)).getMessage());
        // For a position index, equal to size is allowed.
        AppUtils.checkPositionIndex(3, 3);
        assertEquals("index (4) must not be greater than size (3)",
                assertThrows(IndexOutOfBoundsException.class, () -> AppUtils.checkPositionIndex(4, 3)).getMessage());
        assertEquals("end index (1) must not be less than start index (2)",
                assertThrows(IndexOutOfBoundsException.class, () -> AppUtils.checkPositionIndexes(2, 1, 3)).getMessage());
        assertEquals("end index (4) must not be greater than size (3)",
                assertThrows(IndexOutOfBoundsException.class, () -> AppUtils.checkPositionIndexes(0, 4, 3)).getMessage());
        assertEquals("start index (-1) must not be negative",
                assertThrows(IndexOutOfBoundsException.class, () -> AppUtils.checkPositionIndexes(-1, 2, 3)).getMessage());
        assertEquals("bad value 7",
                assertThrows(IllegalArgumentException.class, () -> AppUtils.requireArgumentValue(7, "bad value %s", false)).getMessage());
    }
}
