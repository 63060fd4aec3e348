/*
 * Handles messages for a connect-access-point fragment on the handler's thread. Message code 0
 * shows an error toast and finishes the hosting activity, and every other code is ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.qihoo.wifi.fragment.ConnectAccessPointFragment;

public class ConnectHandler extends Handler {

    final ConnectAccessPointFragment fragment;
    public ConnectHandler(ConnectAccessPointFragment fragment) {
        super();
        this.fragment = fragment;
    }
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0: {
                // Skips both the toast and finish once the fragment has lost its activity or is
                // detached, so a message that arrives late does nothing.
                if (fragment.getActivity() != null && !fragment.isDetached()) {
                    Toast.makeText(fragment.getActivity(), "连接或身份验证出错，请重试", Toast.LENGTH_SHORT).show();
                    try {
                        fragment.getActivity().finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            break;
            default:
                break;
        }
    }
}
