package unnamed;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

/** Line files and file moves of the clean engine's caches. */
public class CacheFileIO {

    /** The lines of the file at path (empty when it cannot be read). */
    public static List readLines(String path) {
        List lines = new ArrayList();
        BufferedReader r = null;
        try {
            r = new BufferedReader(new FileReader(path));
            String line;
            while ((line = r.readLine()) != null)
                lines.add(line);
        } catch (IOException e) {
        } finally {
            FileUtils3.closeQuietly(r);
        }
        return lines;
    }

    /** Writes the items, one a line, to the file at path; false on failure. */
    public static boolean writeLines(String path, List items) {
        Writer w = null;
        try {
            w = new FileWriter(path);
            for (Object o : items)
                w.write(o + "\n");
            w.close();
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            FileUtils3.closeQuietly(w);
        }
    }

    /** Writes the items to fileName in the files folder. */
    public static boolean writeLines(Context context, List items, String fileName) {
        return writeLines(new File(context.getFilesDir(), fileName).getAbsolutePath(), items);
    }

    /** Deletes a file or a folder with everything in it. */
    public static boolean deleteFile(File file) {
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File c : children)
                    deleteFile(c);
            }
        }
        return file.delete();
    }

    /** Deletes a folder with everything in it. */
    public static boolean deleteDir(File dir) {
        return deleteFile(dir);
    }

    /** Moves file into the folder dir (made when missing). */
    public static boolean moveFile(File file, File dir) throws IOException {
        if (!dir.isDirectory() && !dir.mkdirs())
            throw new IOException("cannot make " + dir);
        return file.renameTo(new File(dir, file.getName()));
    }

    /** True when path equals a listed path or lies under one. */
    public static boolean containsPath(List paths, String path) {
        for (Object o : paths) {
            String p = (String) o;
            if (path.equals(p) || path.startsWith(p.endsWith("/") ? p : p + "/"))
                return true;
        }
        return false;
    }
}
