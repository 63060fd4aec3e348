/*
 * Handler that calls UpdateScreenHiddenService.onCheckCompleted when it receives message 1. It
 * reaches the service only through a weak reference, so a queued message does not keep the service
 * alive.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.qihoo360.mobilesafe.update.UpdateScreenHiddenService;

import java.lang.ref.WeakReference;

public class UpdateServiceHandler extends Handler {
    final WeakReference serviceRef;

    public UpdateServiceHandler(WeakReference weakReference) {
        // The no-argument super constructor binds to the Looper of the constructing thread, so
        // that thread must have one.
        super();
        serviceRef = weakReference;
    }

    @Override
    public void handleMessage(Message message) {
        UpdateScreenHiddenService updateScreenHiddenService = (UpdateScreenHiddenService)serviceRef.get();
        // Messages that arrive after the service has been collected are dropped, and any message
        // code other than 1 is ignored.
        if (updateScreenHiddenService != null) {
            switch (message.what) {
                case 1: {
                    UpdateScreenHiddenService.onCheckCompleted(updateScreenHiddenService);
                }
            }
        }
    }
}
