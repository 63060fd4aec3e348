package unnamed;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

public class IoUtils {
    /**
     * Closes 'closeable', ignoring any exceptions. Does nothing
     * if 'closeable' is null.
     */
    public static final void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (Throwable ex) {
            // do nothing
        }
    }

    /**
     * read InputStream to String, decoding each chunk as UTF-8.
     */
    public static final String readStreamToString(InputStream in) throws IOException {
        StringBuilder sb = new StringBuilder();
        int readLen = 0;
        byte[] buffer = new byte[4096];
        // Loops until read returns -1 at end of stream; a zero-length read appends nothing and the
        // loop continues.
        while ((readLen = in.read(buffer)) >= 0) {
            if (readLen > 0)
                sb.append(new String(buffer, 0, readLen, "UTF-8"));
        }
        return sb.toString();
    }
}
