package unnamed;

import com.qihoo.wifi.activity.TransparentActivity;

/**
 * "下载到手机" finished: the bottom label says where the files went.
 */
public class DownloadAction implements Runnable {
    final TransparentActivity activity;

    public DownloadAction(TransparentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        TransparentActivity.getBottomText(activity).setText("已下载到手机");
    }
}
