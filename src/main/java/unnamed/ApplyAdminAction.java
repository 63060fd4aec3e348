package unnamed;

import com.qihoo.wifi.activity.TransparentActivity;

/**
 * "立即申请": asks the PC for admin rights, as the live Wi-Fi tab's connect button does (the watch
 * service authenticates, cm 1013), then leaves.
 */
public class ApplyAdminAction implements Runnable {
    final TransparentActivity activity;

    public ApplyAdminAction(TransparentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        WatchServiceMgr.getInstance().authenticate();
        activity.finish();
    }
}
