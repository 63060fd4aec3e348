package unnamed;

import android.content.Context;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;

/**
 * File name and folder helpers shared by the upload, download and transfer history screens.
 */
public class FileDisplayUtils {

    /** The last segment of a path ("/a/b.jpg" gives "b.jpg"); "\" counts as a separator too. */
    public static String getFileName(String path) {
        if (path == null) {
            return "";
        }
        String p = path.replace('\\', '/');
        return p.substring(p.lastIndexOf('/') + 1);
    }

    /** The name a list shows for a path: its last segment. */
    public static String formatFileName(String path) {
        return getFileName(path);
    }

    /** The name of the entry a path points to (the local file browser lists entries by it). */
    public static String getParentDir(String path) {
        return new File(path).getName();
    }

    /** Closes each stream that is not null; errors on close are printed. */
    public static void closeStreams(Closeable... streams) {
        for (Closeable c : streams) {
            if (c != null) {
                try {
                    c.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /** The folder at path, created with its parents if missing. */
    public static File toDirectory(String path) {
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * Used when no volume is writable: the app's own files folder plus suffix becomes the save
     * folder ("file_path").
     */
    public static void fallbackStorage(Context context, String suffix) {
        File dir = toDirectory(context.getFilesDir().getAbsolutePath() + suffix);
        PrefsUtil.putString2(context, "file_path", dir.getAbsolutePath());
    }
}
