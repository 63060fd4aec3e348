/*
 * Forwards messages to a MessageHandler2 held only through a WeakReference, so a pending message
 * does not keep it alive. Once it is collected, messages are dropped.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public class WeakHandler extends Handler {
    public WeakReference target;

    public WeakHandler(MessageHandler2 target) {
        super();
        this.target = new WeakReference(target);
    }

    @Override
    public void handleMessage(Message msg) {
        MessageHandler2 handler = (MessageHandler2)this.target.get();
        if (handler != null) {
            handler.handleMessage(msg);
        }
        // The base Handler.handleMessage does nothing, so this call adds no behaviour.
        super.handleMessage(msg);
    }
}
