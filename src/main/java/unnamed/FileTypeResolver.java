package unnamed;

import java.io.File;
import java.util.Locale;

/** File kinds by name extension, for the big-file, trash and professional scans. */
public class FileTypeResolver {

    private static final String[][] EXTENSIONS = {
        {"jpg", "jpeg", "png", "gif", "bmp", "webp"},
        {"mp3", "wav", "aac", "amr", "ogg", "flac", "m4a", "wma", "ape"},
        {"mp4", "3gp", "avi", "mkv", "rmvb", "rm", "flv", "wmv", "mov", "mpg", "mpeg", "ts", "f4v"},
        {"apk"},
        {"txt", "doc", "docx", "xls", "xlsx", "ppt", "pptx", "pdf", "chm", "epub", "umd"},
        {"ttf", "otf"},
    };

    private static final String[] ARCHIVES = {"zip", "rar", "7z", "tar", "gz", "iso", "img"};

    private static String extension(String name) {
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1).toLowerCase(Locale.US);
    }

    /**
     * 0 image, 1 music, 2 video, 3 APK, 4 document, 5 font, -1 anything else.
     */
    public static int getFileCategory(String name) {
        String ext = extension(name);
        for (int i = 0; i < EXTENSIONS.length; i++) {
            for (int j = 0; j < EXTENSIONS[i].length; j++) {
                if (EXTENSIONS[i][j].equals(ext)) {
                    return i;
                }
            }
        }
        return -1;
    }

    /** Same as getFileCategory. */
    public static int getFileType(String name) {
        return getFileCategory(name);
    }

    /** Same as getFileCategory. */
    public static int resolveType(String name) {
        return getFileCategory(name);
    }

    /** Music, video, APK and archive files count for the big-file scan. */
    public static boolean isBigFileType(String name) {
        int category = getFileCategory(name);
        if (category == 1 || category == 2 || category == 3) {
            return true;
        }
        String ext = extension(name);
        for (int i = 0; i < ARCHIVES.length; i++) {
            if (ARCHIVES[i].equals(ext)) {
                return true;
            }
        }
        return false;
    }

    /** A ".nomedia" marker is never deleted by a folder clean. */
    public static boolean isIgnored(File file) {
        return ".nomedia".equals(file.getName());
    }
}
