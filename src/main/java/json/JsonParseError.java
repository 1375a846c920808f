/*
 * A checked exception carrying only the parser's message, raised by JsonReaderFactory.read.
 */
package json;

public class JsonParseError extends Exception {
    public JsonParseError(String message) {
        super(message);
    }
}
