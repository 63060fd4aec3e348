package unnamed;

import android.content.Context;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/**
 * Deletes files on storage the app may not write directly, through the media store's file table
 * (delete mode 5 of MediaFileDeleter).
 */
public class MediaPathHelper {

    private static final Uri FILES = MediaStore.Files.getContentUri("external");

    /** Deletes the file's media-store row (which deletes the file); true when it is gone. */
    public static boolean deleteMediaFile(Context context, String path) {
        File file = new File(path);
        if (file.delete() || !file.exists()) {
            return true;
        }
        try {
            context.getContentResolver().delete(FILES, MediaStore.MediaColumns.DATA + "=?", new String[] {path});
        } catch (Exception e) {
        }
        return !file.exists();
    }

    /** Deletes a folder's files through deleteMediaFile, then the folder itself when removeDir. */
    public static boolean deleteRecursively(Context context, String dirPath, boolean removeDir) {
        File dir = new File(dirPath);
        boolean ok = true;
        File[] children = dir.listFiles();
        if (children != null) {
            for (int i = 0; i < children.length; i++) {
                if (children[i].isDirectory()) {
                    ok &= deleteRecursively(context, children[i].getAbsolutePath(), true);
                } else {
                    ok &= deleteMediaFile(context, children[i].getAbsolutePath());
                }
            }
        }
        if (removeDir) {
            ok &= deleteMediaFile(context, dirPath);
        }
        return ok;
    }

    /** Whether the media store can be used for this storage: it exists and the files table answers. */
    public static boolean canScanFile(Context context, String path) {
        if (!new File(path).isDirectory()) {
            return false;
        }
        android.database.Cursor c = null;
        try {
            c = context.getContentResolver().query(FILES, new String[] {MediaStore.MediaColumns._ID}, MediaStore.MediaColumns.DATA + "=?", new String[] {path}, null);
            return c != null;
        } catch (Exception e) {
            return false;
        } finally {
            if (c != null) {
                c.close();
            }
        }
    }
}
