/*
 * Protects packages the user has decided on: a stored choice of 1 gives code 5 and 0 gives code 6.
 * A null or any other value leaves the process to the later filters, and the code stays until the
 * scanner resets this filter.
 */
package unnamed;

import android.app.ActivityManager;

class UserChoiceFilter extends ProcessFilter {
    private int result = 0;
    final ProcessScanner owner;

    UserChoiceFilter(ProcessScanner scanner) {
        super();
        this.owner = scanner;
    }

    @Override
    public boolean isProtected(FilterState state, String packageName, int uid, ActivityManager.RunningAppProcessInfo rp) {
        Integer choice = owner.getUserChoice(packageName);
        if (choice != null) {
            if (choice == 1) {
                result = 5;
            } else if (choice == 0) {
                result = 6;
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
