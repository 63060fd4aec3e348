/*
 * Runs the two update stages on the handler's thread: message 1 starts the wifi check and message
 * 2 the silent download. The checker is held weakly, so messages that arrive after it is collected
 * are dropped.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

class UpdateHandler extends Handler {
    private final WeakReference ownerRef;

    public UpdateHandler(UpdateChecker owner) {
        this.ownerRef = new WeakReference(owner);
    }

    @Override
    public void handleMessage(Message msg) {
        UpdateChecker owner = (UpdateChecker) this.ownerRef.get();

        if (owner == null) {
            return;
        }

        switch (msg.what) {
            case 1: // wifi check
                // Pending copies of the same message are removed, so a burst of requests runs the
                // stage once.
                removeMessages(1);
                owner.runWifiCheck();
                break;

            case 2: // silent update
                removeMessages(2);
                owner.runSilentCheck();
                break;

            default:
                break;
        }
    }
}
