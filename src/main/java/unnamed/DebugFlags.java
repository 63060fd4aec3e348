package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;

/**
 * Debug and on/off switches of the statistics SDK.
 */
public class DebugFlags {

    /** Whether SDK debugging (its logging flag) is on: the report timer then runs one tick. */
    public static boolean isDebug() {
        return Logger2.isLogging();
    }

    /** Whether the report timer keeps running when the screen goes off (while debugging). */
    public static boolean isKeepAlive() {
        return isDebug();
    }

    /** Whether the app is a debuggable build. */
    public static boolean isDebugMode(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /** Whether the app's version name marks a beta build (the control config then has "_beta"). */
    public static boolean isBeta(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name != null && name.toLowerCase().contains("beta");
        } catch (Exception e) {
            return false;
        }
    }

    /** Whether statistics are switched off (upload rate 0 from the control config). */
    public static boolean isDisabled(Context context) {
        return ConfigStore.getRate(context) == 0;
    }
}
