/*
 * Runs first in the scanner's chain and protects, with code 7, any package that the policy store
 * marks as forbidden; the code is kept until the scanner resets the filter.
 */
package unnamed;

import android.app.ActivityManager;

class KillFlagFilter extends ProcessFilter {
    private int result = 0;
    final ProcessScanner owner;

    KillFlagFilter(ProcessScanner scanner) {
        super();
        this.owner = scanner;
    }

    @Override
    public boolean isProtected(FilterState state, String packageName, int uid, ActivityManager.RunningAppProcessInfo rp) {
        if (owner.policyStore.isForbidden(packageName)) {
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
