package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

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
                Intent helpIntent = new Intent();

                helpIntent.setAction("android.intent.action.VIEW");
                // The help page is read from the app's assets through an ACTION_VIEW intent with a
                // file URL.
                helpIntent.setData(Uri.parse("file:///android_asset/help.html"));

                fragment.startActivity(helpIntent);

                break;
            case R.id.scan_ap_title_back:
                ScanAccessPointFragment.finishActivity(fragment);

                break;
            default:
        }
    }
}
