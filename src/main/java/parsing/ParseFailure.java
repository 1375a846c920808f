/*
 * A checked exception for parse failures; it carries a message and, optionally, the underlying
 * cause.
 */
package parsing;

public class ParseFailure extends Exception {
    public ParseFailure(String message) {
        super(message);
    }

    public ParseFailure(String message, Throwable cause) {
        super(message, cause);
    }
}
