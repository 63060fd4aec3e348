/*
 * Decides whether a process is protected by looking its package name up in the owning scanner's
 * rules, and records in state whether the matching rule was flagged system. The recorded state
 * persists across calls until reset clears it.
 */
package unnamed;

import android.app.ActivityManager;
import android.os.Build;

import com.qihoo360.plugin.clear.ClearModule;

import java.util.Iterator;

class BackgroundProcessFilter extends ProcessFilter {
    
    final ProcessScanner owner;
    /** 0 while no rule has matched; 11 or 10 once a rule matched, depending on the rule's flag */
    private int state = 0;

    BackgroundProcessFilter(ProcessScanner owner) {
        this.owner = owner;
    }

    @Override
    public boolean isProtected(FilterState result, String packageName, int flags, ActivityManager.RunningAppProcessInfo processInfo) {
        // On M and later no lookup happens; the result comes only from state already recorded.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return state != 0;
        }
        if (ClearModule.isSystemApp && ProcessScanner.hiddenPackage.equals(packageName)) {
            return state != 0;
        }
        if (owner.rules != null) {
            Iterator<PackageRule> iter = owner.rules.iterator();
            while (iter.hasNext()) {
                PackageRule rule = iter.next();
                // The first rule listing the package wins; a miss leaves state unchanged.
                if (rule.patterns.contains(packageName)) {
                    if (rule.system) {
                        state = 11;
                    } else {
                        state = 10;
                    }
                    break;
                }
            }
        }
        return state != 0;
    }

    @Override
    public int getState() {
        return state;
    }

    @Override
    public void reset() {
        state = 0;
    }
}
