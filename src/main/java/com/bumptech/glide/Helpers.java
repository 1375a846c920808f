/*
 * Static helpers: a regex search over a MatchInput, a formatter that only fills %s, and two
 * readers of stored option positions through Prefs.
 */
package com.bumptech.glide;

import java.util.regex.Matcher;

import matching.MatchInput;

import regex.CompiledPattern;

public final class Helpers {

    /**
     * Finds the pattern from the input's start. The result holds the first group, or the whole
     * match when the pattern has no group; without a match the input comes back unmatched.
     */
    public static MatchInput matchGroup(MatchInput input, CompiledPattern pattern) {
        Matcher matcher = pattern.pattern.matcher(input.text);
        // find(start) resets the matcher and searches from that index onward, so a match further
        // along also counts.
        if (!matcher.find(input.start)) {
            return input;
        }
        return new MatchInput(matcher.group(matcher.groupCount() > 0 ? 1 : 0), 0, true);
    }

    /**
     * Each %s in turn takes the next argument; other % signs stay as they are.
     */
    public static String lenientFormat(String template, Object... args) {
        StringBuilder builder = new StringBuilder();
        int start = 0;
        for (Object arg : args) {
            // Example: "%s-%s" with x, y, z gives "x-y"; once no %s remains the loop stops and z
            // is dropped. A null argument prints as "null".
            int found = template.indexOf("%s", start);
            if (found < 0) {
                break;
            }
            builder.append(template, start, found).append(String.valueOf(arg));
            start = found + 2;
        }
        // Unfilled placeholders stay literal: "a%sb%s" with the single argument 1 gives "a1b%s".
        return builder.append(template.substring(start)).toString();
    }

    /**
     * The stored position of the first option setting.
     */
    public static int getFirstOptionPosition() {
        // Both readers fall back to 0 when the key has never been stored.
        return Prefs.getInt("option_one", 0);
    }

    /**
     * The stored position of the second option setting.
     */
    public static int getSecondOptionPosition() {
        return Prefs.getInt("option_two", 0);
    }
}
