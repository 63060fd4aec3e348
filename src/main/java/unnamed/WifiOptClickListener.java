/*
 * Opens the network optimization screen from the Wi-Fi manager page. It reports CLICK_NET_OPTI
 * through QDASUtils before calling WifiOptActivity.launch, whichever view was clicked.
 */
package unnamed;

import android.view.View;

import com.qihoo.wifi.fragment.WifiMgrFragment;
import com.qihoo.wifi.speed.opt.WifiOptActivity;
import com.qihoo360.mobilesafe.opti.utils.QDASUtils;

public class WifiOptClickListener implements View.OnClickListener {
    final WifiMgrFragment fragment;

    public WifiOptClickListener(WifiMgrFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        QDASUtils.report(fragment.getActivity(), QDASUtils.FUNC_LIST.CLICK_NET_OPTI.value);

        WifiOptActivity.launch(fragment.getActivity());
    }
}
