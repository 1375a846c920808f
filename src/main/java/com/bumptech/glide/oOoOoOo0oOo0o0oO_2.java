package com.bumptech.glide;

import java.util.regex.Matcher;

import matching.MatchInput;

import regex.CompiledPattern;

public final class oOoOoOo0oOo0o0oO_2 {

    /**
     * Finds the pattern from the input's start. The result holds the first group, or the whole
     * match when the pattern has no group; without a match the input comes back unmatched.
     */
    public static MatchInput oOoOoOo0oO0oO0o0(MatchInput input, CompiledPattern pattern) {
        Matcher matcher = pattern.pattern.matcher(input.text);
        if (!matcher.find(input.start)) {
            return input;
        }
        return new MatchInput(matcher.group(matcher.groupCount() > 0 ? 1 : 0), 0, true);
    }

    /**
     * Each %s in turn takes the next argument; other % signs stay as they are.
     */
    public static String oOoOo0o0o0o0O0Oo(String template, Object... args) {
        StringBuilder builder = new StringBuilder();
        int start = 0;
        for (Object arg : args) {
            int found = template.indexOf("%s", start);
            if (found < 0) {
                break;
            }
            builder.append(template, start, found).append(String.valueOf(arg));
            start = found + 2;
        }
        return builder.append(template.substring(start)).toString();
    }

    /**
     * The stored position of the first option setting.
     */
    public static int OoOoO0oOoO0O0OoO() {
        return oOoOoOo0O0O0oO0o_2.OoOo0O0oOo0Oo0o0("option_one", 0);
    }

    /**
     * The stored position of the second option setting.
     */
    public static int oOoOoO0O0o0O0o0o() {
        return oOoOoOo0O0O0oO0o_2.OoOo0O0oOo0Oo0o0("option_two", 0);
    }
}
