/*
 * Callback acting on one ZipFile entry, returning whether it did.
 */
package unnamed;

import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public interface ZipEntryHandler {

    boolean extractEntry(ZipFile zipFile, ZipEntry entry) throws IOException;
}
