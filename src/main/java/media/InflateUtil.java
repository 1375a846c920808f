/*
 * Unpacks a raw deflate stream from one ByteParser's readable window into a fresh array, which it
 * installs in a second ByteParser. A boolean reports the outcome instead of an exception. The
 * Inflater passed in is used in whatever state it is in: it is neither reset nor ended here, so
 * its lifecycle belongs to the caller.
 */
package media;

import java.util.Arrays;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

public final class InflateUtil {

    /**
     * Inflates input's bytes from its position to its limit into output. False when the data is
     * bad or ends before the stream does.
     */
    public static boolean inflate(ByteParser input, ByteParser output, Inflater inflater) {
        inflater.setInput(input.data, input.position, input.limit - input.position);
        // Starts at twice the compressed size, but never under 64 bytes, so an empty input still
        // gets a usable buffer. With 100 input bytes the buffer starts at 200.
        byte[] result = new byte[Math.max(64, (input.limit - input.position) * 2)];
        int length = 0;
        try {
            while (!inflater.finished()) {
                // When the buffer is full it doubles before the next inflate call, so inflate
                // always gets a nonzero amount of room.
                if (length == result.length) {
                    result = Arrays.copyOf(result, length * 2);
                }
                int count = inflater.inflate(result, length, result.length - length);
                // No output while the inflater still wants more input means the compressed data
                // ended early. Returning here stops the loop from spinning forever on a truncated
                // stream.
                if (count == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
                    return false;
                }
                length += count;
            }
        } catch (DataFormatException e) {
            return false;
        }
        // The buffer can be longer than the inflated data; limit marks where the valid bytes end.
        output.data = result;
        output.position = 0;
        output.limit = length;
        return true;
    }
}
