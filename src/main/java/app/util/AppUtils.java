/*
 * Gathers unrelated static helpers: Gson conversions that fall back to empty results, tagged
 * logging, argument and index checks, a decoder for a boxed binary mesh format, SVG-style
 * path-data parsing into PathNode arrays, EXIF-aware bitmap decoding and reflective access to
 * hidden View members. The instance half is an abstract base whose concrete methods are built on
 * the abstract hooks at the end: upsert and upsertAll fall back from insert to update, and fromUrl
 * normalizes a URL, checks acceptsUrl, then builds a LinkInfo from getId and getUrlWithBase. The
 * reflective View helpers look up their Field and Method once and cache them in static fields
 * shared by every instance. Grid sizing flows from a stored size setting through getDefaultSize,
 * getSpanCount and getItemSize.
 */
package app.util;

import android.animation.ObjectAnimator;
import android.content.ComponentName;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.Typeface;
import android.media.ExifInterface;
import android.os.Build;
import android.text.InputFilter;
import android.text.method.TransformationMethod;
import android.transition.TransitionValues;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.leanback.transition.FadeAndShortSlide;
import androidx.leanback.transition.TransitionPositionListener;

import base.JsonReaderFactory;
import base.MeshPart;

import bits.BitParser;

import collections.BuildableList;

import com.bumptech.glide.Helpers;
import com.bumptech.glide.Prefs;
import com.fongmi.android.tv.bean.Style;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import errors.Errors;

import exif.ExifReader;
import exif.ExifValue;

import functions.IndexedFunction;
import functions.IndexedPredicate;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.UnknownHostException;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.zip.Inflater;

import joining.TextJoin;

import json.JsonList;
import json.JsonMap;
import json.JsonParseError;

import links.LinkInfo;

import locale.ContentRegion;
import locale.LocaleSettings;

import matching.MatchInput;

import media.ByteParser;
import media.InflateUtil;

import mesh.Mesh;

import network.HttpDownloader;

import org.json.JSONObject;

import parsing.ParseFailure;

import patterns.PatternSupport;

import platform.RuntimeVersion;

import reflection.ReflectedMethods;

import regex.CompiledPattern;

import strings.StringConcat;

import text.TextConcat;

import timeago.RelativeTimePatterns;

import timing.RelativeTimeParser;

import ui.Dimens;

import urls.UrlUtils;

import vector.PathNode;

/**
 * Abstract so that subclasses supply the storage, URL and view hooks declared at the end; the
 * static helpers need no instance.
 */
public abstract class AppUtils {

    public static ContentRegion contentRegion;
    public static LocaleSettings localeSettings;
    /**
     * Set after the first lookup of mViewFlags whether or not it succeeded, so a failed lookup is
     * not retried and viewFlagsField simply stays null.
     */
    public static boolean viewFlagsFieldFetched;
    public static boolean initialized;
    public static Field viewFlagsField;
    public static HttpDownloader downloader;
    /**
     * Same one-time flag as viewFlagsFieldFetched, for the setFrame lookup; setFrameMethod stays
     * null when that lookup failed.
     */
    public static boolean setFrameMethodFetched;
    public static Method setFrameMethod;
    public static SharedState sharedState;

    /**
     * Accepts either an object or a string primitive holding JSON text, which is parsed first; a
     * null element, unparsable text or any non-object result is caught and yields a new empty
     * JsonObject, so callers never get null.
     */
    public static JsonObject getJsonObject(JsonElement element) {
        try {
            return (element.isJsonPrimitive() ? parseJson(element.getAsJsonPrimitive().getAsString()) : element).getAsJsonObject();
        } catch (Exception ignored) {
            return new JsonObject();
        }
    }

    /**
     * With the fallback size of 2, getDefaultSize returns 5, so landscape styles get 4 columns and
     * others 5.
     */
    public static int getSpanCount(Style style) {
        return style.isLand() ? getDefaultSize() - 1 : getDefaultSize();
    }

    /**
     * Returns "" when the key is missing, null or not a primitive, because getAsJsonPrimitive then
     * returns null or throws and both cases are caught.
     */
    public static String getTrimmedString(JsonObject object, String key) {
        try {
            return object.getAsJsonPrimitive(key).getAsString().trim();
        } catch (Exception ignored) {
            return "";
        }
    }

    /**
     * A lone object under the key becomes a one-element list and a missing key an empty one; any
     * other value, or an array holding a non-object, throws because nothing here catches it.
     */
    public static ArrayList<JsonObject> getJsonObjectList(JsonObject json, String key) {
        ArrayList<JsonObject> res = new ArrayList<>();
        if (!json.has(key)) return res;
        if (json.get(key).isJsonObject()) res.add(json.get(key).getAsJsonObject());
        else for (JsonElement element : json.getAsJsonArray(key)) res.add(element.getAsJsonObject());
        return res;
    }

    /**
     * Each entry becomes a string property; Gson stores a null map value as JsonNull.
     */
    public static JsonObject mapToJsonObject(Map<String, String> map) {
        JsonObject result = new JsonObject();
        for (String s : map.keySet()) result.addProperty(s, map.get(s));
        return result;
    }

