/*
 * Callback interface that hands an Android Message to an implementer.
 */
package unnamed;

import android.os.Message;

public interface MessageHandler2 {
    public void handleMessage(Message msg);
}
