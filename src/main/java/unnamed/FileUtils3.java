package unnamed;

import android.app.AppOpsManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.util.Base64;

import com.qihoo360.plugin.clear.ClearModule;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** File, storage, network and package helpers of the clean engine. */
public class FileUtils3 {

    /** context.getSystemService(name), or null when it throws. */
    public static Object getSystemService(Context context, String name) {
        try {
            return context.getSystemService(name);
        } catch (Exception e) {
            return null;
        }
    }

    public static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (Exception e) {
            }
        }
    }

    public static boolean isEmpty(Collection c) {
        return c == null || c.isEmpty();
    }

    /** s as an int, or def when it is no number. */
    public static int toInt(String s, int def) {
        try {
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return def;
        }
    }

    /** The lines of a text, without line ends. */
    public static List readLines(Reader reader) {
        List lines = new ArrayList();
        BufferedReader br = new BufferedReader(reader);
        try {
            String line;
            while ((line = br.readLine()) != null)
                lines.add(line);
        } catch (Exception e) {
        } finally {
            closeQuietly(br);
        }
        return lines;
    }

    /** Lower-case hex of bytes. */
    public static String bytesToText(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes)
            sb.append(Character.forDigit((b >> 4) & 15, 16)).append(Character.forDigit(b & 15, 16));
        return sb.toString();
    }

    /** Base64 (no line breaks) of bytes, as the scan cache stores paths. */
    public static String encodeToString(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    /** The bytes of a Base64 text written by encodeToString. */
    public static byte[] decodeBytes(String text) {
        return Base64.decode(text, Base64.NO_WRAP);
    }

    /** The primary external storage folder. */
    public static String getExternalStoragePath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    /** The storage roots (the option "sdcard_path" list when set, else the primary external storage). */
    public static List getStoragePaths(Context context) {
        List paths = new ArrayList();
        if (ClearModule.sSdcardPathList != null) {
            paths.addAll(ClearModule.sSdcardPathList);
        } else {
            File root = Environment.getExternalStorageDirectory();
            if (root != null && root.isDirectory())
                paths.add(root.getAbsolutePath());
        }
        return paths;
    }

    /** "name:md5" of each rule file (o_c_*.dat) in the files directory, so the server can tell stale ones. */
    public static ArrayList getFileDigests(Context context) {
        ArrayList result = new ArrayList();
        File[] files = context.getFilesDir().listFiles();
        if (files == null)
            return result;
        for (int i = 0; i < files.length; i++) {
            String name = files[i].getName();
            if (!files[i].isFile() || !name.startsWith("o_c_") || !name.endsWith(".dat"))
                continue;
            java.io.InputStream in = null;
            try {
                java.security.MessageDigest md = java.security.MessageDigest.getInstance("MD5");
                in = new java.io.FileInputStream(files[i]);
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) > 0)
                    md.update(buf, 0, n);
                StringBuilder sb = new StringBuilder(name).append(':');
                byte[] d = md.digest();
                for (int j = 0; j < d.length; j++)
                    sb.append(String.format("%02x", d[j] & 0xff));
                result.add(sb.toString());
            } catch (Exception e) {
            } finally {
                closeQuietly(in);
            }
        }
        return result;
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(context, Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm == null ? null : cm.getActiveNetworkInfo();
        return ni != null && ni.isConnected();
    }

    public static boolean isWifiConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(context, Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm == null ? null : cm.getActiveNetworkInfo();
        return ni != null && ni.isConnected() && ni.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** Whether the engine may send data (options "network_switch" and "data_upload_switch"). */
    public static boolean isReportEnabled(Context context) {
        return ClearModule.sNetworkSwitch && ClearModule.sDataUploadSwitch;
    }

    /** Whether the app may read usage statistics (needed to list processes from Android 5.1 on). */
    public static boolean hasUsageStatsPermission(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
            return true;
        try {
            AppOpsManager aom = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            return aom.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, android.os.Process.myUid(), context.getPackageName()) == AppOpsManager.MODE_ALLOWED;
        } catch (Exception e) {
            return false;
        }
    }

    /** Whether app cache sizes can be read through StorageStatsManager (Android 8 and later, with usage access). */
    public static boolean canQueryStorageStats(Context context) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && hasUsageStatsPermission(context);
    }
}
