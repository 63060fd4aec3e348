/*
 * Offers two actions on the PC: shutting it down and locking its screen. The shutdown button opens
 * a DurationPopup whose choice goes to ShutdownRequestCallback; the lock button opens a
 * confirmation popup through DialogHelper whose OK goes to ShutdownClickListener. requestLock
 * sends a secure request to "/cgi/pc_lock.mo" on Volley queue 2, with ShutdownResponseHandler and
 * ShutdownErrorHandler receiving the result. finish is overridden to dismiss the DialogHelper
 * popup first, and the three connection-state callbacks leave through it for MainActivity.
 */
package com.qihoo.wifi.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.qihoo.wifi.R;
import com.qihoo.wifi.base.BaseActivity;
import com.qihoo.wifi.lumo.Lumo;

import unnamed.BaseJsonRequest;
import unnamed.RequestBuilder;
import unnamed.WatchServiceMgr;
import unnamed.DialogHelper;
import unnamed.ClientInfoHeader;
import unnamed.VolleyQueues;
import unnamed.DurationPopup;
import unnamed.ActivityViewHelper;
import unnamed.ShutdownClickListener;
import unnamed.CancelClickListener2;
import unnamed.ShutdownRequestCallback;
import unnamed.ShutdownErrorHandler;
import unnamed.ShutdownResponseHandler;

public class ShutDownActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Both popups are placed relative to this view; the DurationPopup uses its root view.
     */
    private TextView anchorView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shutdown);

        ActivityViewHelper.setTitleWithBack(this, R.string.shutdown_titile, true);

        findViewById(R.id.shutdown).setOnClickListener(this);
        findViewById(R.id.lock).setOnClickListener(this);
        anchorView = (TextView) findViewById(R.id.anchor);
    }

    @Override
    protected void loadData() {}

    @Override
    protected void releaseData() {}

    @Override
    protected void onSupervisionOn() {
        // Returns to MainActivity with reset_pager true; finish also dismisses any open popup.
        // onServerOn and onNetworkDisconnected do the same.
        startActivity(new Intent(this, MainActivity.class).putExtra("reset_pager", true));
        finish();
    }

    @Override
    protected void onServerOn() {
        startActivity(new Intent(this, MainActivity.class).putExtra("reset_pager", true));
        finish();
    }

    @Override
    protected void onNetworkDisconnected() {
        startActivity(new Intent(this, MainActivity.class).putExtra("reset_pager", true));
        finish();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
        case R.id.shutdown:
            showConfirmDialog();
            break;
        case R.id.lock:
            // The popup view is inflated fresh on each tap, so no state carries over from an
            // earlier confirmation.
            View popView = View.inflate(this, R.layout.exit_pc_layout, null);
            TextView tvMsg = (TextView) popView.findViewById(R.id.msg);
            TextView tvConfirm = (TextView) popView.findViewById(R.id.ok_btn);
            // The message and button text are set here in code, overriding whatever the layout
            // holds.
            tvMsg.setText("\u786e\u5b9a\u8981\u9501\u5b9a\u7535\u8111\u5c4f\u5e55\u5417 ?");
            tvConfirm.setText("\u786e\u5b9a");
            tvConfirm.setOnClickListener(new ShutdownClickListener(this));
            popView.findViewById(R.id.cancel_btn).setOnClickListener(new CancelClickListener2(this));
            // DialogHelper keeps the shown popup, which is why finish can dismiss it without a
            // reference.
            DialogHelper.showPopup(this, anchorView, popView);
            break;
        default:
            break;
        }
    }

    private void showConfirmDialog() {
        DurationPopup dialog = new DurationPopup(this);
        dialog.setCallback(new ShutdownRequestCallback(this));
        // Shown over the root view rather than the anchor itself, unlike the lock popup.
        dialog.showAt(anchorView.getRootView());
    }

    @Override
    public void finish() {
        // Dismissed before super.finish so the popup does not outlive the activity; every exit
        // through finish, including the state callbacks, passes here.
        DialogHelper.dismiss();
        super.finish();
    }

    private void sendLockRequest() {
        Lumo lumo = WatchServiceMgr.getInstance().getLumo();
        // Same request shape as the screen capture request: client info header body, kind 2,
        // secure, queue 2; only the path differs.
        BaseJsonRequest request = new RequestBuilder().setPath(lumo.api() + "/cgi/pc_lock.mo")
                .setBody(ClientInfoHeader.create(this, lumo).toString()).setTimeoutMs(0)
                .setListener(new ShutdownResponseHandler(this))
                .setErrorListener(new ShutdownErrorHandler(this)).setKind(2)
                .setSecure(true).build();
        VolleyQueues.getQueue(2).add(request);
    }

    /** Asks the PC to lock its screen (for ShutdownClickListener). */
    public static void requestLock(ShutDownActivity activity) {
        activity.sendLockRequest();
    }

    /** The view the confirmation popups are shown over. */
    public static TextView getAnchorView(ShutDownActivity activity) {
        return activity.anchorView;
    }
}
