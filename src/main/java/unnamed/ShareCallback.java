package unnamed;

import com.qihoo.wifi.activity.TransparentActivity;

/**
 * The video card's download finished (the file was opened): the overlay slides out and leaves.
 */
public class ShareCallback implements Runnable {
    final TransparentActivity activity;

    public ShareCallback(TransparentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        TransparentActivity.slideOutFor(activity, new CloseAction(activity));
    }
}
