/*
 * All reads go through position, so calls must come in the order the fields appear in the data.
 * limit is only set here and is never checked by the read methods.
 */
package media;

/**
 * A byte cursor over data, reading big endian values from position up to limit.
 */
public final class ByteParser {
    public byte[] data;
    public int position;
    public int limit;

    /**
     * Starts over an empty array, so both position and limit are 0.
     */
    public ByteParser() {
        this(new byte[0]);
    }

    public ByteParser(byte[] data) {
        this.data = data;
        this.limit = data.length;
    }

    /**
     * The 0xFF mask turns signed bytes into the range 0..255, so byte -1 reads as 255. The cursor
     * always advances by one.
     */
    public int readUnsignedByte() {
        return data[position++] & 0xFF;
    }

    public void skipBytes(int count) {
        position += count;
    }

    /**
     * The four reads run left to right, so the first byte is the most significant. Bytes 00 00 01
     * 02 give 258, and a first byte of 0x80 or more gives a negative int.
     */
    public int readInt() {
        return readUnsignedByte() << 24 | readUnsignedByte() << 16 | readUnsignedByte() << 8 | readUnsignedByte();
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
