/*
 * Holds a match result: the text, the start offset, and whether the pattern matched. extract hands
 * back the text only when the match succeeded.
 */
package matching;

import json.JsonParseError;

/**
 * The text to search and where to start; after a search, the matched text.
 */
public final class MatchInput {
    public final String text;
    public final int start;
    public final boolean matched;

    public MatchInput(String text, int start, boolean matched) {
        this.text = text;
        this.start = start;
        this.matched = matched;
    }

    /**
     * Throws JsonParseError naming the searched source when nothing matched, so callers never get
     * text from a failed search. Otherwise it returns the stored text whatever source is passed.
     */
    public String extract(String source) throws JsonParseError {
        if (!matched) {
            throw new JsonParseError("Pattern not found in: ".concat(source));
        }
        return text;
    }
}
