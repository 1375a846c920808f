/*
 * Wraps a compiled java.util.regex Pattern unchanged in a public final field.
 */
package regex;

import java.util.regex.Pattern;

public final class CompiledPattern {
    public final Pattern pattern;

    public CompiledPattern(Pattern pattern) {
        this.pattern = pattern;
    }
}
