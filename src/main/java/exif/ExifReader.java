/*
 * Reads a whole stream and walks the JPEG segments after the SOI marker until the first
 * Exif-tagged APP1 or the start of scan. It parses that block's TIFF header and first IFD into a
 * map keyed by tag number. byteOrder, set from the TIFF header, must be passed to
 * ExifValue.getIntValue. Input without such a block leaves the map empty, so getAttribute returns
 * null.
 */
package exif;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Reads the IFD0 entries of a JPEG's APP1 Exif block.
 */
public final class ExifReader {
    // Bytes per value of each TIFF format, by format number.
    private static final int[] FORMAT_SIZES = {0, 1, 1, 2, 4, 8, 1, 1, 2, 4, 8, 4, 8};
    private static final Map<String, Integer> TAGS = Map.of("Orientation", 0x0112);

    public ByteOrder byteOrder = ByteOrder.BIG_ENDIAN;
    private final Map<Integer, ExifValue> entries = new HashMap<>();

    public ExifReader(InputStream stream) throws IOException {
        byte[] data = stream.readAllBytes();
        ByteBuffer buffer = ByteBuffer.wrap(data);
        // The first two bytes must be the SOI marker; any other input stops here with no entries.
        if (data.length < 4 || buffer.getShort(0) != (short) 0xFFD8) {
            return;
        }
        // Walk the segments up to the start of scan, looking for APP1 "Exif\0\0".
        for (int offset = 2; offset + 4 <= data.length && data[offset] == (byte) 0xFF; ) {
            int marker = data[offset + 1] & 0xFF;
            // The two-byte big-endian length counts itself but not the 0xFF and marker bytes,
            // hence the step of 2 + length. A segment at offset 2 with length 16 puts the next one
            // at 20.
            int length = buffer.getShort(offset + 2) & 0xFFFF;
            if (marker == 0xDA) {
                return;
            }
            if (marker == 0xE1 && length >= 16 && offset + 2 + length <= data.length
                    && new String(data, offset + 4, 6, "ISO-8859-1").equals("Exif\0\0")) {
                // The TIFF data starts 10 bytes past the segment start: 2 marker bytes, 2 length
                // bytes and the six-byte header. length - 8 leaves out the length field and the
                // header, and slice makes offsets count from the TIFF header.
                readTiff(ByteBuffer.wrap(data, offset + 10, length - 8).slice());
                return;
            }
            offset += 2 + length;
        }
    }

    private void readTiff(ByteBuffer tiff) {
        byteOrder = tiff.get(0) == 'I' ? ByteOrder.LITTLE_ENDIAN : ByteOrder.BIG_ENDIAN;
        tiff.order(byteOrder);
        int ifd = tiff.getInt(4);
        int count = tiff.getShort(ifd) & 0xFFFF;
        for (int i = 0; i < count; i++) {
            int entry = ifd + 2 + i * 12;
            int format = tiff.getShort(entry + 2) & 0xFFFF;
            if (format >= FORMAT_SIZES.length) {
                continue;
            }
            // Example: a SHORT (format 3) with count 1 is 2 bytes, so it sits inline at entry + 8.
            int size = FORMAT_SIZES[format] * tiff.getInt(entry + 4);
            // Values of up to four bytes stand in the entry; larger ones at the offset it holds.
            int start = size <= 4 ? entry + 8 : tiff.getInt(entry + 8);
            // arrayOffset turns header-relative offsets into indexes of the whole backing array.
            byte[] bytes = Arrays.copyOfRange(tiff.array(), tiff.arrayOffset() + start, tiff.arrayOffset() + start + size);
            // A repeated tag keeps the last entry.
            entries.put(tiff.getShort(entry) & 0xFFFF, new ExifValue(format, bytes));
        }
    }

    /**
     * The entry of the named tag, or null when it is absent.
     */
    public ExifValue getAttribute(String name) {
        Integer tag = TAGS.get(name);
        return tag == null ? null : entries.get(tag);
    }
}
