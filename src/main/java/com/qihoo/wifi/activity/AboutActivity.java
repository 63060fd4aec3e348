/*
 * Shows the About screen: the current version prefixed with "V", a check-update entry, and buttons
 * that copy the WeChat and Weibo account texts. Each view gets its own listener object that holds
 * this activity, and only the check-update view routes through this class's onClick. Checking for
 * updates first tests connectivity and shows a short toast when offline. Otherwise it launches
 * UpdateScreen with update_notify_type 1. The data hooks from BaseActivity are empty, and a
 * network drop leaves the screen open.
 */
package com.qihoo.wifi.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.qihoo.wifi.R;
import com.qihoo.wifi.base.BaseActivity;
import com.qihoo360.mobilesafe.update.UpdateScreen;

import unnamed.ActivityViewHelper;
import unnamed.AboutClickListener;
import unnamed.AboutIdleClickListener;
import unnamed.AboutInertClickListener;
import unnamed.AboutSilentClickListener;
import unnamed.AppConfig;
import unnamed.CopyWechatAccountListener;
import unnamed.CopyWeiboAccountListener;
import unnamed.FileUtils;

public class AboutActivity extends BaseActivity implements View.OnClickListener {
    private TextView checkUpdateView;
    private int clickCount = 0;

    @Override // android.support.v4.app.FragmentActivity, android.app.Activity
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        ActivityViewHelper.setTitleWithBack(this, R.string.about_dialog_title, false);
        TextView versionName = (TextView) findViewById(R.id.current_version);
        // The label is built from AppConfig.versionName, for example "3.0" becomes "V3.0".
        versionName.setText("V" + AppConfig.versionName);
        this.checkUpdateView = (TextView) findViewById(R.id.check_update);
        this.checkUpdateView.setOnClickListener(this);
        View version = findViewById(R.id.version);
        version.setOnClickListener(new AboutClickListener(this));
        TextView account1 = (TextView) findViewById(R.id.public_id_wechat);
        View copyWechatAccountView = findViewById(R.id.copy_wechat_btn);
        // Each copy listener receives the TextView holding the account text, so it copies whatever
        // that view currently shows.
        copyWechatAccountView.setOnClickListener(new CopyWechatAccountListener(this, account1));
        TextView account2 = (TextView) findViewById(R.id.public_id_weibo);
        View copyWeiboAccountView = findViewById(R.id.copy_weibo_btn);
        copyWeiboAccountView.setOnClickListener(new CopyWeiboAccountListener(this, account2));
        // These three views are looked up by raw resource id, and each is given its own listener
        // that holds this activity.
        findViewById(2131231143).setOnClickListener(new AboutIdleClickListener(this));
        findViewById(2131231144).setOnClickListener(new AboutSilentClickListener(this));
        findViewById(2131231142).setOnClickListener(new AboutInertClickListener(this));
    }

    @Override // com.qihoo.wifi.base.BaseActivity
    protected void loadData() {
    }

    @Override // com.qihoo.wifi.base.BaseActivity
    protected void releaseData() {
    }

    @Override // com.qihoo.wifi.base.BaseActivity
    protected void onSupervisionOn() {
        // When called, this hook leaves the screen: it opens MainActivity with reset_pager and
        // finishes this activity. onServerOn does the same.
        startActivity(new Intent(this, MainActivity.class).putExtra("reset_pager", true));
        finish();
    }

    @Override // com.qihoo.wifi.base.BaseActivity
    protected void onServerOn() {
        startActivity(new Intent(this, MainActivity.class).putExtra("reset_pager", true));
        finish();
    }

    /**
     * Left empty, so this screen stays open when the network drops.
     */
    @Override // com.qihoo.wifi.base.BaseActivity
    protected void onNetworkDisconnected() {
    }

    /**
     * Launches this screen through an explicit intent with no extras, since onCreate reads none.
     */
    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, AboutActivity.class);
        context.startActivity(intent);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        // Only the check-update view is registered with this listener; any other id falls through
        // and does nothing.
        switch (v.getId()) {
            case R.id.check_update /* 2131231136 */:
                checkUpdate();
                return;
            default:
                return;
        }
    }

    private void checkUpdate() {
        // Offline devices get only the toast, and UpdateScreen is not opened.
        if (!FileUtils.isNetworkConnected(this)) {
            Toast.makeText(this, "请检查网络状态", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            Intent updateIntent = new Intent(this, UpdateScreen.class);
            updateIntent.putExtra("update_notify_type", 1);
            // Any exception while starting UpdateScreen is swallowed, so the tap then has no
            // visible effect.
            startActivity(updateIntent);
        } catch (Exception e) {
        }
    }
}
