/*
 * Reports a finished lock pattern: resets the pattern, passes the password and the negation of
 * inError to the listener if one is set, then clears inError for the next attempt.
 */
package unnamed;

import com.qihoo.wifi.appkit.view.LockPattern;

public class LockPatternNotifyRunnable implements Runnable {

    final LockPattern lockPattern;
    final String password;

    public LockPatternNotifyRunnable(final LockPattern lockPattern,
                                     final String password) {
        this.lockPattern = lockPattern;
        this.password = password;
    }

    @Override
    public void run() {
        lockPattern.reset();
        if (lockPattern.lockListener != null) {
            lockPattern.lockListener
                    .onComplete(password, !lockPattern.inError);
        }
        lockPattern.inError = false;
    }
}
