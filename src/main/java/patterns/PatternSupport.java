/*
 * Compiles a regular expression into a CompiledPattern wrapper. It also rejects a null text with a
 * NullPointerException whose message is "text".
 */
package patterns;

import java.util.regex.Pattern;

import regex.CompiledPattern;

public final class PatternSupport {

    public static CompiledPattern compile(String regex) {
        return new CompiledPattern(Pattern.compile(regex));
    }

    public static void requireText(String text) {
        if (text == null) {
            throw new NullPointerException("text");
        }
    }
}
