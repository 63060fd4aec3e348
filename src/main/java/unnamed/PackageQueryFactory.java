package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.List;

/** Makes the PackageQuery the engine asks about installed packages: the PackageManager itself. */
public class PackageQueryFactory {

    public static PackageQuery create(Context context) {
        return new PackageQuery() {
            @Override
            public List queryIntentActivities(PackageManager mgr, Intent intent, int flags) {
                return mgr.queryIntentActivities(intent, flags);
            }

            @Override
            public List getInstalledPackages(PackageManager mgr, int flags) {
                return mgr.getInstalledPackages(flags);
            }

            @Override
            public PackageInfo getPackageInfo(PackageManager mgr, String pkg, int flags) throws PackageManager.NameNotFoundException {
                return mgr.getPackageInfo(pkg, flags);
            }
        };
    }
}
