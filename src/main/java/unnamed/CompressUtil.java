package unnamed;

import java.io.ByteArrayOutputStream;
import java.util.zip.Deflater;
import java.util.zip.Inflater;

/** Deflate compression of byte ranges; zlib selects the zlib header (else raw deflate). */
public class CompressUtil {

    /** Compresses len bytes from off; null on failure. */
    public static byte[] compress(byte[] data, int off, int len, boolean zlib) {
        Deflater deflater = new Deflater(Deflater.DEFAULT_COMPRESSION, !zlib);
        try {
            deflater.setInput(data, off, len);
            deflater.finish();
            ByteArrayOutputStream out = new ByteArrayOutputStream(len / 2 + 64);
            byte[] buf = new byte[8192];
            while (!deflater.finished()) {
                int n = deflater.deflate(buf);
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        } finally {
            deflater.end();
        }
    }

    /** Decompresses len bytes from off into an array of uncompressedSize bytes; null on failure. */
    public static byte[] decompress(byte[] data, int off, int len, int uncompressedSize, boolean zlib) {
        Inflater inflater = new Inflater(!zlib);
        try {
            inflater.setInput(data, off, len);
            byte[] result = new byte[uncompressedSize];
            int done = 0;
            while (done < uncompressedSize && !inflater.finished()) {
                int n = inflater.inflate(result, done, uncompressedSize - done);
                if (n == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
                    return null;
                }
                done += n;
            }
            return done == uncompressedSize ? result : null;
        } catch (Exception e) {
            return null;
        } finally {
            inflater.end();
        }
    }
}
