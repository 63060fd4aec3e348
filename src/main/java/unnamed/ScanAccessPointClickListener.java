package unnamed;

import android.content.Intent;
import android.view.View;

import com.qihoo.wifi.activity.WebActivity;
import com.qihoo.wifi.fragment.ScanAccessPointFragment;

public class ScanAccessPointClickListener implements View.OnClickListener {
    final ScanAccessPointFragment fragment;

    public ScanAccessPointClickListener(ScanAccessPointFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.scan_ap_title_setting:
            // Both setting buttons open the system Wi-Fi settings screen.
            case R.id.tv_status:
                fragment.getActivity().startActivity(new Intent("android.settings.WIFI_SETTINGS"));

                break;
            case R.id.btn_scanning:
                // While scanning, the pending-finish flag is set before finishActivity runs.
                // Otherwise the access points are rendered.
                if (ScanAccessPointFragment.isScanning(fragment)) {
                    ScanAccessPointFragment.setPendingFinish(fragment, true);

                    ScanAccessPointFragment.finishActivity(fragment);
                } else {
                    ScanAccessPointFragment.showNextAccessPoints(fragment);
                }

                break;
            case R.id.btn_help:
                // The help page is in the app's assets, which only the app's own web screen can
                // read.
                WebActivity.startWithPath(fragment.getActivity(), "file:///android_asset/help.html",
                        fragment.getString(R.string.menu_help), true);

                break;
            case R.id.scan_ap_title_back:
                ScanAccessPointFragment.finishActivity(fragment);

                break;
            default:
        }
    }
}
