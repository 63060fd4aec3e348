/*
 * Settings screen that lists backup categories as check rows. It loads BackupSettings, adds one
 * row for each BackupItem the settings report as available and ties each row to a
 * CategoryChangeListener for that item, then releases the settings when destroyed. The screen
 * closes whenever the watch service is not connected on resume.
 */
package com.qihoo.wifi.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.qihoo.wifi.appkit.view.SimpleListCheck;
import com.qihoo.wifi.R;

import unnamed.BackupItem;
import unnamed.BackupSettings;
import unnamed.CategoryChangeListener;
import unnamed.HeaderUtil;
import unnamed.SizeFormatter;
import unnamed.UiUtils;
import unnamed.WatchServiceMgr;
import unnamed.WifiState;

public class BackupSettingActivity extends Activity {
    private BackupSettings backupSettings;

    /**
     * Gives code outside the class the settings object that the rows edit.
     */
    public static BackupSettings getBackupSettings(BackupSettingActivity activity) {
        return activity.backupSettings;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_backup_setting);

        HeaderUtil.setTitle(this, getString(R.string.title_bakeup_setting), 20482);

        backupSettings = new BackupSettings(this);

        // Loading must come before the loop, because isAvailable and isChecked below read the
        // loaded values.
        backupSettings.load();

        LinearLayout viewCameras = (LinearLayout) findViewById(R.id.viewCameras);

        // Rows follow the order of BackupItem.ITEMS, and unavailable items are skipped, so there
        // can be fewer rows than items.
        for (int i = 0; i < BackupItem.ITEMS.length; i++) {
            BackupItem item = BackupItem.ITEMS[i];

            if (backupSettings.isAvailable(item)) {
                SimpleListCheck cell = new SimpleListCheck(this);
                cell.textView.setText(item.label);
                cell.textView.setTextSize(15);
                cell.textView.setPadding(UiUtils.dp2px(this, 10), 0, 0, 0);
                cell.textView.setTextColor(0xFF333333);
                cell.iconView.setImageResource(item.iconRes);
                cell.setDisableColor(0xFFCCCCCC);
                cell.setEnableColor(0xFF9157BA);
                cell.setLineColor(0xFFF5F5F5);
                cell.setBackgroundResource(R.drawable.btn_list_cell);
                cell.setClickable(true);

                // The initial check state comes from the loaded settings for the item's type.
                cell.setChecked(backupSettings.isChecked(item.type), false);

                cell.setOnChangeListener(new CategoryChangeListener(this, item));

                // Each row fills the width and is 55 dp tall.
                viewCameras.addView(cell,
                        new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UiUtils.dp2px(this, 55)));
            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Checked on every return to the screen; the screen leaves while the service is not
        // connected (online, authorising or authorised).
        if (WatchServiceMgr.getInstance().getStateCode() < WifiState.CONNECTED) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        // Pairs with the load in onCreate; the settings object is released before the activity's
        // own teardown.
        backupSettings.release();
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
        SizeFormatter.exitAnimation(this);
    }

    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, BackupSettingActivity.class);
        context.startActivity(intent);
        SizeFormatter.enterAnimation(context);
    }
}
