/*
 * Runs AppUtils helpers without an Android runtime and prints what they return. It reads a nested
 * JSON value from text matched by a regex, splits a path-data string into nodes, and decodes one
 * mesh box from a hand-built byte stream.
 */
package example;

import app.util.AppUtils;

import java.nio.ByteBuffer;
import java.util.Arrays;

import json.JsonMap;

import media.ByteParser;

import mesh.Mesh;

import vector.PathNode;

/**
 * Calls a few helpers that need no Android runtime and prints their results.
 */
public class Example {
    public static void main(String[] args) throws Exception {
        // The regex group captures the object literal, and getValueAtPath follows the
        // dot-separated keys down to "Pilot".
        JsonMap page = AppUtils.parseMatchedJson("var data = (\\{.*\\});", "var data = {\"show\":{\"title\":\"Pilot\"}};");
        System.out.println("show.title = " + AppUtils.getValueAtPath(page, "show.title"));

        // Moveto, lineto and closepath commands; in "3-4" only the minus sign separates the two
        // numbers.
        for (PathNode node : AppUtils.createNodesFromPathData("M1,2L3-4z")) {
            System.out.println("path node " + node.type + " " + Arrays.toString(node.params));
        }

        // A "raw " stream with one mesh box: two vertices, one coordinate (vertices 1,0,1,0,1) and a
        // part (texture 3, mode 4) that uses it once.
        ByteBuffer data = ByteBuffer.allocate(49).put(new byte[8]).put("raw ".getBytes())
                .putInt(37).put("mesh".getBytes()).putInt(2).putFloat(0.5f).putFloat(2f).putInt(1)
                .put(new byte[]{(byte) 0b10001000, (byte) 0b10000000}).putInt(1).put((byte) 3).put((byte) 4).putInt(1)
                .put((byte) 0);
        // The buffer is exactly 49 bytes: 8 zero bytes, the "raw " tag, then a length of 37 that
        // counts itself plus the 33 bytes after it.
        Mesh mesh = AppUtils.decodeMeshes(new ByteParser(data.array())).get(0);
        System.out.println("mesh positions " + Arrays.toString(mesh.parts[0].positions)
                + " texture coordinates " + Arrays.toString(mesh.parts[0].textureCoords));
    }
}
