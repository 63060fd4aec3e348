/*
 * Compresses and inflates byte arrays in memory with the zlib Deflater and Inflater, draining
 * output through a 1024-byte buffer into a ByteArrayOutputStream. Each call makes and ends its own
 * Deflater or Inflater, so calls share no state.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.Inflater;

public class DeflateUtils {
    public DeflateUtils() {
        super();
    }

    public static byte[] compress(byte[] data) {
        return DeflateUtils.compress(data, 0, data.length);
    }

    public static byte[] compress(byte[] data, int offset, int length) {
        ByteArrayOutputStream output_stream = new ByteArrayOutputStream();
        Deflater deflater = new Deflater();
        deflater.setInput(data, offset, length);
        // Calling finish() first tells deflate the input is complete; without it finished() never
        // turns true and the loop never ends.
        deflater.finish();
        byte[] buffer = new byte[1024];
        while (!deflater.finished()) {
            int count = deflater.deflate(buffer);
            output_stream.write(buffer, 0, count);
        }
        // end() frees the native zlib memory right away rather than at garbage collection.
        deflater.end();
        return output_stream.toByteArray();
    }

    public static byte[] decompress(byte[] data) {
        return DeflateUtils.decompress(data, 0, data.length);
    }

    public static byte[] decompress(byte[] data, int offset, int length) {
        ByteArrayOutputStream output_stream = new ByteArrayOutputStream();
        Inflater inflater = new Inflater();
        inflater.setInput(data, offset, length);
        byte[] buffer = new byte[1024];
        while (!inflater.finished()) {
            try {
                int count = inflater.inflate(buffer);
                // Input that ends before the stream does would otherwise loop here for ever.
                if (count == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
                    break;
                }
                output_stream.write(buffer, 0, count);
            } catch (DataFormatException e) {
                // Corrupt input: return what was inflated so far instead of looping for ever.
                break;
            }
        }
        // Ending the inflater here covers both normal completion and the early breaks above.
        inflater.end();
        return output_stream.toByteArray();
    }
}
