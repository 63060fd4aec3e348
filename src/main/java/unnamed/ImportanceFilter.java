/*
 * Protects a process in two cases: another app's component holds it and that app is protected by
 * policy or by user choice, or it is a system app whose out-of-memory adjustment and process name
 * call for protection. It also records whether a system app with a shared user id matched policy
 * 1, and exposes this through resolveName("is_system"), which filterProcess reads after each
 * check.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

class ImportanceFilter extends ProcessFilter {
    private int result = 0;
    private String systemFlag;
    final ProcessScanner owner;

    ImportanceFilter(ProcessScanner scanner) {
        super();
        this.owner = scanner;
    }

    @Override
    public boolean isProtected(FilterState state, String packageName, int uid, ActivityManager.RunningAppProcessInfo rp) {
        // Cleared on every call so that the flag only describes the package just checked.
        systemFlag = null;
        // 被其他应用的组件引用的进程
        if (rp.importanceReasonCode == 1) {
            // For reason code 1, the referring component's package is looked up in the package
            // policy table. Policies 1 to 3 protect with code 3; otherwise protection needs a user
            // choice of 0 for the checked package itself.
            if (rp.importanceReasonComponent != null) {
                int policy = ProcessClearSettings.getInstance(owner.context)
                        .queryPolicy("package",
                                rp.importanceReasonComponent.getPackageName());
                if (policy == 1 ||
                        policy == 2 ||
                        policy == 3) {
                    result = 3;
                } else {
                    Integer choice = owner.getUserChoice(packageName);
                    if (choice != null) {
                        if (choice == 0) {
                            result = 3;
                        }
                    }
                }
            }
        }

        if (result == 0) {
        }

        if (result == 0) {
            try {
                // Any failure falls into the empty catch and leaves the result at 0, so this
                // filter does not protect the process.
                PackageInfo pi = ConfigStreamUtils.getPackageInfo(owner.packageManager, packageName, 0);
                int pkgPolicy = 0;
                // For a package with a shared user id, the policy comes from the sharedUserId
                // table and is passed to checkProtected, which returns it for matching system
                // service processes. A package without a shared id passes policy 0.
                if (pi != null && !TextUtils.isEmpty(pi.sharedUserId)) {
                    pkgPolicy = owner.policyStore.queryPolicy("sharedUserId", pi.sharedUserId);
                    if (AppInfoUtils.isSystemApp(pi) && pkgPolicy == 1) {
                        systemFlag = "1";
                    }
                }
                if (pi != null) {
                    if (TextUtils.isEmpty(pi.sharedUserId)) {
                        result = owner.checkProtected(pi, rp, packageName, pkgPolicy);
                    } else {
                        // A package that shares the launcher's user id is protected with code 1
                        // without any oom_adj check.
                        if (pi.sharedUserId.equals(owner.launcherSharedUserId)) {
                            result = 1;
                        } else {
                            result = owner.checkProtected(pi, rp, packageName, pkgPolicy);
                        }
                    }
                }
            } catch (Exception e) {
            }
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

    @Override
    public String resolveName(String kind) {
        // Only the key "is_system" is answered, with "1" or null; every other key gives null.
        String result = null;
        if (!TextUtils.isEmpty(kind)) {
            if (kind.equals("is_system")) {
                result = systemFlag;
            }
        }
        return result;
    }
}
