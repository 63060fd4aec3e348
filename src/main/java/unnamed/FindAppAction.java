package unnamed;

import com.qihoo.wifi.activity.MainActivity;
import com.qihoo.wifi.activity.TransparentActivity;

/**
 * "查找360WiFi": opens the app's main screen, whose first tab lists the Wi-Fi networks, then leaves.
 */
public class FindAppAction implements Runnable {
    final TransparentActivity activity;

    public FindAppAction(TransparentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        MainActivity.launch(activity);
        activity.finish();
    }
}
