/*
 * Keeps one entry's raw bytes and decodes only the first value on request, in the byte order the
 * caller passes, such as ExifReader.byteOrder. Formats other than SHORT and LONG throw
 * NumberFormatException.
 */
package exif;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * One IFD entry: its TIFF format and the bytes of its values.
 */
public final class ExifValue {
    public final int format;
    public final byte[] bytes;

    public ExifValue(int format, byte[] bytes) {
        this.format = format;
        this.bytes = bytes;
    }

    /**
     * The first value, for SHORT (3) and LONG (4) entries.
     */
    public int getIntValue(ByteOrder order) {
        ByteBuffer buffer = ByteBuffer.wrap(bytes).order(order);
        switch (format) {
            case 3:
                // Masked so that SHORT reads unsigned: bytes 0xFF 0xFF give 65535, not -1.
                return buffer.getShort() & 0xFFFF;
            case 4:
                return buffer.getInt();
            default:
                throw new NumberFormatException("Not a number format: " + format);
        }
    }
}
