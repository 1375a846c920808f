/*
 * A LinkedHashMap for JSON objects that keeps key order and offers a typed lookup for nested
 * objects.
 */
package json;

import java.util.LinkedHashMap;

public class JsonMap extends LinkedHashMap<String, Object> {

    /**
     * The value under key when it is a JsonMap, else null.
     */
    public JsonMap getMap(String key) {
        Object value = get(key);
        return value instanceof JsonMap ? (JsonMap) value : null;
    }
}
