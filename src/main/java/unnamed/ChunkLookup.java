package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Map;

/**
 * Helpers for the engine's data files: dictionary lookups used while parsing cache-db messages, and
 * installing, reading and writing data files in the files directory under a FileLocker.
 */
public class ChunkLookup {

    /** The value map holds for s, or s itself when the map is null or lacks it. */
    public static String lookup(String s, Map map) {
        if (map != null && s != null) {
            Object v = map.get(s);
            if (v instanceof String)
                return (String) v;
        }
        return s;
    }

    /** The key a count is stored under: the token looked up through map. */
    public static String decodeKey(String token, Map map) {
        return lookup(token, map);
    }

    /**
     * The name of a localised data file: base, then "_" + locale unless it is zh_CN, then "_i"
     * when the international server is used (o_c_m_db1.dat, o_c_m_db1_en_US_i.dat, ...).
     */
    public static String buildFileName(String base, String locale, boolean international) {
        String suffix = "";
        if (locale != null && !"zh_CN".equals(locale))
            suffix += "_" + locale;
        if (international)
            suffix += "_i";
        if (suffix.length() == 0)
            return base;
        int dot = base.lastIndexOf('.');
        return dot < 0 ? base + suffix : base.substring(0, dot) + suffix + base.substring(dot);
    }

    /** True when the data file exists in the files directory or among the assets. */
    public static boolean isAvailable(Context context, String name) {
        if (new File(context.getFilesDir(), name).isFile())
            return true;
        try {
            context.getAssets().open(name).close();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** Copies the asset name to destPath under the lock; false when the asset is absent. */
    public static boolean installFile(Context context, String name, String destPath, FileLocker locker, boolean deleteOnRelease, int timeout) {
        if (!locker.tryLock(context, deleteOnRelease, timeout))
            return false;
        InputStream in = null;
        OutputStream out = null;
        try {
            in = context.getAssets().open(name);
            out = new FileOutputStream(destPath);
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0)
                out.write(buf, 0, n);
            return true;
        } catch (Exception e) {
            return false;
        } finally {
            closeQuietly(in);
            closeQuietly(out);
            locker.unlock();
        }
    }

    /** Time the installed copy of name was written (0 when absent). */
    public static long getInstalledVersion(Context context, String name, FileLocker locker, boolean deleteOnRelease, int timeout) {
        if (!locker.tryLock(context, deleteOnRelease, timeout))
            return 0;
        try {
            return new File(context.getFilesDir(), name).lastModified();
        } finally {
            locker.unlock();
        }
    }

    /** Time the bundled assets were installed or updated (the app's last update). */
    public static long getBundledVersion(Context context, String name) {
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return pi.lastUpdateTime;
        } catch (Exception e) {
            return 0;
        }
    }

    /** Deletes file under the lock. */
    public static boolean removeFile(Context context, File file, FileLocker locker, boolean deleteOnRelease, int timeout) {
        if (!locker.tryLock(context, deleteOnRelease, timeout))
            return false;
        try {
            return file.delete();
        } finally {
            locker.unlock();
        }
    }

    /** Reads the whole file under the lock; null when it cannot be read. */
    public static byte[] readFile(String fileName, FileLocker locker, Context context, boolean deleteOnRelease, int timeout, Object unused) {
        if (!locker.tryLock(context, deleteOnRelease, timeout))
            return null;
        InputStream in = null;
        try {
            in = new FileInputStream(fileName);
            byte[] buf = new byte[8192];
            byte[] all = new byte[0];
            int n;
            while ((n = in.read(buf)) > 0) {
                all = Arrays.copyOf(all, all.length + n);
                System.arraycopy(buf, 0, all, all.length - n, n);
            }
            return all;
        } catch (Exception e) {
            return null;
        } finally {
            closeQuietly(in);
            locker.unlock();
        }
    }

    /** Writes data to the file under the lock. */
    public static boolean writeFile(String fileName, byte[] data, FileLocker locker, Context context, boolean deleteOnRelease, int timeout) {
        if (!locker.tryLock(context, deleteOnRelease, timeout))
            return false;
        OutputStream out = null;
        try {
            out = new FileOutputStream(fileName);
            out.write(data);
            return true;
        } catch (Exception e) {
            return false;
        } finally {
            closeQuietly(out);
            locker.unlock();
        }
    }

    /**
     * Encodes len bytes of an engine cache file in place (each byte complemented); decode undoes it.
     */
    public static void encode(byte[] data, int off, int len) {
        for (int i = off; i < off + len; i++)
            data[i] = (byte) ~data[i];
    }

    /** Undoes encode in place. */
    public static void decode(byte[] data, int off, int len) {
        encode(data, off, len);
    }

    private static void closeQuietly(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (Exception e) {
            }
        }
    }
}
