package unnamed;

import android.os.Environment;

import java.io.File;

/**
 * A phone folder of photos the backup can take (the check cells of BackupSettingActivity).
 */
public class BackupItem {
    /** Every folder the backup knows, by type. */
    public static final BackupItem[] ITEMS = {
            new BackupItem(0, "相机照片", R.drawable.photo_icon, Environment.DIRECTORY_DCIM + "/Camera"),
            new BackupItem(1, "屏幕截图", R.drawable.photo_icon, Environment.DIRECTORY_PICTURES + "/Screenshots"),
    };

    public final int type;
    public final String label;
    public final int iconRes;
    /** The folder, relative to the external storage. */
    public final String folder;

    public BackupItem(int type, String label, int iconRes, String folder) {
        this.type = type;
        this.label = label;
        this.iconRes = iconRes;
        this.folder = folder;
    }

    /** The folder on this phone. */
    public File getDirectory() {
        return new File(Environment.getExternalStorageDirectory(), folder);
    }
}
