package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * One value kept as the text of a small file.
 */
public class KeyValueStore {

    /** The file's text, at most maxLength bytes; "" when the file is missing. */
    public static String read(File file, long maxLength) throws IOException {
        if (!file.exists()) {
            return "";
        }
        FileInputStream in = new FileInputStream(file);
        try {
            byte[] buf = new byte[(int) Math.min(maxLength, file.length())];
            int n = 0;
            while (n < buf.length) {
                int r = in.read(buf, n, buf.length - n);
                if (r < 0) {
                    break;
                }
                n += r;
            }
            return new String(buf, 0, n, "UTF-8");
        } finally {
            in.close();
        }
    }

    /** Replaces the file's text with value. */
    public static void write(File file, String value) throws IOException {
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        try {
            out.write(value.getBytes("UTF-8"));
        } finally {
            out.close();
        }
    }
}
