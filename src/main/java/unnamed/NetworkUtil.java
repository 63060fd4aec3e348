package unnamed;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import java.io.Closeable;
import java.io.InputStream;

/** Device and asset helpers (the clean engine's part; the app's older screens name more members). */
public class NetworkUtil {

    /** A stable id of this device: the Android id ("" when unavailable). */
    public static String getDeviceId(Context context) {
        try {
            String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            return id == null ? "" : id;
        } catch (Exception e) {
            return "";
        }
    }

    /** The ROM's build display name. */
    public static String getRomVersion() {
        return Build.DISPLAY;
    }

    /** Opens an asset, or null when it is absent. */
    public static InputStream openAsset(Context context, String name) {
        try {
            return context.getAssets().open(name);
        } catch (Exception e) {
            return null;
        }
    }

    public static void closeQuietly(Closeable c) {
        FileUtils3.closeQuietly(c);
    }
}