    /**
     * Mirrors the logging convention that a trailing Throwable argument is the exception to
     * attach; it is still handed to String.format as well, where it has no placeholder and is
     * ignored.
     */
    public static Throwable extractThrowable(Object[] args) {
        if (args.length == 0) return null;
        Object lastObj = args[args.length - 1];
        if (!(lastObj instanceof Throwable)) return null;
        return (Throwable) lastObj;
    }

    /**
     * Locale.US keeps number formatting independent of the device locale; with no arguments the
     * template is returned untouched, so a literal % in it is not treated as a format specifier.
     */
    public static String formatMessage(String template, Object... args) {
        return args.length != 0 ? String.format(Locale.US, template, args) : template;
    }

    /**
     * Always logs under the tag "cr_net_auth", which addCrPrefix derives from "net_auth".
     */
    public static void logWarning(String msg, Object... args) {
        String formatted = formatMessage(msg, args);
        Throwable throwable = extractThrowable(args);
        if (throwable != null) Log.w(addCrPrefix("net_auth"), formatted, throwable);
        else Log.w(addCrPrefix("net_auth"), formatted);
    }

    public static void logError(String tag, String msg, Object... args) {
        String formatted = formatMessage(msg, args);
        Throwable throwable = extractThrowable(args);
        if (throwable != null) Log.e(addCrPrefix(tag), formatted, throwable);
        else Log.e(addCrPrefix(tag), formatted);
    }

    /**
     * Normalizes tags to the "cr_" form: "cr.media" becomes "cr_media", "net" becomes "cr_net",
     * and a tag already starting with "cr_" is returned unchanged.
     */
    public static String addCrPrefix(String tag) {
        String prefix = tag.startsWith("cr.") ? tag.substring(3) : tag;
        return tag.startsWith("cr_") ? tag : "cr_" + prefix;
    }

    /**
     * Maps the stored size through |size - 7|: 2 gives 5 and 4 gives 3; values above 7 also
     * produce positive counts, for example 9 gives 2.
     */
    public static int getDefaultSize() {
        return Math.abs(Prefs.getInt("size", 2) - 7);
    }

    /**
     * Decodes a header, an optional raw-deflate body and then a sequence of length-prefixed boxes,
     * turning each mesh box into a Mesh; any malformed header, box bound, count limit or index
     * makes the whole call return null rather than a partial list.
     */
    public static ArrayList<Mesh> decodeMeshes(ByteParser input) {
        ByteParser parser = input;
        // The first header byte must be zero and the next seven are skipped unread before the
        // four-byte encoding tag.
        if (input.readUnsignedByte() != 0) return null;
        input.skipBytes(7);
        int encoding = input.readInt();
        if (encoding == 0x64666c38) { // "dfl8": raw deflate compressed
            parser = new ByteParser();
            // nowrap mode expects a bare deflate stream with no zlib header or checksum; the
            // decompressed bytes go into a fresh ByteParser that replaces the input for box
            // parsing.
            Inflater inflater = new Inflater(true);
            try {
                if (!InflateUtil.inflate(input, parser, inflater)) return null;
            } finally {
                // Releases the inflater's native memory even when inflation fails or throws.
                inflater.end();
            }
        } else if (encoding != 0x72617720) { // "raw ": uncompressed
            return null;
        }

        ArrayList<Mesh> meshes = new ArrayList<>();
        // position and limit bound the box walk; each box starts with its total size, counted from
        // the start of the box, then a four-byte type.
        int position = parser.position;
        int limit = parser.limit;
        while (position < limit) {
            int end = parser.readInt() + position;
            // A zero, negative or overrunning size stops decoding, which also guards against a
            // loop that never advances.
            if (end <= position || end > limit) return null;
            if (parser.readInt() != 0x6d657368) { // skip boxes other than "mesh"
                parser.setPosition(end);
                position = end;
                continue;
            }

            int vertexCount = parser.readInt();
            Mesh mesh = null;
            parse:
            if (vertexCount <= 10000) {
                float[] vertices = new float[vertexCount];
                for (int i = 0; i < vertexCount; i++) {
                    vertices[i] = Float.intBitsToFloat(parser.readInt());
                }
                int coordinateCount = parser.readInt();
                if (coordinateCount > 32000) break parse;
                double log2 = Math.log(2.0);
                // Enough bits for the zigzag range of deltas: 100 vertices gives ceil(log2(200)) =
                // 8 bits per index.
                int vertexIndexBits = (int) Math.ceil(Math.log(vertexCount * 2.0) / log2);
                byte[] data = parser.data;
                BitParser bits = new BitParser(data, data.length);
                // The bit reader works on the same byte array independently of parser, starting at
                // parser's current byte position converted to bits.
                bits.setPosition(parser.position * 8);
                float[] coordinates = new float[coordinateCount * 5];
                int[] previousIndices = new int[5];
                int coordinate = 0;
                for (int i = 0; i < coordinateCount; i++) {
                    for (int j = 0; j < 5; j++) {
                        // Decoding example: encoded 4 gives a delta of +2 and encoded 3 gives -2,
                        // each added to the last index used for the same component j.
                        int encoded = bits.readBits(vertexIndexBits);
                        // zigzag-encoded delta to the previous index of the same component
                        int vertexIndex = (encoded >> 1 ^ -(encoded & 1)) + previousIndices[j];
                        if (vertexIndex >= vertexCount || vertexIndex < 0) break parse;
                        coordinates[coordinate] = vertices[vertexIndex];
                        previousIndices[j] = vertexIndex;
                        coordinate++;
                    }
                }

                bits.setPosition(bits.getPosition() + 7 & ~7); // align to the next byte

                // Part headers are read through the bit reader after alignment: 32-bit part count,
                // then per part an 8-bit texture id, an 8-bit mode and a 32-bit index count.
                int partCount = bits.readBits(32);
                MeshPart[] parts = new MeshPart[partCount];
                for (int i = 0; i < partCount; i++) {
                    int textureId = bits.readBits(8);
                    int mode = bits.readBits(8);
                    int indexCount = bits.readBits(32);
                    if (indexCount > 128000) break parse;
                    // Sized like vertexIndexBits, but over coordinateCount: 1000 coordinates gives
                    // ceil(log2(2000)) = 11 bits.
                    int coordinateIndexBits = (int) Math.ceil(Math.log(coordinateCount * 2.0) / log2);
                    float[] positions = new float[indexCount * 3]; // x.y.z
                    float[] textureCoords = new float[indexCount * 2]; // u.v
                    // Delta decoding restarts from zero in each part, unlike the per-component
                    // running indices of the coordinate table.
                    int coordinateIndex = 0;
                    for (int k = 0; k < indexCount; k++) {
                        int encoded = bits.readBits(coordinateIndexBits);
                        coordinateIndex = (encoded >> 1 ^ -(encoded & 1)) + coordinateIndex;
                        if (coordinateIndex < 0 || coordinateIndex >= coordinateCount) break parse;
                        int positionOffset = k * 3;
                        // Each coordinate holds five floats; the first three are copied as x, y, z
                        // and the last two as u, v.
                        int coordinateOffset = coordinateIndex * 5;
                        positions[positionOffset] = coordinates[coordinateOffset];
                        positions[positionOffset + 1] = coordinates[coordinateOffset + 1];
                        positions[positionOffset + 2] = coordinates[coordinateOffset + 2];
                        int textureOffset = k * 2;
                        textureCoords[textureOffset] = coordinates[coordinateOffset + 3];
                        textureCoords[textureOffset + 1] = coordinates[coordinateOffset + 4];
                    }
                    parts[i] = new MeshPart(textureId, positions, textureCoords, mode);
                }
                mesh = new Mesh(parts);
            }
            // Reached with a null mesh only through a limit or range check, so one bad mesh box
            // rejects the whole input.
            if (mesh == null) return null;
            meshes.add(mesh);
            // Seeking to the box end is what moves parser forward, because the bit reader advanced
            // on its own cursor and left parser's position unchanged.
            parser.setPosition(end);
            position = end;
        }
        return meshes;
    }

