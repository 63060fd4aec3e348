/*
 * Copies one named entry out of a zip into outputFile when entries are offered one at a time
 * through ZipEntryHandler. entryName and outputFile must be set first, and extracted records
 * whether the copy happened.
 */
package unnamed;

import com.qihoo.cleandroid.sdk.utils.ZipUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ZipEntryExtractor implements ZipEntryHandler {

    public File outputFile;
    public String entryName;

    public boolean extracted = false;

    @Override
    public boolean extractEntry(ZipFile zipFile, ZipEntry entry) throws IOException {
        // Directories and every entry with another name return false without opening a stream.
        // With entryName "classes.dex", "res/a.png" is skipped and "classes.dex" is copied. A null
        // entryName throws here.
        if (entry.isDirectory() || !entryName.equals(entry.getName())) {
            return false;
        }

        InputStream ins = null;
        OutputStream ous = null;

        try {
            ins = zipFile.getInputStream(entry);
            // FileOutputStream truncates any existing outputFile.
            ous = new FileOutputStream(outputFile);

            ZipUtil.copyStream(ins, ous);

        } finally {
            if (ins != null) {
                ins.close();
            }
            if (ous != null) {
                ous.close();
            }
        }
        // Set only after the copy and both closes finish; an IOException leaves it false and
        // reaches the caller.
        extracted = true;

        return true;
    }

}
