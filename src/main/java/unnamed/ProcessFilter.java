/*
 * Default filter: protects nothing, reports state 0, resets nothing and resolves no name;
 * subclasses override the parts they use.
 */
package unnamed;

import android.app.ActivityManager;

public abstract class ProcessFilter {

    public boolean isProtected(FilterState result, String packageName, int flags, ActivityManager.RunningAppProcessInfo processInfo) {
        return false;
    }

    public int getState() {
        return 0;
    }

    public void reset() {
    }

    public String resolveName(String packageName) {
        return null;
    }
}
