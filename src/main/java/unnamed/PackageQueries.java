/*
 * Static facade that forwards package manager queries to the PackageQuery held in impl. impl must
 * be assigned before any call; while it is null, each method throws NullPointerException.
 */
package unnamed;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.List;

/**
 * utility class for package query
 */
public class PackageQueries {

    public static PackageQuery impl;

    public static final List queryIntentActivities(PackageManager mgr, Intent intent, int flags) {
        return impl.queryIntentActivities(mgr, intent, flags);
    }

    public static final List getInstalledPackages(PackageManager mgr, int flags) {
        return impl.getInstalledPackages(mgr, flags);
    }

    public static final PackageInfo getPackageInfo(PackageManager mgr, String pkg, int flags) throws PackageManager.NameNotFoundException {
        return impl.getPackageInfo(mgr, pkg, flags);
    }

}
