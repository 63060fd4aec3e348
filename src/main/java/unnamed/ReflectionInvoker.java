/*
 * Calls a public static method by class and method name through reflection and returns its result.
 * It returns null when the class or method is missing, access fails, the call throws, or the
 * method returns nothing.
 */
package unnamed;

import java.lang.reflect.Method;

/**
 * Utility for Java reflection calls
 */
public class ReflectionInvoker {
	private static final String TAG = ReflectionInvoker.class.getSimpleName();

	public static Object invokeStaticMethod(String clsname, String methodname, Class[] argtypes, Object... args) {
		Object ret = null;
		try {
			Class cls = Class.forName(clsname);
			if (cls != null) {
				Method method = cls.getMethod(methodname, argtypes);
				if (method != null) {
					method.setAccessible(true);
					ret = method.invoke(null, args);
				}
			}
		} catch (Exception e) {
		}
		return ret;
	}
}
