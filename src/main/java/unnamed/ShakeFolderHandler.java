package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.qihoo.wifi.activity.ShakeFolderActivity;

/**
 * ShakeFolderActivity's steps: 2 sorts the shaken items (files queued, folders scanned), 1 starts
 * the download once no scan is pending.
 */
public class ShakeFolderHandler extends Handler {
    final ShakeFolderActivity activity;

    public ShakeFolderHandler(ShakeFolderActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (activity.isFinishing()) {
            return;
        }
        if (msg.what == 2) {
            activity.dispatchItems(activity.items);
        } else if (msg.what == 1 && ShakeFolderActivity.getPendingCount(activity) <= 0) {
            activity.startDownload();
        }
    }
}
