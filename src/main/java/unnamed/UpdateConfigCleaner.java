/*
 * Counts updates of known config files. When an UpdateInfo has a non-empty name ending in one of
 * six listed file names, that file's update count in ConfigFilePrefs is raised by one.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.qihoo360.mobilesafe.update.api.UpdateInfo;

public class UpdateConfigCleaner {
    public static void recordUpdateConfig(Context context, UpdateInfo updateInfo) {
        if (updateInfo != null && !TextUtils.isEmpty(updateInfo.name)) {
            final String path = updateInfo.name;
            recordConfigFile(context, path);
        }
    }

    private static void recordConfigFile(Context context, String path) {
        for (String name : new String[] {
            "config.ini",
            "o_c_adp.dat",
            "o_c_cus.dat",
            "o_c_p_l.dat",
            "remind_config",
            "o_c_n_c_p.dat"
        }) {
            // Matching is by suffix, so a name such as dir/config.ini counts for config.ini; the
            // break stops at the first match, so each call adds at most one.
            if (path.endsWith(name)) {
                ConfigFilePrefs.setUpdateCount(context, name, ConfigFilePrefs.getUpdateCount(context, name) + 1L);
                break;
            }
        }
    }
}
