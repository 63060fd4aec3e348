package unnamed;

import android.app.ActivityManager;
import android.os.IBinder;

import java.lang.reflect.Method;

/** System-level steps that need the system's rights: service lookup and force stop. */
public class ActivityStopper {

    /** The system service registered under name, or null. */
    public static IBinder getService(String name) {
        try {
            Method m = Class.forName("android.os.ServiceManager").getMethod("getService", String.class);
            return (IBinder) m.invoke(null, name);
        } catch (Throwable e) {
            return null;
        }
    }

    /** Force-stops a package (needs system rights); false when the call is refused. */
    public static boolean stopActivities(ActivityManager am, String packageName) {
        try {
            Method m = ActivityManager.class.getMethod("forceStopPackage", String.class);
            m.invoke(am, packageName);
            return true;
        } catch (Throwable e) {
            return false;
        }
    }
}
