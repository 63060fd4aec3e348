/*
 * Reads the app's version code and name from PackageManager on first use and caches them in static
 * fields; each getter triggers the load first. If the lookup throws, 1 and "1.0" are cached
 * instead.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class AppVersion {
    private static int versionCode = 53;
    private static String versionName = null;

    public static int getVersionCode(Context context) {
        loadVersionInfo(context);
        return versionCode;
    }

    public static String getVersionName(Context context) {
        loadVersionInfo(context);
        return versionName;
    }

    private static void loadVersionInfo(Context context) {
        // versionName doubles as the loaded flag, so a package whose versionName is null is
        // queried again on every call.
        if (versionName == null) {
            try {
                PackageManager pm = context.getPackageManager();
                String pkg = context.getPackageName();
                PackageInfo pi = pm.getPackageInfo(pkg, 0);
                versionCode = pi.versionCode;
                versionName = pi.versionName;
            } catch (Exception e) {
                versionCode = 1;
                versionName = "1.0";
            }
        }
    }
}
