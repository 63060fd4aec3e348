/*
 * Settings screen for creating a desktop shortcut, switching the notification and clipboard flags,
 * and choosing the phone folder files are saved to. onCreate reads both flags (default true) and
 * the "file_path" preference (default "/sdcard/SampleShare/") and attaches change callbacks that
 * receive the check views. A shortcut tap creates the shortcut, shows a dialog and posts
 * ShortcutCreatedTask 500 ms later; a path tap opens SelectPhonePathActivity, and onActivityResult
 * stores the returned "path" and refreshes the cell. toDisplayPath shortens known storage prefixes
 * for display only, so the stored preference keeps the full path.
 */
package com.qihoo.wifi.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.qihoo.wifi.R;
import com.qihoo.wifi.appkit.view.SimpleListCell;
import com.qihoo.wifi.appkit.view.SimpleListCheck;
import com.qihoo.wifi.base.BaseActivity;

import unnamed.PrefsUtil;
import unnamed.SystemUtils2;
import unnamed.SettingsPrefs;
import unnamed.ActivityViewHelper;
import unnamed.NotificationSwitchCallback;
import unnamed.ClipboardSwitchCallback;
import unnamed.ShortcutCreatedTask;
import unnamed.LoadingDialog2;

public class SettingActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Created on the first shortcut tap, reused afterwards, dismissed and cleared in onDestroy,
     * and exposed through getShortcutDialog.
     */
    private LoadingDialog2 shortcutDialog;
    private SimpleListCell pathCell;
    /** Request code of the save-folder picker. */
    private static final int REQUEST_SELECT_PATH = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        // Sets the title from the string resource, with the boolean passed through to
        // ActivityViewHelper.
        ActivityViewHelper.setTitleWithFinish(this, R.string.setting_titile, true);

        findViewById(R.id.shortcut).setOnClickListener(this);

        SimpleListCheck notificationCheck = (SimpleListCheck) findViewById(R.id.notification);
        notificationCheck.setChecked(SettingsPrefs.loadFlag(this, "notification", true));
        notificationCheck.setOnChangeListener(new NotificationSwitchCallback(this, notificationCheck));

        SimpleListCheck clipboardCheck = (SimpleListCheck) findViewById(R.id.auto_clipboard);
        // Below Honeycomb (API 11) the clipboard row is hidden, but its stored flag and listener
        // are still set up.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            clipboardCheck.setVisibility(View.GONE);
        }
        clipboardCheck.setChecked(SettingsPrefs.loadFlag(this, "clipboard", true));
        clipboardCheck.setOnChangeListener(new ClipboardSwitchCallback(this, clipboardCheck));

        pathCell = (SimpleListCell) findViewById(R.id.file_path);
        // The raw stored path is kept; only its display form goes into the cell.
        String p = PrefsUtil.getString2(this, "file_path", "/sdcard/SampleShare/");
        pathCell.setMeta(toDisplayPath(p));
        pathCell.setOnClickListener(this);
    }

    /**
     * Starts this screen with no extras; onCreate reads everything it shows from preferences.
     */
    public static void launch(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, SettingActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.shortcut:
                if (shortcutDialog == null) {
                    shortcutDialog = LoadingDialog2.createWithLayout(this, R.layout.loading_layout_normal);
                }
                // The shortcut is requested before the dialog appears; the dialog only covers the
                // 500 ms wait.
                SystemUtils2.createDesktopShortcut(this);
                shortcutDialog.setMessage("\u6b63\u5728\u521b\u5efa\u5feb\u6377\u65b9\u5f0f...");
                shortcutDialog.show();
                // Posting on pathCell runs ShortcutCreatedTask on the UI thread after 500 ms; it
                // receives this activity and can reach the dialog through getShortcutDialog.
                pathCell.postDelayed(new ShortcutCreatedTask(this), 500);
                break;
            case R.id.file_path:
                // The save folder is picked in SelectPhonePathActivity; its result lands in onActivityResult.
                startActivityForResult(new Intent(this, SelectPhonePathActivity.class), REQUEST_SELECT_PATH);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The folder picked in SelectPhonePathActivity becomes the save folder ("file_path").
        if (requestCode == REQUEST_SELECT_PATH && resultCode == RESULT_OK && data != null) {
            String path = data.getStringExtra("path");
            PrefsUtil.putString2(this, "file_path", path);
            pathCell.setMeta(toDisplayPath(path));
        }
    }

    /**
     * For example "/storage/emulated/0/Download" becomes a storage label followed by "/Download",
     * and "/storage/sdcard1/x" becomes "/sdcard1/x". The default "/sdcard/SampleShare/" matches no
     * prefix and is shown as is. After startsWith succeeds, indexOf always returns 0, so the
     * substring starts right after the prefix.
     */
    private String toDisplayPath(String source) {
        String destPath = null;

        if (source.startsWith("/storage/emulated/0")) {
            int start = source.indexOf("/storage/emulated/0");
            destPath = "手机存储" + source.substring(start + "/storage/emulated/0".length(), source.length());
        } else if (source.startsWith("/storage/sdcard1")) {
            int start = source.indexOf("/storage/sdcard1");
            destPath = "/sdcard1" + source.substring(start + "/storage/sdcard1".length(), source.length());
        } else if (source.startsWith("/storage/sdcard0")) {
            int start = source.indexOf("/storage/sdcard0");
            destPath = "/sdcard0" + source.substring(start + "/storage/sdcard0".length(), source.length());
        } else {
            destPath = source;
        }

        return destPath;
    }

    @Override
    protected void onDestroy() {
        // Dismissing before super keeps the dialog window from outliving the activity; clearing
        // the field makes getShortcutDialog return null afterwards.
        if (shortcutDialog != null) {
            shortcutDialog.dismiss();
            shortcutDialog = null;
        }
        super.onDestroy();
    }

    public static LoadingDialog2 getShortcutDialog(SettingActivity activity) {
        return activity.shortcutDialog;
    }

    public static SimpleListCell getPathCell(SettingActivity activity) {
        return activity.pathCell;
    }

    @Override
    protected void loadData() {}

    @Override
    protected void releaseData() {}

    @Override
    protected void onSupervisionOn() {
        // Returns to MainActivity with reset_pager true and finishes; onServerOn and
        // onNetworkDisconnected do the same.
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
}