    /**
     * Copies each node through the PathNode copy constructor, so the returned array shares no
     * array slot with source.
     */
    public static PathNode[] deepCopyNodes(PathNode[] source) {
        PathNode[] copy = new PathNode[source.length];
        for (int i = 0; i < source.length; i++) {
            copy[i] = new PathNode(source[i]);
        }
        return copy;
    }

    /**
     * Keeps the simple class name, removes "Service", maps "MainActivity" to "mitv" and
     * lowercases: "a.b.SyncService" becomes "sync".
     */
    public static String getShortName(ComponentName name) {
        String className = name.getClassName();
        return className.substring(className.lastIndexOf(".") + 1).replace("Service", "")
                .replace("MainActivity", "mitv").toLowerCase();
    }

    /**
     * Returns the 53-bit integer significand: 1.0 has zero fraction bits and gets the implicit
     * bit, giving 0x10000000000000; NaN and infinities are rejected first.
     */
    public static long getSignificand(double d) {
        requireArgument("not a normal value", isFinite(d));
        int exponent = Math.getExponent(d);
        long bits = Double.doubleToRawLongBits(d) & 0xfffffffffffffL;
        // subnormal values have no implicit leading bit
        return exponent == -1023 ? bits << 1 : bits | 0x10000000000000L;
    }

    /**
     * Math.getExponent returns MAX_EXPONENT + 1 only for NaN and infinities, so every other double
     * passes.
     */
    public static boolean isFinite(double d) {
        return Math.getExponent(d) <= Double.MAX_EXPONENT;
    }

    public static void requireArgument(String message, boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }

    /**
     * Like Arrays.copyOf: pads with zeros when growing and truncates when shrinking; a negative
     * newLength throws before any allocation.
     */
    public static float[] copyOf(float[] original, int newLength) {
        if (newLength < 0) {
            throw new IllegalArgumentException();
        }
        int length = original.length;
        if (length < 0) {
            throw new ArrayIndexOutOfBoundsException();
        }
        int min = Math.min(newLength, length);
        float[] result = new float[newLength];
        System.arraycopy(original, 0, result, 0, min);
        return result;
    }

    /**
     * Builds the message only on failure, so passing a template costs nothing on the success path.
     */
    public static void requireArgumentValue(long value, String template, boolean condition) {
        if (!condition) {
            String message = Helpers.lenientFormat(template, value);
            throw new IllegalArgumentException(message);
        }
    }

    public static void requireState(String message, boolean condition) {
        if (!condition) {
            throw new IllegalStateException(message);
        }
    }

