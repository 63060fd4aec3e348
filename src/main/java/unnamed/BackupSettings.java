package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.SparseBooleanArray;

/**
 * Which BackupItem folders the photo backup takes: stored per type in "backup_settings", on by
 * default.
 */
public class BackupSettings {
    private SharedPreferences prefs;
    private final SparseBooleanArray checked = new SparseBooleanArray();

    public BackupSettings(Context context) {
        this.prefs = context.getSharedPreferences("backup_settings", Context.MODE_PRIVATE);
    }

    /** Reads the stored choice of every item. */
    public void load() {
        for (BackupItem item : BackupItem.ITEMS) {
            checked.put(item.type, prefs.getBoolean("type_" + item.type, true));
        }
    }

    /** True when the item's folder is on this phone. */
    public boolean isAvailable(BackupItem item) {
        return item.getDirectory().isDirectory();
    }

    /** The loaded choice of the type. */
    public boolean isChecked(int type) {
        return checked.get(type, true);
    }

    /** Stores the choice of the type. */
    public void setChecked(int type, boolean on) {
        checked.put(type, on);
        prefs.edit().putBoolean("type_" + type, on).commit();
    }

    /** Drops the loaded choices and the preferences; the settings are not used after this. */
    public void release() {
        checked.clear();
        prefs = null;
    }
}
