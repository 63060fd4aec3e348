/*
 * Holds two process-clearing switches, forced mode and system access, in volatile fields so that
 * updates are seen across threads; isAllowSystem also reports true whenever
 * ClearModule.isSystemApp is set.
 */
package unnamed;

import com.qihoo360.plugin.clear.ClearModule;

public class ClearFlags {
    private volatile boolean forced = false;
    private volatile boolean allowSystem = false;

    public boolean isForced() {
        return forced;
    }

    public void setForced(boolean forced) {
        this.forced = forced;
    }

    public void setAllowSystem(boolean allowSystem) {
        this.allowSystem = allowSystem;
    }

    public boolean isAllowSystem() {
        return allowSystem || ClearModule.isSystemApp;
    }
}
