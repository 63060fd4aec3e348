package unnamed;

import com.qihoo.wifi.activity.TransparentActivity;

/**
 * "我知道了": the overlay leaves after sliding out.
 */
public class DismissAction implements Runnable {
    final TransparentActivity activity;

    public DismissAction(TransparentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
    }
}
