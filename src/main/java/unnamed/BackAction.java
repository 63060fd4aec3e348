package unnamed;

import com.qihoo.wifi.activity.TransparentActivity;

/**
 * The Back key: the overlay leaves after sliding out.
 */
public class BackAction implements Runnable {
    final TransparentActivity activity;

    public BackAction(TransparentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
    }
}
