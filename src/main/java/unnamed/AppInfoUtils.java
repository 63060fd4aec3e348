package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

/** Facts about installed apps that the clean engine's rules use. */
public class AppInfoUtils {

    /** App type of a package that is not installed. */
    public static final int TYPE_NOT_INSTALLED = 0;
    /** App type of a user-installed app. */
    public static final int TYPE_USER = 1;
    /** App type of a system app (also an updated one). */
    public static final int TYPE_SYSTEM = 6;

    /** TYPE_SYSTEM, TYPE_USER or TYPE_NOT_INSTALLED. */
    public static int getAppType(String packageName, PackageManager pm) {
        try {
            ApplicationInfo ai = pm.getApplicationInfo(packageName, 0);
            return (ai.flags & (ApplicationInfo.FLAG_SYSTEM | ApplicationInfo.FLAG_UPDATED_SYSTEM_APP)) != 0 ? TYPE_SYSTEM : TYPE_USER;
        } catch (Exception e) {
            return TYPE_NOT_INSTALLED;
        }
    }

    public static boolean isSystemApp(PackageInfo pi) {
        return pi.applicationInfo != null && (pi.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
    }

    /** The app's label, or the package name when it has none. */
    public static String getAppName(String packageName, PackageManager pm) {
        try {
            CharSequence label = pm.getApplicationInfo(packageName, 0).loadLabel(pm);
            return label == null ? packageName : label.toString();
        } catch (Exception e) {
            return packageName;
        }
    }

    /** The label of an installed package (same as getAppName). */
    public static String getAppLabel(String packageName, PackageManager pm) {
        return getAppName(packageName, pm);
    }

    /** The label of an installed package (same as getAppName). */
    public static String getLabel(String packageName, PackageManager pm) {
        return getAppName(packageName, pm);
    }

    /** The sharedUserId of a package, or "" when it has none or is not installed. */
    public static String getSharedUserId(String packageName, PackageManager pm) {
        try {
            String id = pm.getPackageInfo(packageName, 0).sharedUserId;
            return id == null ? "" : id;
        } catch (Exception e) {
            return "";
        }
    }

    /** Installed packages the system keeps running at all times (persistent apps). */
    public static List getForegroundPackages(PackageManager pm) {
        List result = new ArrayList();
        try {
            for (ApplicationInfo ai : pm.getInstalledApplications(0)) {
                if ((ai.flags & ApplicationInfo.FLAG_PERSISTENT) != 0)
                    result.add(ai.packageName);
            }
        } catch (Exception e) {
        }
        return result;
    }

    /** The name of the calling process. */
    public static String getProcessName(Context context) {
        int pid = android.os.Process.myPid();
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> list = am.getRunningAppProcesses();
            if (list != null) {
                for (ActivityManager.RunningAppProcessInfo rp : list) {
                    if (rp.pid == pid)
                        return rp.processName;
                }
            }
        } catch (Exception e) {
        }
        return context.getPackageName();
    }
}
