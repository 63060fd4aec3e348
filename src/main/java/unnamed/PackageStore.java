package unnamed;

import android.content.Context;

import java.io.File;
import java.util.Arrays;

/**
 * Upload packages waiting to be sent, one file each in the SDK's "packages" folder, in the order
 * they were made (file names are increasing numbers).
 */
public class PackageStore {
    private static long lastName;
    /** Name of the package readFirst returned last (DropPolicy counts its failures). */
    static volatile String lastRead;

    static File dir(Context context) {
        File dir = ConfigStore.getDataFile(context, "packages");
        dir.mkdirs();
        return dir;
    }

    /** Appends a package. */
    static synchronized void add(Context context, String json) throws Exception {
        long name = Math.max(System.currentTimeMillis(), lastName + 1);
        lastName = name;
        KeyValueStore.write(new File(dir(context), String.format("%020d", name)), json);
    }

    private static File first(Context context) {
        String[] names = dir(context).list();
        if (names == null || names.length == 0) {
            return null;
        }
        Arrays.sort(names);
        return new File(dir(context), names[0]);
    }

    /** The oldest package's bytes, or an empty array when none waits. */
    public static synchronized byte[] readFirst(Context context) {
        File f = first(context);
        if (f == null) {
            return new byte[0];
        }
        lastRead = f.getName();
        try {
            return KeyValueStore.read(f, f.length()).getBytes("UTF-8");
        } catch (Exception e) {
            return new byte[0];
        }
    }

    /** Removes the oldest package. */
    public static synchronized void removeFirst(Context context) {
        File f = first(context);
        if (f != null) {
            f.delete();
        }
    }
}
