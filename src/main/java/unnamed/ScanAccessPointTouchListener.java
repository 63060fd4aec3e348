/*
 * Hides the scan screen's tip popup as soon as a touch starts on the view.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.qihoo.wifi.fragment.ScanAccessPointFragment;

public class ScanAccessPointTouchListener implements View.OnTouchListener {
    final ScanAccessPointFragment fragment;

    public ScanAccessPointTouchListener(ScanAccessPointFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            ScanAccessPointFragment.hideTipPopup(fragment);
        }

        // Returning false leaves the event unconsumed, so the view's own click and scroll handling
        // still runs.
        return false;
    }
}
