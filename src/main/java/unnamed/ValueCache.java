/*
 * Caches the result of VersionProvider.getVersion in a static field. -1 marks it unset, so a
 * negative result is fetched again on the next call. The enabled and active flags are not read
 * here.
 */
package unnamed;

import android.content.Context;

public class ValueCache {
    public static boolean enabled;
    public static boolean active;
    private static int value;

    static {
        ValueCache.enabled = false;
        ValueCache.active = false;
        ValueCache.value = -1;
    }

    public ValueCache() {
        super();
    }

    public static int getValue(Context context) {
        if(ValueCache.value < 0) {
            ValueCache.value = VersionProvider.getVersion(context);
        }

        return ValueCache.value;
    }
}
