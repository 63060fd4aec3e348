package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.qihoo.wifi.activity.TransparentActivity;

/**
 * The overlay's main-thread handler: its download tasks post their results through it.
 */
public class ActivityHandler extends Handler {
    final TransparentActivity activity;

    public ActivityHandler(TransparentActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }
}
