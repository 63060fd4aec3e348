package unnamed;

import com.qihoo.wifi.activity.TransparentActivity;

import java.util.List;

/**
 * A music card: downloads and opens the file in FileViewActivity, then leaves.
 */
public class OpenVideoAction implements Runnable {
    final TransparentActivity activity;
    final List<LumoContent> items;

    public OpenVideoAction(TransparentActivity activity, List<LumoContent> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void run() {
        TransparentActivity.openFileViewFor(activity, items);
        activity.finish();
    }
}
