package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.qihoo.wifi.activity.TransparentActivity;

/**
 * A touch on the first-run guide image removes it.
 */
public class TouchListener implements View.OnTouchListener {
    final TransparentActivity activity;
    final ImageView guide;

    public TouchListener(TransparentActivity activity, ImageView guide) {
        this.activity = activity;
        this.guide = guide;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        TransparentActivity.getRootLayout(activity).removeView(guide);
        return true;
    }
}
