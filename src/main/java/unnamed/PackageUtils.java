package unnamed;

import android.content.Context;

/**
 * Package facts for update requests.
 */
public class PackageUtils {
    /** Path of the installed APK, the base a patch applies to. */
    public static String readPackageValue(Context context) {
        return context.getPackageCodePath();
    }
}
