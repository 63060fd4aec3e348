package unnamed;

import android.os.Handler;
import android.os.Message;

import com.qihoo360.mobilesafe.opti.service.ResidentService;

import java.lang.ref.WeakReference;

/**
 * Holds the service weakly, so queued messages do not keep it alive. Messages that arrive after it
 * is collected are dropped.
 */
public class ResidentServiceHandler extends Handler {
    private final WeakReference serviceRef;

    public ResidentServiceHandler(ResidentService service) {
        this.serviceRef = new WeakReference(service);
    }

    @Override
    public void handleMessage(Message msg) {
        ResidentService service = (ResidentService) this.serviceRef.get();
        if (service != null) {
            switch (msg.what) {
                // Only what 14 is handled. Other codes are ignored.
                case 14:
                    ResidentService.handleScheduledMessage(service);
                    break;
            }
        }
    }
}
