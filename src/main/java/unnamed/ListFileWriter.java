/*
 * Writes a list of strings to a file, one per line, replacing any earlier contents.
 */
package unnamed;

import java.io.BufferedWriter;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.util.Iterator;
import java.util.List;

/**
 * File writer for list-based report output.
 * Writes a collection of strings as newline-separated lines.
 */
class ListFileWriter {
    private static final String TAG = ListFileWriter.class.getSimpleName();

    public static void writeLines(String filePath, List content) {
        BufferedWriter writer = null;
        try {
            // FileOutputStream without append truncates an existing file, and OutputStreamWriter
            // uses the platform default charset.
            FileOutputStream fos = new FileOutputStream(filePath);
            OutputStreamWriter osw = new OutputStreamWriter(fos);
            writer = new BufferedWriter(osw);
            Iterator it = content.iterator();
            while (it.hasNext()) {
                String line = (String) it.next();
                // Each element must be a String, and every line, the last included, ends with a
                // newline; a null element is written as the text null.
                writer.write(line + "\n");
            }
            writer.flush();
        } catch (Exception e) {
        } finally {
            // Any exception, including a failed cast above, is caught, so the method returns
            // normally, and close runs whenever the writer was built.
            if (writer != null) {
                try { writer.close(); } catch (Exception e) {}
            }
        }
    }
}
