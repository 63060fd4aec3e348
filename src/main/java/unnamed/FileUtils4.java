package unnamed;

import java.io.File;

/**
 * File helpers of the update code.
 */
public class FileUtils4 {

    /** Lowercase hex MD5 of the file at path, or null when it cannot be read. */
    public static String getFileMd5(String path) {
        try {
            return UpdateFileDownloader.md5Of(new File(path));
        } catch (Exception e) {
            return null;
        }
    }
}
