package unnamed;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

/**
 * Opens the engine's data files: an updated copy in the files folder when there is one, else the
 * bundled asset; null when neither exists (the vendor's rule files are not bundled).
 */
public class AssetOpener {

    private static final FileLocker sharedLocker = new FileLocker("o_c_asset.locker");

    public static InputStream open(Context context, String name) {
        try {
            File f = new File(context.getFilesDir(), name);
            if (f.isFile())
                return new FileInputStream(f);
            return context.getAssets().open(name);
        } catch (Exception e) {
            return null;
        }
    }

    /** The lock shared by the data files that have none of their own. */
    public static FileLocker getSharedLocker() {
        return sharedLocker;
    }
}
