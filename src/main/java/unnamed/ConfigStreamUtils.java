package unnamed;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

/** Package queries of the engine, through PackageQueries (the rule-file reading is not here). */
public class ConfigStreamUtils {

    /** The package's info, or null when it is not installed. */
    public static PackageInfo getPackageInfo(PackageManager pm, String packageName, int flags) {
        try {
            return PackageQueries.impl != null ? PackageQueries.impl.getPackageInfo(pm, packageName, flags) : pm.getPackageInfo(packageName, flags);
        } catch (Exception e) {
            return null;
        }
    }

    /** Activities answering intent (empty on failure). */
    public static List queryActivities(PackageManager pm, Intent intent, int flags) {
        try {
            List l = PackageQueries.impl != null ? PackageQueries.impl.queryIntentActivities(pm, intent, flags) : pm.queryIntentActivities(intent, flags);
            return l == null ? new ArrayList() : l;
        } catch (Exception e) {
            return new ArrayList();
        }
    }
}
