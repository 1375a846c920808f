/*
 * An ArrayList type marking JSON arrays in JsonReaderFactory's trees.
 */
package json;

import java.util.ArrayList;

public class JsonList extends ArrayList<Object> {
}
