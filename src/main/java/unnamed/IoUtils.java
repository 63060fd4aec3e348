/*
 * Stream and file helpers: quiet closing, reading a whole stream into a UTF-8 string, and copying
 * one file over another through a fixed buffer. readStreamToString neither closes the caller's
 * stream nor limits its size, so the whole content is held in memory.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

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
     * read InputStream to String, decoding the whole content as UTF-8.
     */
    public static final String readStreamToString(InputStream in) throws IOException {
        ByteArrayOutputStream sb = new ByteArrayOutputStream();
        int readLen = 0;
        byte[] buffer = new byte[4096];
        while ((readLen = in.read(buffer)) >= 0) {
            // A read of zero bytes is skipped rather than treated as the end; the loop stops only
            // when read returns -1.
            if (readLen > 0)
                sb.write(buffer, 0, readLen);
        }
        return new String(sb.toByteArray(), "UTF-8");
    }

    /** Copies source to target, replacing target. */
    public static void copy(File source, File target) throws IOException {
        InputStream in = new FileInputStream(source);
        try {
            // The output is opened inside the outer try, so the input stream is still closed if
            // creating the target throws.
            OutputStream out = new FileOutputStream(target);
            try {
                byte[] buffer = new byte[8192];
                for (int n = in.read(buffer); n != -1; n = in.read(buffer)) {
                    out.write(buffer, 0, n);
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
    }
}
