/*
 * Derives a protection code from the policy store. Process rules are tried first and kept only for
 * apps whose type is 6, then package rules, then the greylist. Codes 1 to 3 are rewritten when the
 * process has a high out-of-memory adjustment.
 */
package unnamed;

import android.app.ActivityManager;

class PackageRuleFilter extends ProcessFilter {
    private int result = 0;
    final ProcessScanner owner;

    PackageRuleFilter(ProcessScanner scanner) {
        super();
        this.owner = scanner;
    }

    @Override
    public boolean isProtected(FilterState state, String packageName, int uid, ActivityManager.RunningAppProcessInfo rp) {
        // A process rule survives only for an app of type 6; for any other type it is discarded
        // and the package table is tried instead.
        result = owner.policyStore.queryPolicy("process", packageName);
        if (result != 0) {
            // 进程规则只对系统应用生效
            if (AppInfoUtils.getAppType(packageName, owner.packageManager) != 6) {
                result = 0;
            }
        }
        if (result == 0) {
            result = owner.policyStore.queryPolicy("package", packageName);
        }

        if ((result == 2)
                || (result == 3)
                || (result == 1)) {

            // An oom_adj of 9 or more, read from /proc, turns code 1 into 9 and code 2 or 3 into
            // 8; for example, policy 2 with adj 11 gives 8. An unreadable value leaves the code as
            // it is, and the process stays protected either way.
            Integer adj = ProcessScanner.readOomAdj(rp.pid, packageName);
            if (adj != null && adj >= 9) {
                if (result == 1) {
                    result = 9;
                } else {
                    result = 8;
                }
            }
        }

        // The greylist is only consulted when neither rule table gave a code.
        if (result == 0) {
            result = owner.policyStore.queryPolicy("greylist", packageName);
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
