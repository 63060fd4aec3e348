package unnamed;

import java.lang.reflect.Method;

/** Reads the system property that carries the device's channel code. */
public class SystemPropUtil {

    /** ro.product.channel code, or "" when unset. */
    public static String getProp() {
        try {
            Method m = Class.forName("android.os.SystemProperties").getMethod("get", String.class, String.class);
            return (String) m.invoke(null, "ro.product.channel", "");
        } catch (Throwable e) {
            return "";
        }
    }
}
