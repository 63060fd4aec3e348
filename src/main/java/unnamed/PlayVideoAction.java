package unnamed;

import android.widget.Toast;

import com.qihoo.wifi.activity.TransparentActivity;

/**
 * Play on a video card when the file is not on the phone yet or no player takes it: says so.
 */
public class PlayVideoAction implements Runnable {
    final TransparentActivity activity;

    public PlayVideoAction(TransparentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Toast.makeText(activity, "请先下载到手机", Toast.LENGTH_SHORT).show();
    }
}
