/*
 * Runs one check in the scanner's filter chain, protecting home and launcher packages, this app's
 * own process and package, the packages starting with the DeviceInfoUtil prefixes, and foreground
 * packages of high importance. The protection code stays in a field until reset, and the scanner
 * reads it through getState once isProtected returns true.
 */
package unnamed;

import android.app.ActivityManager;

class ForegroundFilter extends ProcessFilter {
    private int result = 0;
    final ProcessScanner owner;

    ForegroundFilter(ProcessScanner scanner) {
        super();
        this.owner = scanner;
    }

    @Override
    public boolean isProtected(FilterState state, String packageName, int uid, ActivityManager.RunningAppProcessInfo rp) {
        // A uid of 4 only checks the home package list. Otherwise a resolved launcher must match
        // exactly, and only when no launcher is resolved does any home package count, with code 3
        // instead of 1.
        if (4 == uid) {
            if (result == 0 && owner.isHomePackage(packageName)) {
                result = 1;
            }
        } else if (result == 0) {
            if (owner.hasLauncher()) {
                if (owner.isLauncher(packageName)) {
                    result = 1;
                }
            } else if (owner.isHomePackage(packageName)) {
                result = 3;
            }
        }

        // The prefix test matches a package whose name starts the own process name; for example,
        // own process "a.b:remote" matches package "a.b".
        if (result == 0 && owner.ownProcess.startsWith(packageName)) {
            result = 1;
        }
        if (result == 0 && owner.context.getPackageName().equals(packageName)) {
            result = 1;
        }
        if (result == 0 && (packageName.startsWith(DeviceInfoUtil.encodedValue1) || packageName.startsWith(DeviceInfoUtil.encodedValue2))) {
            result = 2;
        }

        if (result == 0) {
            int importance = rp.importance;
            // Lower importance values mean more important processes, so 100 (foreground) and 200
            // (visible) pass this test and 300 or more does not.
            if (owner.foregroundPackages.contains(packageName) && importance < 300) {
                result = 3;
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
}
