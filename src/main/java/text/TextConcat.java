/*
 * Joins the parts with no separator between them, so ("a", "b") gives "ab".
 */
package text;

public final class TextConcat {
    public static String concat(String... parts) {
        return String.join("", parts);
    }
}
