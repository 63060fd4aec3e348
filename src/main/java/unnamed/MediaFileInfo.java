/*
 * Classifies a file on disk as image, audio, video, folder or plain file and holds its type,
 * absolute path and length. fromFile checks for a directory first. Otherwise it looks up the text
 * after the last dot in a fixed extension table and falls back to the plain-file type. create only
 * fills the three fields, and DbUpgrader uses them to choose the stored type code and size column.
 */
package unnamed;

import java.io.File;
import java.util.HashMap;

public class MediaFileInfo {

    /**
     * Raw map from lowercase extension to a boxed type constant. Lookups are case-sensitive, so
     * "photo.JPG" is not found and becomes FILE_TYPE_FILE.
     */
    private static final HashMap EXTENSION_TYPES = new HashMap();

    static {
        EXTENSION_TYPES.put("png", Integer.valueOf(MediaFileInfo.FILE_TYPE_IMAGE));
        EXTENSION_TYPES.put("jpg", Integer.valueOf(MediaFileInfo.FILE_TYPE_IMAGE));
        EXTENSION_TYPES.put("jpeg", Integer.valueOf(MediaFileInfo.FILE_TYPE_IMAGE));
        EXTENSION_TYPES.put("bmp", Integer.valueOf(MediaFileInfo.FILE_TYPE_IMAGE));
        EXTENSION_TYPES.put("gif", Integer.valueOf(MediaFileInfo.FILE_TYPE_IMAGE));


        EXTENSION_TYPES.put("mp3", Integer.valueOf(MediaFileInfo.FILE_TYPE_AUDIO));
        EXTENSION_TYPES.put("wma", Integer.valueOf(MediaFileInfo.FILE_TYPE_AUDIO));

        EXTENSION_TYPES.put("asf", Integer.valueOf(MediaFileInfo.FILE_TYPE_VIDEO));
        EXTENSION_TYPES.put("avi", Integer.valueOf(MediaFileInfo.FILE_TYPE_VIDEO));
        EXTENSION_TYPES.put("m4a", Integer.valueOf(MediaFileInfo.FILE_TYPE_VIDEO));
        EXTENSION_TYPES.put("mov", Integer.valueOf(MediaFileInfo.FILE_TYPE_VIDEO));
        EXTENSION_TYPES.put("mpeg", Integer.valueOf(MediaFileInfo.FILE_TYPE_VIDEO));
        EXTENSION_TYPES.put("mkv", Integer.valueOf(MediaFileInfo.FILE_TYPE_VIDEO));
        EXTENSION_TYPES.put("mp4", Integer.valueOf(MediaFileInfo.FILE_TYPE_VIDEO));
        EXTENSION_TYPES.put("wmv", Integer.valueOf(MediaFileInfo.FILE_TYPE_VIDEO));
        EXTENSION_TYPES.put("rmvb", Integer.valueOf(MediaFileInfo.FILE_TYPE_VIDEO));
        EXTENSION_TYPES.put("3gp", Integer.valueOf(MediaFileInfo.FILE_TYPE_VIDEO));
        EXTENSION_TYPES.put("flv", Integer.valueOf(MediaFileInfo.FILE_TYPE_VIDEO));
        EXTENSION_TYPES.put("f4v", Integer.valueOf(MediaFileInfo.FILE_TYPE_VIDEO));
        EXTENSION_TYPES.put("rm", Integer.valueOf(MediaFileInfo.FILE_TYPE_VIDEO));

    }

    /**
     * These are compile-time constants, so the static block above can read them even though it
     * appears earlier in the class.
     */
    static final int FILE_TYPE_IMAGE = 0;
    static final int FILE_TYPE_AUDIO = 1;
    static final int FILE_TYPE_VIDEO = 2;
    static final int FILE_TYPE_FILE = 3;
    static final int FILE_TYPE_FOLDER = 4;

    int type;
    String path;
    /**
     * Taken from File.length(), which is 0 for a missing file and unspecified for a directory.
     */
    long size;

    public static MediaFileInfo fromFile(File file) {
        int type = detectType(file);
        return create(type, file.getAbsolutePath(), file.length());
    }

    public static MediaFileInfo create(int type, String path, long size) {
        MediaFileInfo f = new MediaFileInfo();
        f.type = type;
        f.path = path;
        f.size = size;
        return f;
    }

    private static int detectType(File file) {
        int type;
        if (file.isDirectory()) {
            type = FILE_TYPE_FOLDER;
        } else {
            // The dot is searched for in the whole absolute path. For "/data/v1.2/readme" the
            // extension becomes "2/readme", which is not in the table, so the file is typed as
            // plain.
            int dotIndex = file.getAbsolutePath().lastIndexOf('.');
            // Only a dot at index 0 is excluded. A trailing dot gives an empty extension, which
            // also maps to a plain file.
            if (dotIndex > 0) {
                String extension = file.getAbsolutePath().substring(dotIndex + 1);
                if (MediaFileInfo.EXTENSION_TYPES.containsKey(extension)) {
                    type = (Integer) MediaFileInfo.EXTENSION_TYPES.get(extension);
                } else {
                    type = FILE_TYPE_FILE;
                }
            } else {
                type = FILE_TYPE_FILE;
            }
        }
        return type;
    }

}
