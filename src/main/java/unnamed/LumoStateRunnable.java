/*
 * Applies one connection state on the fragment's handler. State 2 finishes the host, state 4
 * finishes it on close and dismisses a connect dialog that is showing, and states 1 and 3 replace
 * the views with the loading view. Any other value is only stored.
 */
package unnamed;

import android.util.Log;
import android.view.View;

import com.qihoo.wifi.fragment.ConnectAccessPointFragment;

class LumoStateRunnable implements Runnable {
    final LumoStateListener owner;

    final int state;

    LumoStateRunnable(LumoStateListener owner, int state) {
        this.owner = owner;

        this.state = state;
    }

    @Override
    public void run() {
        Log.d(ConnectAccessPointFragment.getLogTag(), "onLumoStateChange() called with: state = [" + this.state + "]");

        // The state is stored before branching, so the fragment holds the new value even in the
        // early-return cases.
        ConnectAccessPointFragment.setConnectState(owner.fragment, this.state);

        if (this.state == 2) {
            owner.fragment.finishHost();

            return;
        }

        if (this.state == 4) {
            owner.fragment.finishHostOnClose();

            if ((ConnectAccessPointFragment.getConnectDialog(owner.fragment) != null) && (ConnectAccessPointFragment.getConnectDialog(owner.fragment).isShowing())) {
                // dismiss runs right after finishHostOnClose. Any exception it throws is printed
                // and swallowed, so the runnable still returns normally.
                try {
                    ConnectAccessPointFragment.getConnectDialog(owner.fragment).dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            return;
        }

        if ((this.state == 1) || (this.state == 3)) {
            ConnectAccessPointFragment.hideViews(owner.fragment);

            ConnectAccessPointFragment.getLoadingView(owner.fragment).setVisibility(View.VISIBLE);
        }
    }
}
