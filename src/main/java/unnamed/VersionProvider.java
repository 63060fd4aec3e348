package unnamed;

import android.content.Context;

/**
 * The installed app's version code.
 */
public class VersionProvider {
    /** versionCode of this package, or 0 when the package manager does not know it. */
    public static int getVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            return 0;
        }
    }
}
