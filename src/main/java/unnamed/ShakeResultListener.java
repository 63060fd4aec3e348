package unnamed;

import com.qihoo.wifi.activity.TransparentActivity;
import com.qihoo.wifi.lumo.LumoData;

/**
 * Shows what the PC shook on the overlay: the data becomes the page's content, which can then be
 * downloaded to the phone. On an error the page shows "摇摇再试一次" (no data).
 */
public class ShakeResultListener implements TransmissionListener {
    final TransparentActivity activity;

    public ShakeResultListener(TransparentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShake(LumoData data) {
        if (activity.isFinishing()) {
            return;
        }
        TransparentActivity.setLumoData(activity, data);
        TransparentActivity.setToPhoneAvailable(activity, data != null);
        TransparentActivity.refreshContentFor(activity);
    }

    @Override
    public void onShakeError() {
        if (activity.isFinishing()) {
            return;
        }
        TransparentActivity.setLumoData(activity, null);
        TransparentActivity.refreshContentFor(activity);
    }
}
