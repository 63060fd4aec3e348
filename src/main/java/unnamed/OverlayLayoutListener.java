package unnamed;

import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.qihoo.wifi.activity.TransparentActivity;

/**
 * First layout of the overlay: notes where the panel sits (its top is the offset the slide-in
 * starts short of a screen height), then slides it in once.
 */
public class OverlayLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final TransparentActivity activity;

    public OverlayLayoutListener(TransparentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        RelativeLayout root = TransparentActivity.getRootLayout(activity);
        root.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        TransparentActivity.setTopOffset(activity, root.getTop());
        TransparentActivity.setBottomOffset(activity, root.getTop());
        TransparentActivity.setSlideInLayout(activity, root);
    }
}
