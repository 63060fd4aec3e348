package unnamed;

import com.qihoo.wifi.activity.TransparentActivity;

import java.util.List;

/**
 * A file card: downloads and opens the first file in FileViewActivity, then leaves.
 */
public class OpenFileAction implements Runnable {
    final TransparentActivity activity;
    final List<LumoContent> items;

    public OpenFileAction(TransparentActivity activity, List<LumoContent> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void run() {
        TransparentActivity.openFileViewFor(activity, items);
        activity.finish();
    }
}
