/*
 * Drives AppUtils' binary and geometry decoders under Robolectric with native graphics, so real
 * Bitmap and Path objects are used. The tests build inputs by hand: mesh boxes behind a 12-byte
 * header, sent both raw and deflated; JPEGs with or without an injected EXIF orientation; and SVG
 * path strings whose bounds are worked out from the geometry. The tests also cover node copying,
 * morph compatibility and the significand of doubles, including the null or exception results for
 * bad input.
 */
package app.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.RectF;

import base.MeshPart;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.zip.Deflater;

import javax.imageio.ImageIO;

import media.ByteParser;

import mesh.Mesh;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import vector.PathNode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DecodersTest {

    /**
     * Two boxes: a skipped "free" one and a "mesh" of four vertices, two coordinates and one part
     * indexing coordinates 1 then 0.
     */
    private static byte[] boxes() {
        // Coordinate 0 takes vertices 0,1,2,3,0 and coordinate 1 takes 3,2,1,0,1: zigzag deltas in
        // 3 bits, aligned, then the part (texture 7, mode 4, two indices as 2-bit deltas +1, -1).
        String bits = "000010100110000" + "110010001101010" + "00"
                + String.format("%32s%8s%8s%32s", "1", "111", "100", "10").replace(' ', '0') + "1001";
        // 59 bytes is the 12-byte free box plus the 47-byte mesh box.
        ByteBuffer box = ByteBuffer.allocate(59);
        // A box's size counts its own size and type fields, so this 12 covers the size, "free" and
        // one int.
        box.putInt(12).put("free".getBytes()).putInt(0);
        // 47 = 4 size + 4 type + 4 vertex count + 16 for four floats + 4 coordinate count + 15
        // packed bytes.
        box.putInt(47).put("mesh".getBytes()).putInt(4);
        for (float vertex : new float[]{10, 20, 30, 40}) box.putFloat(vertex);
        box.putInt(2);
        // The bit string is 116 bits long, which gives 15 bytes. The appended "0000" fills the
        // last substring out to a full 8 bits.
        for (int i = 0; i < bits.length(); i += 8) {
            box.put((byte) Integer.parseInt((bits + "0000").substring(i, i + 8), 2));
        }
        return box.array();
    }

    private static ArrayList<Mesh> decode(String encoding, byte[] payload) {
        // Eight zero bytes come first, then a 4-character encoding tag, then the payload; with the
        // tag that makes the 12 bytes added to the length.
        ByteBuffer data = ByteBuffer.allocate(12 + payload.length).put(new byte[8]).put(encoding.getBytes()).put(payload);
        return AppUtils.decodeMeshes(new ByteParser(data.array()));
    }

    @Test
    public void decodeMeshesRawAndDeflated() {
        byte[] raw = boxes();
        // nowrap set to true writes a raw deflate stream without the zlib header and checksum.
        Deflater deflater = new Deflater(9, true);
        deflater.setInput(raw);
        deflater.finish();
        byte[] deflated = new byte[200];
        // Trims the array to the number of bytes deflate wrote; 200 bytes is enough for this
        // payload.
        deflated = Arrays.copyOf(deflated, deflater.deflate(deflated));
        // Both encodings must give identical meshes, so inflating must reproduce the raw boxes
        // exactly.
        for (ArrayList<Mesh> meshes : Arrays.asList(decode("raw ", raw), decode("dfl8", deflated))) {
            assertEquals(1, meshes.size());
            MeshPart part = meshes.get(0).parts[0];
            assertEquals(7, part.textureId);
            assertEquals(4, part.mode);
            assertArrayEquals(new float[]{40, 30, 20, 10, 20, 30}, part.positions, 0);
            assertArrayEquals(new float[]{10, 20, 40, 10}, part.textureCoords, 0);
        }
        byte[] bad = new byte[16];
        // A header with a nonzero first byte must be rejected with null.
        bad[0] = 1;
        assertNull(AppUtils.decodeMeshes(new ByteParser(bad)));
        // An unknown encoding tag gives null.
        assertNull(decode("zzzz", raw));
        // Half of the deflated stream ends early, which must give null and not a partial mesh.
        assertNull(decode("dfl8", Arrays.copyOf(deflated, deflated.length / 2)));
        // Cutting the raw payload at 40 bytes ends it inside the mesh box.
        assertNull(decode("raw ", Arrays.copyOf(raw, 40)));
    }

    private static byte[] jpeg(int orientation) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // A 4-wide, 2-high RGB image, so any swap between width and height shows in the result.
        ImageIO.write(new BufferedImage(4, 2, BufferedImage.TYPE_INT_RGB), "jpg", out);
        byte[] image = out.toByteArray();
        if (orientation == 0) return image;
        // APP1: "Exif\0\0", a little endian TIFF header and one IFD0 entry, Orientation SHORT.
        ByteBuffer exif = ByteBuffer.allocate(36).putShort((short) 0xFFE1).putShort((short) 34).put("Exif\0\0II".getBytes())
                .order(java.nio.ByteOrder.LITTLE_ENDIAN).putShort((short) 42).putInt(8).putShort((short) 1)
                .putShort((short) 0x0112).putShort((short) 3).putInt(1).putShort((short) orientation);
        // The segment goes directly after the 2-byte start-of-image marker.
        return ByteBuffer.allocate(image.length + 36).put(image, 0, 2).put(exif.array()).put(image, 2, image.length - 2).array();
    }

    @Test
    public void decodeRotatedBitmapFollowsOrientation() throws Exception {
        byte[] rotated = jpeg(6);
        Bitmap bitmap = AppUtils.decodeRotatedBitmap(rotated.length, rotated);
        // Orientation 6 is a quarter turn, so the 4x2 image comes back 2 wide and 4 high.
        assertEquals(2, bitmap.getWidth());
        assertEquals(4, bitmap.getHeight());
        byte[] plain = jpeg(0);
        // With no EXIF data the image keeps its 4-pixel width.
        assertEquals(4, AppUtils.decodeRotatedBitmap(plain.length, plain).getWidth());
        assertEquals("Could not decode image data",
                assertThrows(IllegalStateException.class, () -> AppUtils.decodeRotatedBitmap(3, new byte[]{1, 2, 3})).getMessage());
    }

    @Test
    public void pathData() {
        PathNode[] nodes = AppUtils.createNodesFromPathData("M1,2L3-4z");
        // The case of each letter is kept as written, so the closing command stays 'z'.
        assertEquals("MLz", "" + nodes[0].type + nodes[1].type + nodes[2].type);
        assertArrayEquals(new float[]{1, 2}, nodes[0].params, 0);
        assertArrayEquals(new float[]{3, -4}, nodes[1].params, 0);
        assertEquals(0, nodes[2].params.length);
        // A second dot starts a new number, so "1.5.5" splits into 1.5 and .5.
        assertArrayEquals(new float[]{1.5f, .5f}, AppUtils.createNodesFromPathData("M1.5.5")[0].params, 0);

        RectF bounds = new RectF();
        // The half circle from (0,0) to (20,0) with radius 10 is centered at (10,0) and rises to
        // (10,-10). The line then reaches (20,10), which gives top -10 and bottom 10.
        AppUtils.createPathFromPathData("M0,0a10,10 0 0,1 20,0l0,10z").computeBounds(bounds, true);
        assertArrayEquals(new float[]{0, -10, 20, 10}, new float[]{bounds.left, bounds.top, bounds.right, bounds.bottom}, 1e-4f);
        // The reflected control point of t, (20, 30), sets the right and bottom edges.
        AppUtils.createPathFromPathData("m5,5h10v10H5c0,-5 5,-5 5,0s5,5 5,0q-5,5 0,10t-5,0").computeBounds(bounds, true);
        assertArrayEquals(new float[]{5, 5, 20, 30}, new float[]{bounds.left, bounds.top, bounds.right, bounds.bottom}, 1e-4f);

        PathNode[] copy = AppUtils.deepCopyNodes(nodes);
        // A deep copy must not share the params arrays.
        assertNotSame(nodes[0].params, copy[0].params);
        assertArrayEquals(nodes[1].params, copy[1].params, 0);
        assertTrue(AppUtils.canMorph(nodes, copy));
        // Same node count but a different command letter, so morphing must be refused.
        copy[1] = new PathNode('C', new float[2]);
        assertFalse(AppUtils.canMorph(nodes, copy));
        // Two nodes against three, so the lengths differ.
        assertFalse(AppUtils.canMorph(nodes, AppUtils.createNodesFromPathData("M1,2L3,4")));
        assertFalse(AppUtils.canMorph(nodes, null));
    }

    @Test
    public void significand() {
        // 1.0 has an empty fraction, so only the implicit leading bit 2^52 remains. 1.5 adds the
        // top fraction bit.
        assertEquals(0x10000000000000L, AppUtils.getSignificand(1.0));
        assertEquals(0x18000000000000L, AppUtils.getSignificand(1.5));
        // The smallest subnormal has raw fraction 1, which comes back doubled to 2 instead of
        // gaining the implicit bit.
        assertEquals(2L, AppUtils.getSignificand(Double.MIN_VALUE));
        assertThrows(IllegalArgumentException.class, () -> AppUtils.getSignificand(Double.NaN));
    }
}
