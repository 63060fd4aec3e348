package unnamed;

import com.qihoo.wifi.activity.TransparentActivity;

/**
 * The close button: the overlay leaves after sliding out.
 */
public class CloseAction implements Runnable {
    final TransparentActivity activity;

    public CloseAction(TransparentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
    }
}
