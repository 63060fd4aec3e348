/*
 * A click on the attached view sends a new authenticate request to the shared WatchServiceMgr
 * instance, whichever view that is.
 */
package unnamed;

import android.view.View;

import com.qihoo.wifi.fragment.WifiMgrFragment;

public class WifiMgrRefreshClickListener implements View.OnClickListener {
    final WifiMgrFragment fragment;

    public WifiMgrRefreshClickListener(WifiMgrFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        WatchServiceMgr.getInstance().authenticate();
    }
}
