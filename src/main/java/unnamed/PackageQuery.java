/*
 * Contract for package manager lookups through a supplied PackageManager, letting PackageQueries
 * swap how activities, installed packages and package info are fetched.
 */
package unnamed;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.List;

/**
 * Pluggable implementation of package manager queries
 */
public interface PackageQuery {
    List queryIntentActivities(PackageManager mgr, Intent intent, int flags);

    List getInstalledPackages(PackageManager mgr, int flags);

    PackageInfo getPackageInfo(PackageManager mgr, String pkg, int flags) throws PackageManager.NameNotFoundException;
}
