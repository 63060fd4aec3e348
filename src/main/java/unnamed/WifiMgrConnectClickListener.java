/*
 * Opens AccessPointActivity with the extra action set to 1. It first reports which of two Wi-Fi
 * manager buttons was tapped.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.qihoo.wifi.activity.AccessPointActivity;
import com.qihoo.wifi.fragment.WifiMgrFragment;
import com.qihoo360.mobilesafe.opti.utils.QDASUtils;

public class WifiMgrConnectClickListener implements View.OnClickListener {
    final WifiMgrFragment fragment;

    public WifiMgrConnectClickListener(WifiMgrFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The view is compared by identity with the fragment's buttons to pick the event. Any
        // other view sends no report but still opens the screen.
        if (view == WifiMgrFragment.getConnectButton(fragment)) {
            QDASUtils.report(fragment.getActivity(), QDASUtils.FUNC_LIST.Click_CONNECT_WIFI.value);
        } else if (view == WifiMgrFragment.getActionButton(fragment)) {
            QDASUtils.report(fragment.getActivity(), QDASUtils.FUNC_LIST.CLICK_TO_CONNECT.value);
        }

        Intent intent = new Intent(fragment.getActivity(), AccessPointActivity.class);

        intent.putExtra("action", 1);

        fragment.startActivity(intent);
    }
}
