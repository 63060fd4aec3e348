package unnamed;

import android.content.Context;

/** Maps between uids, ps user names (u0_a12, app_12) and packages. */
public class PackageUidResolver {

    /** Packages sharing uid (empty when none). */
    public static String[] getPackagesForUid(Context context, int uid) {
        String[] pkgs = context.getPackageManager().getPackagesForUid(uid);
        return pkgs == null ? new String[0] : pkgs;
    }

    /** The uid of a ps user name such as u0_a12 (10012) or app_12 (10012); -1 when it is none. */
    public static int getUidForUser(String user) {
        try {
            if (user.startsWith("app_"))
                return 10000 + Integer.parseInt(user.substring(4));
            if (user.startsWith("u") && user.contains("_a")) {
                int us = user.indexOf('_');
                int userId = Integer.parseInt(user.substring(1, us));
                return userId * 100000 + 10000 + Integer.parseInt(user.substring(us + 2));
            }
        } catch (NumberFormatException e) {
        }
        return -1;
    }
}
