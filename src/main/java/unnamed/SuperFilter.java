/*
 * Protects any package with a non-zero "super" policy and always reports code 7 whatever value is
 * stored, the same level the kill-flag filter uses.
 */
package unnamed;

import android.app.ActivityManager;

class SuperFilter extends ProcessFilter {
    private int result = 0;
    final ProcessScanner owner;

    SuperFilter(ProcessScanner scanner) {
        super();
        this.owner = scanner;
    }

    @Override
    public boolean isProtected(FilterState state, String packageName, int uid, ActivityManager.RunningAppProcessInfo rp) {
        result = owner.policyStore.queryPolicy("super", packageName);
        if (result != 0) {
            result = 7;
        }
        return (result != 0);
    }

    @Override
    public void reset() {
        result = 0;
    }

    @Override
    public int getState() {
        return result;
    }
}
