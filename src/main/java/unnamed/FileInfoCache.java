/*
 * Reads a directory listing from a byte record made by the native library, or straight from
 * java.io.File when that library is not loaded. The record is parsed with DataInputStream as two
 * header longs and an int count, then a UTF name, an int type, a long length and a long time for
 * each entry. readFileInfos keeps every field and can hand the two header longs back through
 * one-element arrays. readFileNames walks the same layout but keeps only the names.
 */
package unnamed;

import android.os.SystemClock;

import com.qihoo.cleandroid.sdk.i.JniFileInfo;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FileInfoCache {

    private final static String TAG = FileInfoCache.class.getSimpleName();

    /**
     * Shorthand that drops both header values.
     */
    public static List readFileInfos(String path, int max) {
        return readFileInfos(path, max, null);
    }

    public static List readFileInfos(String path, int max, long[] first_time) {
        return readFileInfos(path, max, first_time, null);
    }

    public static List readFileInfos(String path, int max, long[] first_time, long[] last_time) {
        List file_infos = null;
        DataInputStream dis = null;

        // Reset up front so the caller sees 0 whenever the header is never read, including on the
        // java.io.File path and on a null native result.
        if (first_time != null) {
            first_time[0] = 0;
        }
        try {
            if (!NativeBridge.isNativeLibLoaded()) {
                return listWithJava(path, max);
            }

            byte[] bytes = NativeBridge.readNativeBytes(path, max);
            // A null native record gives null, not an empty list.
            if (bytes == null) {
                return file_infos;
            }

            file_infos = new ArrayList<JniFileInfo>();

            dis = new DataInputStream(new ByteArrayInputStream(bytes));
            long mScanTime = dis.readLong();
            if (first_time != null) {
                first_time[0] = mScanTime;
            }
            long mLastWriteTime = dis.readLong();
            if (last_time != null) {
                last_time[0] = mLastWriteTime;
            }

            // The loop runs to the count in the header. A record shorter than that count ends in
            // EOFException, which is caught below, and the entries read so far are still returned.
            int size = dis.readInt();
            for (int i = 0; i < size; i++) {
                JniFileInfo fileInfo = new JniFileInfo();
                fileInfo.mName = dis.readUTF();
                fileInfo.mType = dis.readInt();
                fileInfo.mLength = dis.readLong();
                fileInfo.mTime = dis.readLong();
                file_infos.add(fileInfo);
            }
        } catch (Exception e) {
        } catch (OutOfMemoryError e) {
            // On OutOfMemoryError the partly filled list is still returned, after a GC request and
            // a 100 ms pause.
            System.gc();
            SystemClock.sleep(100);
        } finally {
            if (dis != null) {
                try {
                    dis.close();
                } catch (Exception e) {
                }
            }
        }
        return file_infos;
    }

    /**
     * The listing without the native library (which is not shipped): up to max entries of the
     * folder read with java.io.File, null when it cannot be listed.
     */
    private static List listWithJava(String path, int max) {
        File[] files = new File(path).listFiles();
        if (files == null) {
            return null;
        }
        List file_infos = new ArrayList<JniFileInfo>();
        // Both bounds apply: a folder of 50 entries gives its first 10 in listFiles order with max
        // 10, and all 50 with max 100.
        for (int i = 0; i < files.length && i < max; i++) {
            JniFileInfo fileInfo = new JniFileInfo();
            fileInfo.mName = files[i].getName();
            fileInfo.mType = files[i].isDirectory() ? JniFileInfo.TYPE_DIR : JniFileInfo.TYPE_FILE;
            // Directories report length 0 instead of File.length.
            fileInfo.mLength = files[i].isDirectory() ? 0 : files[i].length();
            fileInfo.mTime = files[i].lastModified();
            file_infos.add(fileInfo);
        }
        return file_infos;
    }

    public static List readFileNames(String path) {
        List file_names = null;
        DataInputStream dis = null;
        try {
            if (!NativeBridge.isNativeLibLoaded()) {
                // Without the native library, names come from File.list, and a folder that cannot
                // be listed gives null.
                String[] names = new File(path).list();
                return names == null ? null : new ArrayList<String>(java.util.Arrays.asList(names));
            }

            byte[] bytes = NativeBridge.readNativeEntry(path);
            if (bytes == null) {
                return file_names;
            }

            file_names = new ArrayList<String>();

            dis = new DataInputStream(new ByteArrayInputStream(bytes));
            // Skips the two header longs, which this method does not return.
            dis.readLong();
            dis.readLong();

            int size = dis.readInt();
            for (int i = 0; i < size; i++) {
                file_names.add(dis.readUTF());
                // Each entry's type, length and time are read and dropped so the stream stays
                // aligned on the next name.
                dis.readInt();
                dis.readLong();
                dis.readLong();
            }
        } catch (Exception e) {
            // Unlike readFileInfos, any parse failure here discards partial results and returns
            // null.
            file_names = null;
        } finally {
            if (dis != null) {
                try {
                    dis.close();
                } catch (Exception e) {
                }
            }
        }
        return file_names;
    }
}
