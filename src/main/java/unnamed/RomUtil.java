package unnamed;

import android.app.Notification;

/**
 * Facts about the ROM the app runs on.
 */
public class RomUtil {

    /** True when the ROM's Notification has the "internalApp" field (MIUI marks its own apps with it). */
    public static boolean hasInternalApp() {
        try {
            Notification.class.getDeclaredField("internalApp");
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
