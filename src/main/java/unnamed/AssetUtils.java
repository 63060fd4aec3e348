package unnamed;

import android.content.Context;
import android.os.StatFs;

import java.io.BufferedReader;
import java.io.FileReader;

/** Device facts for the engine's device report: disk space, memory, CPUs. */
public class AssetUtils {

    /** Total bytes of the file system at path (0 on failure). */
    public static long getSpace(String path) {
        try {
            StatFs fs = new StatFs(path);
            return fs.getBlockCountLong() * fs.getBlockSizeLong();
        } catch (Exception e) {
            return 0;
        }
    }

    /** Total memory in KB, from /proc/meminfo (0 on failure). */
    public static long getMemorySize() {
        BufferedReader r = null;
        try {
            r = new BufferedReader(new FileReader("/proc/meminfo"));
            String line = r.readLine();
            return Long.parseLong(line.replaceAll("[^0-9]", ""));
        } catch (Exception e) {
            return 0;
        } finally {
            FileUtils3.closeQuietly(r);
        }
    }

    public static int getCpuCount(Context context) {
        return Runtime.getRuntime().availableProcessors();
    }
}
