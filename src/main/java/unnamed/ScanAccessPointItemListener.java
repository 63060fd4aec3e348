/*
 * Holds only the scan fragment it was built with. The single callback passes the view and the
 * point through unchanged, so any filtering or null checks have to live in the fragment's method.
 */
package unnamed;

import android.view.View;

import com.qihoo.wifi.fragment.ScanAccessPointFragment;
import com.qihoo.wifi.model.AccessPoint;

/**
 * Forwards the clicked view and access point to the fragment's onAccessPointClick.
 */
public class ScanAccessPointItemListener implements OnAccessPointClickListener {
    final ScanAccessPointFragment fragment;

    public ScanAccessPointItemListener(ScanAccessPointFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAccessPointClick(View view, AccessPoint point) {
        ScanAccessPointFragment.onAccessPointClick(fragment, view, point);
    }
}