    /**
     * Resolves the dotted path through getValueAtPath, then rejects a value of another class with
     * a ParseFailure naming the path.
     */
    public static Object getTypedValue(JsonMap object, String path, Class type) throws ParseFailure {
        Object value = getValueAtPath(object, path);
        if (!type.isInstance(value)) {
            throw new ParseFailure("Wrong data type at path ".concat(path));
        }
        return type.cast(value);
    }

    /**
     * Accepts 0 <= start <= end <= size. The message names the first broken rule: start -1 reports
     * a negative start index, start 0 and end 7 with size 5 reports end exceeding size, and start
     * 2 with end 1 reports end less than start.
     */
    public static void checkPositionIndexes(int start, int end, int size) {
        if (start < 0 || end < start || end > size) {
            String message = start >= 0 && start <= size
                    ? end >= 0 && end <= size
                    ? Helpers.lenientFormat("end index (%s) must not be less than start index (%s)",
                    end, start) : badPositionIndex(end, size, "end index")
                    : badPositionIndex(start, size, "start index");
            throw new IndexOutOfBoundsException(message);
        }
    }

    /**
     * Two node arrays can be interpolated only when both are non-null, have equal length and match
     * node by node in command type and parameter count; values themselves may differ.
     */
    public static boolean canMorph(PathNode[] from, PathNode[] to) {
        if (from != null && to != null) {
            if (from.length != to.length) {
                return false;
            }
            for (int i = 0; i < from.length; i++) {
                PathNode node = from[i];
                PathNode other = to[i];
                if (node.type != other.type || node.params.length != other.params.length) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Decodes the first length bytes, then reads the EXIF Orientation tag from data and rotates
     * the bitmap to match; decode failure throws, while a missing or unreadable tag leaves the
     * image as decoded.
     */
    public static Bitmap decodeRotatedBitmap(int length, byte[] data) throws IOException {
        int rotation = 0;
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, length, null);
        if (bitmap == null) {
            throw Errors.withMessage(new IllegalStateException(), "Could not decode image data");
        }
        ExifReader exif;
        // The EXIF reader gets its own stream over the bytes; try-with-resources closes it before
        // the tag is read.
        try (InputStream stream = new ByteArrayInputStream(data)) {
            exif = new ExifReader(stream);
        }
        ExifValue attribute = exif.getAttribute("Orientation");
        int orientation = ExifInterface.ORIENTATION_NORMAL;
        if (attribute != null) {
            try {
                orientation = attribute.getIntValue(exif.byteOrder);
            } catch (NumberFormatException e) {
                // keep the default orientation
            }
        }
        // Mirrored orientations are reduced to their rotation only: vertical flip is treated as
        // 180, transpose as 270 and transverse as 90, and horizontal flip is not turned at all.
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_180:
            case ExifInterface.ORIENTATION_FLIP_VERTICAL:
                rotation = 180;
                break;
            case ExifInterface.ORIENTATION_TRANSPOSE:
            case ExifInterface.ORIENTATION_ROTATE_270:
                rotation = 270;
                break;
            case ExifInterface.ORIENTATION_ROTATE_90:
            case ExifInterface.ORIENTATION_TRANSVERSE:
                rotation = 90;
                break;
            default:
                break;
        }
        if (rotation != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(rotation);
            // Produces a new bitmap whose width and height swap for 90 and 270; filtering is off,
            // which is enough for right-angle turns.
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
        }
        return bitmap;
    }

    public static void checkArgument(boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Flattens an object, or a string holding one, into trimmed strings; nested objects, arrays
     * and nulls map to "" through getTrimmedString, and any unusable input gives an empty map.
     */
    public static HashMap<String, String> toStringMap(JsonElement element) {
        HashMap<String, String> map = new HashMap<>();
        JsonObject object = getJsonObject(element);
        for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
            map.put(entry.getKey(), getTrimmedString(object, entry.getKey()));
        }
        return map;
    }

    /**
     * Only JsonParseError is wrapped as ParseFailure; a top-level value that is not a JsonMap
     * fails the cast with ClassCastException instead.
     */
    public static JsonMap parseJsonObject(String json) throws ParseFailure {
        try {
            return (JsonMap) JsonReaderFactory.newReader().read(json);
        } catch (JsonParseError e) {
            throw new ParseFailure("Could not parse JSON", e);
        }
    }

    /**
     * Compiles regex, matches it against the trimmed text, extracts the matched part as JSON text
     * and parses it; parse errors propagate unwrapped as JsonParseError.
     */
    public static JsonMap parseMatchedJson(String regex, String text) throws JsonParseError {
        CompiledPattern pattern = PatternSupport.compile(regex);
        Objects.requireNonNull(pattern);
        PatternSupport.requireText(text);
        String trimmed = text.trim();
        String json = Helpers.matchGroup(new MatchInput(trimmed,
                0, false), pattern).extract(text);
        return (JsonMap) JsonReaderFactory.newReader().read(json);
    }

    /**
     * Builds the message for an index already known to be out of range: negative indexes first,
     * otherwise index greater than size; a negative size is itself rejected with
     * IllegalArgumentException.
     */
    public static String badPositionIndex(int index, int size, String description) {
        if (index < 0) {
            return Helpers.lenientFormat("%s (%s) must not be negative", description, index);
        }
        if (size < 0) {
            throw new IllegalArgumentException(StringConcat.concat(size, "negative size: "));
        }
        return Helpers.lenientFormat("%s (%s) must not be greater than size (%s)", description,
                index, size);
    }

    /**
     * Splits "a.b.c" on dots, follows maps a then b and reads c from the last one; a single key
     * reads straight from object. Any missing map along the way, or a null final value, gives
     * ParseFailure.
     */
    public static Object getValueAtPath(JsonMap object, String path) throws ParseFailure {
        List<String> keys = Arrays.asList(path.split("\\."));
        for (String key : keys.subList(0, keys.size() - 1)) {
            object = object.getMap(key);
            if (object == null) {
                break;
            }
        }
        if (object == null) {
            throw new ParseFailure("Unable to get ".concat(path));
        }
        Object value = object.get(keys.get(keys.size() - 1));
        if (value == null) {
            throw new ParseFailure("Unable to get ".concat(path));
        }
        return value;
    }

    /**
     * Element indexes must satisfy 0 <= index < size, unlike checkPositionIndex which also allows
     * index == size.
     */
    public static void checkElementIndex(int index, int size) {
        if (index >= 0 && index < size) {
            return;
        }
        String message;
        if (index >= 0) {
            if (size < 0) {
                String sizeMessage = StringConcat.concat(size, "negative size: ");
                throw new IllegalArgumentException(sizeMessage);
            }
            message = Helpers.lenientFormat("%s (%s) must be less than size (%s)", "index",
                    index, size);
        } else {
            message = Helpers.lenientFormat("%s (%s) must not be negative", "index", index);
        }
        throw new IndexOutOfBoundsException(message);
    }

    /**
     * Because Throwable is caught, malformed input also reaches the fallback, whose own exception
     * is the one that propagates.
     */
    public static JsonElement parseJson(String json) {
        try {
            return JsonParser.parseString(json);
        } catch (Throwable e) {
            // older Gson versions have no static parseString
            return new JsonParser().parse(json);
        }
    }

    /**
     * A primitive value becomes a single trimmed string; array elements are added untrimmed, and a
     * non-primitive element makes getAsString throw.
     */
    public static ArrayList<String> getStringList(JsonObject object, String key) {
        ArrayList<String> list = new ArrayList<>();
        if (!object.has(key)) {
            return list;
        }
        if (object.get(key).isJsonPrimitive()) {
            list.add(getTrimmedString(object, key));
        } else {
            for (JsonElement element : object.getAsJsonArray(key)) {
                list.add(element.getAsString());
            }
        }
        return list;
    }

    /**
     * Returns a new list built by filtering and then mapping the elements through the indexed
     * predicate and function.
     */
    public static List collectItems(JsonList array) {
        return (List) array.stream().filter(new IndexedPredicate(21))
                .map(new IndexedFunction(28)).collect(Collectors.toList());
    }

    /**
     * Returns "" for null and for any error whose cause chain contains an UnknownHostException,
     * keeping offline failures out of logs; otherwise the full printed stack trace.
     */
    public static String getStackTraceString(Throwable e) {
        if (e == null) {
            return "";
        }
        for (Throwable cause = e; cause != null; cause = cause.getCause()) {
            if (cause instanceof UnknownHostException) {
                return "";
            }
        }
        StringWriter writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        e.printStackTrace(printWriter);
        printWriter.flush();
        return writer.toString();
    }

    /**
     * Reads a platform set by reflection so it works where the class is absent; a missing class or
     * method, any invocation failure, null or any element that is not an int[] all give an empty
     * set. The platform set is returned as is, not copied.
     */
    public static Set getEmojiConsistencySet() {
        try {
            Object result = Class.forName("android.text.EmojiConsistency").getMethod("getEmojiConsistencySet")
                    .invoke(null);
            if (result == null) {
                return Collections.emptySet();
            }
            Set set = (Set) result;
            Iterator iterator = set.iterator();
            while (iterator.hasNext()) {
                if (!(iterator.next() instanceof int[])) {
                    return Collections.emptySet();
                }
            }
            return set;
        } catch (Throwable e) {
            return Collections.emptySet();
        }
    }

    public static void checkState(boolean condition) {
        if (!condition) {
            throw new IllegalStateException();
        }
    }

    /**
     * Loads a per-locale patterns class named from the language code plus an "_"-prefixed country
     * code when one is set, and returns null when that class cannot be loaded.
     */
    public static RelativeTimeParser createTimeAgoParser(LocaleSettings localization) {
        String languageCode = localization.languageCode;
        String countryCode = localization.getCountryCode();
        String className = TextJoin.join(languageCode,
                countryCode != null && !countryCode.isEmpty() ? "_".concat(countryCode) : "");
        RelativeTimePatterns patterns;
        try {
            patterns = (RelativeTimePatterns) Class.forName("org.schabi.newpipe.extractor.timeago.patterns."
                    + className).getDeclaredMethod("getInstance").invoke(null);
        } catch (ClassNotFoundException e) {
            patterns = null;
        } catch (IllegalAccessException | NoSuchMethodException | InvocationTargetException e) {
            e.printStackTrace();
            patterns = null;
        }
        if (patterns == null) {
            return null;
        }
        // The reference time is captured once in UTC, so relative times parsed later are measured
        // from this moment, not from when they are parsed.
        OffsetDateTime time = OffsetDateTime.now(ZoneOffset.UTC);
        RelativeTimeParser parser = new RelativeTimeParser();
        parser.patterns = patterns;
        parser.now = time;
        return parser;
    }

    /**
     * Prints straight to standard error with a fixed prefix, bypassing Android logging.
     */
    public static final void report(String message) {
        System.err.println("SLF4J: " + message);
    }

    /**
     * Builds a straight-line translation animator from start to end, resuming from a position
     * saved on the view when a prior transition was interrupted; returns null when there is
     * nothing to move.
     */
    public static ObjectAnimator createTranslationAnimator(View view, TransitionValues values, int viewPosX, int viewPosY,
            float startX, float startY, float endX, float endY, DecelerateInterpolator interpolator, FadeAndShortSlide slide) {
        float translationX = view.getTranslationX();
        float translationY = view.getTranslationY();
        // position stored by an interrupted transition
        int[] tag = (int[]) values.view.getTag(2131428203);
        // The tag holds an absolute position, so it is turned back into a translation by
        // subtracting the view's position and adding its current translation.
        if (tag != null) {
            startX = tag[0] - viewPosX + translationX;
            startY = tag[1] - viewPosY + translationY;
        }
        // Absolute start position handed to the listener, derived back from the start translation.
        int startPosX = Math.round(startX - translationX) + viewPosX;
        int startPosY = Math.round(startY - translationY) + viewPosY;
        // Applied before the early return so the view sits at the start position even when no
        // animator is created.
        view.setTranslationX(startX);
        view.setTranslationY(startY);
        if (startX == endX && startY == endY) {
            return null;
        }
        Path path = new Path();
        path.moveTo(startX, startY);
        path.lineTo(endX, endY);
        // Animating both translation properties along one path keeps X and Y in step under a
        // single interpolator.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.TRANSLATION_X, View.TRANSLATION_Y, path);
        TransitionPositionListener listener = new TransitionPositionListener(view,
                values.view, startPosX, startPosY, translationX, translationY);
        // The same listener is registered on the transition and on the animator so it sees both
        // end and pause events with the recorded start values.
        slide.addListener(listener);
        animator.addListener(listener);
        animator.addPauseListener(listener);
        animator.setInterpolator(interpolator);
        return animator;
    }

    /**
     * Node parsing errors propagate as thrown by createNodesFromPathData; only failures while
     * building the Path are wrapped with the path data in the message.
     */
    public static Path createPathFromPathData(String pathData) {
        Path path = new Path();
        PathNode[] nodes = createNodesFromPathData(pathData);
        try {
            PathNode.nodesToPath(nodes, path);
            return path;
        } catch (RuntimeException e) {
            throw new RuntimeException("Error in parsing ".concat(pathData), e);
        }
    }

    /**
     * True only for a JSON object; arrays, bare values and malformed text all return false.
     */
    public static boolean isJson(String text) {
        try {
            new JSONObject(text);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Returns width and height of one grid item. Example, with dp2px treated as 1 to 1: width
     * 1920, 5 columns, not oval: total = 4*16 + 48 = 112, width = (1920 - 112) / 5 = 361 by
     * integer division, and a ratio of 0.75 gives height 481.
     */
    public static int[] getItemSize(int width, Style style) {
        int columns = getSpanCount(style);
        int padding = Dimens.dp2px(48);
        int space = Dimens.dp2px((columns - 1) * 16) + padding;
        int total = style.isOval() ? space + Dimens.dp2px(columns * 16) : space;
        int[] size = new int[2];
        size[0] = (width - total) / columns;
        size[1] = (int) (size[0] / style.getRatio());
        return size;
    }

    /**
     * Splits path data at command letters and parses each segment's numbers: "M10,20L30-5z"
     * becomes M [10, 20], L [30, -5] and z with no values.
     */
    public static PathNode[] createNodesFromPathData(String pathData) {
        ArrayList<PathNode> list = new ArrayList<>();
        // end starts at 1 so the first command letter, at index 0, is not taken as a segment
        // boundary.
        int end = 1;
        int start = 0;
        for (; end < pathData.length(); end++) {
            // advance to the next command letter; exponent markers are not commands
            for (; end < pathData.length(); end++) {
                char c = pathData.charAt(end);
                // (c - 'Z') * (c - 'A') <= 0 holds exactly when c lies between 'A' and 'Z'
                // inclusive; the same test covers lowercase letters.
                if (((c - 'Z') * (c - 'A') <= 0 || (c - 'z') * (c - 'a') <= 0) && c != 'e'
                        && c != 'E') {
                    break;
                }
            }
            // Trimming drops spaces around the command; an all-blank segment adds no node.
            String segment = pathData.substring(start, end).trim();
            if (!segment.isEmpty()) {
                float[] values;
                if (segment.charAt(0) != 'z' && segment.charAt(0) != 'Z') {
                    try {
                        // No segment can hold more numbers than characters, so this length is a
                        // safe upper bound, trimmed afterwards by copyOf.
                        float[] results = new float[segment.length()];
                        int length = segment.length();
                        int startPosition = 1;
                        int count = 0;
                        // Each pass scans one number starting after the command letter; a comma, a
                        // space, a minus not following an exponent, or a second dot ends it, so
                        // "1.5.5" yields 1.5 and .5.
                        while (startPosition < length) {
                            int position = startPosition;
                            boolean previousWasExponent = false;
                            boolean seenDot = false;
                            boolean foundSeparator = false;
                            boolean endsWithNegativeOrDot = false;
                            for (; position < segment.length(); position++) {
                                char current = segment.charAt(position);
                                if (current != ' ') {
                                    if (current != 'E' && current != 'e') {
                                        switch (current) {
                                            case ',':
                                                previousWasExponent = false;
                                                foundSeparator = true;
                                                break;
                                            case '-':
                                                // a minus not following an exponent starts a new number
                                                if (position != startPosition && !previousWasExponent) {
                                                    previousWasExponent = false;
                                                    foundSeparator = true;
                                                    endsWithNegativeOrDot = true;
                                                    break;
                                                }
                                                previousWasExponent = false;
                                                break;
                                            case '.':
                                                // a second dot starts a new number
                                                if (!seenDot) {
                                                    previousWasExponent = false;
                                                    seenDot = true;
                                                    break;
                                                }
                                                previousWasExponent = false;
                                                foundSeparator = true;
                                                endsWithNegativeOrDot = true;
                                                break;
                                            default:
                                                previousWasExponent = false;
                                                break;
                                        }
                                    } else {
                                        previousWasExponent = true;
                                    }
                                } else {
                                    previousWasExponent = false;
                                    foundSeparator = true;
                                }
                                if (foundSeparator) {
                                    break;
                                }
                            }
                            // Consecutive separators such as ", " produce an empty span and are
                            // skipped.
                            if (startPosition < position) {
                                results[count] = Float.parseFloat(segment.substring(startPosition, position));
                                count++;
                            }
                            // A minus or dot that ends a number also begins the next one, so
                            // scanning restarts on it instead of after it.
                            if (endsWithNegativeOrDot) {
                                startPosition = position;
                            } else {
                                startPosition = position + 1;
                            }
                        }
                        values = copyOf(results, count);
                    } catch (NumberFormatException e) {
                        throw new RuntimeException(TextConcat.concat("error in parsing \"",
                                segment, "\""), e);
                    }
                } else {
                    // z and Z close the path and take no arguments.
                    values = new float[0];
                }
                char type = segment.charAt(0);
                list.add(new PathNode(type, values));
            }
            start = end;
        }
        // Adds a final one-character command such as a trailing "z", which the loop exits before
        // handling; start < length rules out the case where the last segment already reached the
        // end.
        if (end - start == 1 && start < pathData.length()) {
            char type = pathData.charAt(start);
            float[] values = new float[0];
            list.add(new PathNode(type, values));
        }
        return list.toArray(new PathNode[0]);
    }

    public static List singletonList(Object item) {
        return Collections.singletonList(item);
    }

    public static void checkNotNull(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
    }

    public static void checkPositionIndex(int index, int size) {
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException(badPositionIndex(index, size, "index"));
        }
    }

    /**
     * Freezes a root list: a list with a parent is rejected, the list is made read-only, and an
     * empty result is replaced by the shared EMPTY instance, so callers must use the returned
     * value.
     */
    public static BuildableList build(BuildableList list) {
        if (list.parent != null) {
            throw new IllegalStateException();
        }
        list.ensureMutable();
        list.readOnly = true;
        return list.length <= 0 ? BuildableList.EMPTY : list;
    }

    public static final void reportWithException(String message, Throwable e) {
        PrintStream err = System.err;
        err.println(message);
        err.println("Reported exception:");
        // printStackTrace with no argument also writes to standard error, after the two header
        // lines.
        e.printStackTrace();
    }

    /**
     * Adding an exception to itself is skipped. Below KITKAT, where Throwable.addSuppressed is not
     * public API, the call goes through a reflected method when one is available and otherwise
     * does nothing; an unknown version uses the direct call.
     */
    public static void addSuppressed(Throwable e, Throwable exception) {
        if (e != exception) {
            Integer version = RuntimeVersion.version;
            if (version != null && version < Build.VERSION_CODES.KITKAT) {
                Method method = ReflectedMethods.addSuppressed;
                if (method != null) {
                    try {
                        method.invoke(e, exception);
                    } catch (Throwable thrown) {
                        // Rethrows the reflective failure as is, checked or not, without wrapping
                        // it.
                        throw sneakyThrow(thrown);
                    }
                }
            } else {
                e.addSuppressed(exception);
            }
        }
    }

    /**
     * Delegates to getUrl, so the result depends only on id.
     */
    public String getUrlWithBase(String id, String baseUrl) throws ParseFailure {
        return getUrl(id);
    }

    /**
     * Sets a view's frame through the hidden setFrame method, looked up once and cached
     * statically; without that method the call does nothing, an access failure is ignored, and an
     * exception thrown by setFrame is rethrown wrapped around its cause.
     */
    public void setLeftTopRightBottom(int left, int top, int right, int bottom, View view) {
        if (!setFrameMethodFetched) {
            try {
                (AppUtils.setFrameMethod = View.class.getDeclaredMethod("setFrame", int.class, int.class, int.class, int.class)).setAccessible(true);
            } catch (NoSuchMethodException e) {
                Log.i("ViewUtilsBase", "Failed to retrieve setFrame method", e);
            }
            setFrameMethodFetched = true;
        }
        Method method = AppUtils.setFrameMethod;
        if (method != null) {
            try {
                method.invoke(view, left, top, right, bottom);
            } catch (IllegalAccessException e) {
                // ignored
            } catch (InvocationTargetException e) {
                throw new RuntimeException(e.getCause());
            }
        }
    }

    public void reset() {}

    /**
     * Treats an insert id of -1 as not inserted, typically a conflict, and updates the item
     * instead.
     */
    public void upsert(Object item) {
        if (insert(item).longValue() == -1L) {
            update(item);
        }
    }

    /**
     * Inserts everything in one call, then updates only the items whose returned id is -1; it
     * relies on insertAll returning one id per item in the same order.
     */
    public void upsertAll(List items) {
        if (items.isEmpty()) {
            return;
        }
        BuildableList ids = insertAll(items);
        ArrayList failed = new ArrayList<>();
        for (int i = 0; i < ids.size(); i++) {
            if (((Long) ids.get(i)).longValue() == -1L) {
                failed.add(items.get(i));
            }
        }
        if (!failed.isEmpty()) {
            updateAll(failed);
        }
    }

    /**
     * Rejects null with a message, checks acceptsUrl, then builds the LinkInfo from the original
     * URL, the canonical URL produced for its id, and the id.
     */
    public LinkInfo fromUrlAndBase(String url, String baseUrl) throws ParseFailure {
        Objects.requireNonNull(url, "URL cannot be null");
        if (!acceptsUrl(url)) {
            throw new ParseFailure("URL not accepted: ".concat(url));
        }
        String id = getId(url);
        return new LinkInfo(url, getUrlWithBase(id, baseUrl), id);
    }

    /**
     * Same one-time reflective lookup as setLeftTopRightBottom, but on the mViewFlags field;
     * access failures are ignored.
     */
    public void setViewFlags(View view, int flags) {
        if (!viewFlagsFieldFetched) {
            try {
                (viewFlagsField = View.class.getDeclaredField("mViewFlags")).setAccessible(true);
            } catch (NoSuchFieldException e) {
                Log.i("ViewUtilsBase", "fetchViewFlagsField: ");
            }
            viewFlagsFieldFetched = true;
        }
        Field field = viewFlagsField;
        if (field != null) {
            try {
                // & binds tighter than |, so the current flags keep everything outside the mask
                // and the new flags are ORed in; any flags bits outside the mask are ORed into the
                // kept bits as well.
                int current = field.getInt(view);
                // replace the visibility bits only
                viewFlagsField.setInt(view, flags | current & ~0xc);
            } catch (IllegalAccessException e) {
                // ignored
            }
        }
    }

    public boolean isEnabled() {
        return false;
    }

    /**
     * The base URL is taken from the normalized URL, so both arguments of fromUrlAndBase describe
     * the same normalized form.
     */
    public LinkInfo fromUrl(String url) throws ParseFailure {
        if (UrlUtils.isNullOrEmpty(url)) {
            throw new IllegalArgumentException("The url is null or empty");
        }
        String normalized = UrlUtils.normalize(url);
        return fromUrlAndBase(normalized, UrlUtils.getBaseUrl(normalized));
    }

    public abstract boolean checkViewVelocity(View view, float velocity);

    /**
     * Called by fromUrlAndBase only after acceptsUrl has returned true.
     */
    public abstract String getId(String url) throws ParseFailure;

    public abstract int getStartValue();

    /**
     * Must return -1 when the item was not inserted; upsert uses that value to decide whether to
     * update.
     */
    public abstract Long insert(Object item);

    public abstract int getEndValue();

    public abstract void handleError(int code);

    public abstract void updateAll(ArrayList items);

    public abstract void setEnabled(boolean enabled);

    public abstract int getMargin(ViewGroup.MarginLayoutParams params);

    public abstract void onTypefaceLoaded(Typeface typeface, boolean immediate);

    public abstract void update(Object item);

    public abstract boolean isAboveThreshold(float value);

    public abstract void setMargin(ViewGroup.MarginLayoutParams params, int margin);

    public abstract String getUrl(String id) throws ParseFailure;

    public abstract boolean isActive();

    public abstract boolean acceptsUrl(String url) throws ParseFailure;

    /**
     * Must return one id per input item, in input order, with -1 for failures; upsertAll pairs ids
     * with items by index.
     */
    public abstract BuildableList insertAll(List items);

    public abstract TransformationMethod wrapTransformationMethod(TransformationMethod method);

    public abstract float getValueAt(int index);

    public abstract int getMinValue();

    public abstract void setAllCaps(boolean allCaps);

    public abstract int getMaxValue();

    public abstract int getViewEdge(View view);

    public abstract boolean checkView(View view);

    public abstract void updateTransformationMethod();

    public abstract void updateMargins(ViewGroup.MarginLayoutParams params, int start, int end);

    public abstract boolean isSignificant(float dx, float dy);

    public abstract int getOffset();

    public abstract InputFilter[] getFilters(InputFilter[] filters);

    public abstract int getParentEdge(CoordinatorLayout parent);

    public abstract void release();

    public abstract int getInnerMargin(ViewGroup.MarginLayoutParams params);

    /**
     * The unchecked cast to T is erased at run time, so any Throwable, including checked ones, is
     * thrown without being declared; the return type lets callers write throw sneakyThrow(...).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
