package unnamed;

import com.qihoo.wifi.activity.MainActivity;
import com.qihoo.wifi.activity.TransparentActivity;

/**
 * The address button under a card: opens the app's main screen, then leaves.
 */
public class OpenMainAction implements Runnable {
    final TransparentActivity activity;

    public OpenMainAction(TransparentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        MainActivity.launch(activity);
        activity.finish();
    }
}
