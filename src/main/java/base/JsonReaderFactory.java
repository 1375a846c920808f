/*
 * Parses JSON text with Gson's JsonParser and copies the result into plain Java values, so no Gson
 * type leaves the class. read turns parse failures into the checked JsonParseError, and convert
 * walks the tree recursively, depth first.
 */
package base;

import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.util.Map;

import json.JsonList;
import json.JsonMap;
import json.JsonParseError;

/**
 * Reads JSON text into plain trees: objects as JsonMap, arrays as JsonList, then String, Number,
 * Boolean and null.
 */
public final class JsonReaderFactory {

    public static JsonReaderFactory newReader() {
        return new JsonReaderFactory();
    }

    public Object read(String json) throws JsonParseError {
        try {
            return convert(JsonParser.parseString(json));
        } catch (JsonParseException e) {
            // Only the message is carried over; the Gson exception is not attached as the cause.
            throw new JsonParseError(e.getMessage());
        }
    }

    private static Object convert(JsonElement element) {
        if (element.isJsonObject()) {
            JsonMap map = new JsonMap();
            // Gson yields object members in document order and JsonMap keeps insertion order, so
            // key order survives.
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                map.put(entry.getKey(), convert(entry.getValue()));
            }
            return map;
        }
        if (element.isJsonArray()) {
            JsonList list = new JsonList();
            for (JsonElement item : element.getAsJsonArray()) list.add(convert(item));
            return list;
        }
        if (element.isJsonNull()) return null;
        if (element.getAsJsonPrimitive().isString()) return element.getAsString();
        if (element.getAsJsonPrimitive().isBoolean()) return element.getAsBoolean();
        // Any remaining primitive is numeric, and the Number is Gson's own, so callers should not
        // assume Integer or Double. Example: [1, true] becomes a JsonList holding a Number and
        // Boolean.TRUE.
        return element.getAsNumber();
    }
}
