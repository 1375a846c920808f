/*
 * Concatenates two strings; a null in either argument throws NullPointerException.
 */
package joining;

public final class TextJoin {
    public static String join(String first, String second) {
        return first.concat(second);
    }
}
