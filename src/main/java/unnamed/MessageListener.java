/*
 * Receives each Message that a WeakMessageHandler forwards while the listener is still reachable.
 */
package unnamed;

import android.os.Message;

public interface MessageListener {
    void onMessage(Message message);
}
