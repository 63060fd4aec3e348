package unnamed;

import java.lang.reflect.Method;

/** Reflection lookups that answer null instead of throwing. */
public class ReflectUtils {

    public static Class forName(String name) {
        try {
            return Class.forName(name);
        } catch (Throwable t) {
            return null;
        }
    }

    /** The public method, or null when the class is null or lacks it. */
    public static Method findMethod(Class c, String name, Class... parameterTypes) {
        if (c == null) {
            return null;
        }
        try {
            return c.getMethod(name, parameterTypes);
        } catch (Throwable t) {
            return null;
        }
    }

    /** Invokes the method on target (null for a static one); null when it is null or throws. */
    public static Object invokeMethod(Method method, Object target, Object... args) {
        if (method == null) {
            return null;
        }
        try {
            return method.invoke(target, args);
        } catch (Throwable t) {
            return null;
        }
    }
}
