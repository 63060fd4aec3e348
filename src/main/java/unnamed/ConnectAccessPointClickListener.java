/*
 * Routes clicks on the connect-to-access-point screen by view id. Back pops the activity's
 * fragment back stack, and btn_undsk opens TransferHistoryActivity. The forget button and the
 * connect button both go to the fragment's static connect; the connect button does so only when
 * the password is long enough. rbtn_connect shows a connecting dialog and asks the shared
 * WatchServiceMgr to authenticate. Any other id does nothing.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.qihoo.wifi.activity.TransferHistoryActivity;
import com.qihoo.wifi.fragment.ConnectAccessPointFragment;

public class ConnectAccessPointClickListener implements View.OnClickListener {
    final ConnectAccessPointFragment fragment;

    public ConnectAccessPointClickListener(ConnectAccessPointFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.scan_ap_title_back:
                fragment.getActivity().getSupportFragmentManager().popBackStack();

                break;
            case R.id.btn_undsk:
                fragment.startActivity(new Intent(fragment.getActivity(), TransferHistoryActivity.class));

                break;
            case R.id.btn_forget:
                ConnectAccessPointFragment.connect(fragment);

                break;
            case R.id.btn_connect_disconlink:
                // length() > 7 requires at least 8 characters. Shorter input only shows the toast
                // and never calls connect.
                if (ConnectAccessPointFragment.getPasswordEdit(fragment).length() > 7) {
                    ConnectAccessPointFragment.connect(fragment);

                    return;
                }

                Toast.makeText(fragment.getActivity(), "密码长度不能少于8位", android.widget.Toast.LENGTH_SHORT).show();

                break;
            case R.id.rbtn_connect:
                // The dialog is created on the first tap and stored on the fragment, so later taps
                // reuse it and its message is set only once.
                if (ConnectAccessPointFragment.getConnectDialog(fragment) == null) {
                    ConnectAccessPointFragment.setConnectDialog(fragment, LoadingDialog2.createWithLayout(fragment.getActivity(), R.layout.connecting_dialog_layout));

                    ConnectAccessPointFragment.getConnectDialog(fragment).setMessage("请在电脑上进行确认...");
                }

                // The dialog is shown before authenticate is called. LumoStateRunnable dismisses
                // it when state 4 arrives.
                ConnectAccessPointFragment.getConnectDialog(fragment).show();

                WatchServiceMgr.getInstance().authenticate();

                break;
            default:
        }
    }
}
