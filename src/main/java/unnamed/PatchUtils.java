package unnamed;

import android.content.Context;

import java.io.File;

/**
 * Loads the native patch library used by UpdatePatchInstall.
 */
public class PatchUtils {
    /** Loads lib<name>.so from the app's libraries or files/lib; false when it is not there. */
    public static boolean loadLibrary(Context context, String name) {
        try {
            System.loadLibrary(name);
            return true;
        } catch (Throwable e) {
        }
        File file = new File(context.getFilesDir(), "lib/lib" + name + ".so");
        if (file.exists()) {
            try {
                System.load(file.getAbsolutePath());
                return true;
            } catch (Throwable e) {
            }
        }
        return false;
    }
}
