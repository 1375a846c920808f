/*
 * Reads unsigned bit fields from a byte array, most significant bit first, advancing a bit cursor
 * that callers can read or move.
 */
package bits;

/**
 * A bit cursor over data, most significant bit first. Positions count bits; the caller's limit
 * is not checked.
 */
public final class BitParser {
    public final byte[] data;
    private int position;

    public BitParser(byte[] data, int limit) {
        this.data = data;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Reads count bits, up to 32, as an unsigned value.
     */
    public int readBits(int count) {
        int value = 0;
        for (int i = 0; i < count; i++, position++) {
            // Example: with data[0] = 0xA0 and position 0, readBits(3) takes bits 1, 0, 1, returns
            // 5 and leaves position at 3. The & 1 drops the sign bits that a negative byte brings
            // into the shift.
            value = value << 1 | (data[position >> 3] >> (7 - (position & 7))) & 1;
        }
        return value;
    }
}
