/*
 * Forwards messages to a MessageListener held only through a WeakReference, so queued messages do
 * not keep the listener alive.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public class WeakMessageHandler extends Handler {
    private final WeakReference ref;

    public WeakMessageHandler(MessageListener listener) {
        super();
        this.ref = new WeakReference(listener);
    }

    @Override
    public void handleMessage(Message message) {
        if(this.ref == null) {
            return;
        }

        // A listener that has been garbage-collected makes the message a no-op.
        MessageListener listener = (MessageListener)this.ref.get();
        if(listener == null) {
            return;
        }

        listener.onMessage(message);
    }
}
