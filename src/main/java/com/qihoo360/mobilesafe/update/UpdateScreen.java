package com.qihoo360.mobilesafe.update;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.qihoo360.mobilesafe.common.ui.dialog.CommonDialogNoticeBase.ButtonStyle;
import com.qihoo360.mobilesafe.common.ui.dialog.CommonDialogNoticeBase.TitleStyle;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import unnamed.CancelDialogButtonHandler;
import unnamed.CancelDialogButtonListener;
import unnamed.CancelDialogClickListener;
import unnamed.CancelScreenAction;
import unnamed.CancelScreenCallback;
import unnamed.CancelScreenDialogListener;
import unnamed.CancelScreenListener;
import unnamed.CancelScreenOptionListener;
import unnamed.DialogDismissClickListener;
import unnamed.DialogHelper2;
import unnamed.DismissDialogClickListener;
import unnamed.DismissScreenHandler;
import unnamed.FileUtils4;
import unnamed.LayoutIds2;
import unnamed.ScreenCloseButtonHandler;
import unnamed.ScreenCloseButtonListener;
import unnamed.ScreenCloseClickListener;
import unnamed.ScreenRetryClickListener;
import unnamed.ServiceStartClickListener;
import unnamed.SettingsOpenClickListener;
import unnamed.StringIds2;
import unnamed.TextNoticeDialog;
import unnamed.UpdateButtonClickListener;
import unnamed.UpdateNotifyReceiver;
import unnamed.UpgradePrefs;
import unnamed.ViewIds2;

/**
 * The update screen. update_notify_type 1 (About) checks for a new version through
 * UpdateScreenHiddenService; 2-4 (a notification after a check) show the result; 5 (a
 * notification after a download in the background) installs the package; without a type (the
 * progress notification) it shows the running download. Its dialogs offer the download, warn
 * about a mobile or missing network, and retry after a failure.
 */
public class UpdateScreen extends Activity {

    private UpdateProgressView checkProgressView;
    private View downloadLayout;
    private ProgressBar downloadProgressBar;
    private TextView downloadProgressText;
    private UpdateDownloadFlipView downloadIndicator;
    private TextNoticeDialog dialog;
    private boolean backgroundUpdate = false;
    private boolean downloadStarted = false;
    private final UpdateNotifyReceiver notifyReceiver = new UpdateNotifyReceiver(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds2.update_screen);
        checkProgressView = (UpdateProgressView) findViewById(ViewIds2.sysclear_update_progress_view);
        downloadLayout = findViewById(ViewIds2.update_screen_progress_layout);
        downloadProgressBar = (ProgressBar) findViewById(ViewIds2.update_screen_progress_bar);
        downloadProgressText = (TextView) findViewById(ViewIds2.update_screen_progress_text);
        downloadIndicator = (UpdateDownloadFlipView) findViewById(ViewIds2.sysclear_update_uparrow);
        findViewById(ViewIds2.sysclear_update_close).setOnClickListener(new ScreenCloseClickListener(this));
        findViewById(ViewIds2.sysclear_update_button).setOnClickListener(new ServiceStartClickListener(this));
        registerReceiver(notifyReceiver, new IntentFilter(UpdateScreenHiddenService.ACTION_UPDATE_NOTIFY));

        int type = getIntent().getIntExtra("update_notify_type", 0);
        if (type == 1) {
            startCheck();
        } else if (type >= 2 && type <= 4) {
            onCheckFinished(this);
        } else if (type == 5) {
            onDownloadFinished(this);
        } else if (UpdateScreenHiddenService.bDownloading) {
            // Opened from the progress notification: the download goes on in the background.
            backgroundUpdate = true;
            downloadStarted = true;
            showDownload();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(notifyReceiver);
        DialogHelper2.dismissSafely(dialog);
        // Leaving the screen without "run in background" ends the check or download.
        if (!backgroundUpdate) {
            stopService(new Intent(this, UpdateScreenHiddenService.class));
        }
    }

    private void startCheck() {
        downloadStarted = false;
        checkProgressView.setProgress(0);
        checkProgressView.setStatusText(getString(StringIds2.update_screen_connecting));
        startHiddenService(UpdateScreenHiddenService.START_CHECK);
    }

    private void startHiddenService(int type) {
        Intent intent = new Intent(this, UpdateScreenHiddenService.class);
        intent.putExtra(UpdateScreenHiddenService.EXTRA_START_TYPE, type);
        startService(intent);
    }

    private void showDownload() {
        checkProgressView.setVisibility(View.GONE);
        downloadLayout.setVisibility(View.VISIBLE);
        downloadIndicator.startAnimation();
    }

    /** A notice with the given title, text and style, replacing the one shown. */
    private TextNoticeDialog showNotice(int title, CharSequence text, ButtonStyle style) {
        DialogHelper2.dismissSafely(dialog);
        dialog = new TextNoticeDialog(this, TitleStyle.TITLE_STYLE_TYPE_BLUE, style);
        dialog.setTitle(title);
        dialog.setContentText(text);
        return dialog;
    }

    /** Closes the screen. */
    public static void finishScreen(UpdateScreen screen) {
        screen.finish();
    }

    /** Downloads the new version: the download view replaces the check view. */
    public static void startUpdate(UpdateScreen screen) {
        DialogHelper2.dismissSafely(screen.dialog);
        screen.downloadStarted = true;
        screen.showDownload();
        screen.startHiddenService(UpdateScreenHiddenService.START_DOWNLOAD);
    }

    /** Runs again what failed: the download, or else the check. */
    public static void retryUpdate(UpdateScreen screen) {
        DialogHelper2.dismissSafely(screen.dialog);
        if (screen.downloadStarted) {
            startUpdate(screen);
        } else {
            screen.startCheck();
        }
    }

    /** No network: offers the network settings; cancelling closes the screen. */
    public static void showNoNetworkDialog(UpdateScreen screen) {
        TextNoticeDialog dlg = screen.showNotice(StringIds2.update_screen_network_failed, screen.getString(StringIds2.update_screen_network_failed), ButtonStyle.BTN_STYLE_TYPE_LEFT_GRAY_RIGHT_BLUE);
        dlg.setLeftButtonText(screen.getString(StringIds2.update_screen_cancel));
        dlg.setLeftButtonClickListener(new CancelDialogClickListener(screen, dlg));
        dlg.setRightButtonText(screen.getString(StringIds2.update_screen_network_setting));
        dlg.setRightButtonClickListener(new SettingsOpenClickListener(screen, dlg));
        dlg.setOnCancelListener(new CancelScreenDialogListener(screen));
        dlg.show();
    }

    /** Not on Wi-Fi: asks before downloading over the mobile network. */
    public static void showMobileNetworkDialog(UpdateScreen screen) {
        TextNoticeDialog dlg = screen.showNotice(StringIds2.update_screen_dlg_update_tips, screen.getString(StringIds2.update_screen_v6_notwifi_tips), ButtonStyle.BTN_STYLE_TYPE_LEFT_GRAY_RIGHT_BLUE);
        dlg.setLeftButtonText(screen.getString(StringIds2.update_screen_cancel));
        dlg.setLeftButtonClickListener(new CancelDialogButtonListener(screen, dlg));
        dlg.setRightButtonText(screen.getString(StringIds2.update_find_new_version_ok));
        dlg.setRightButtonClickListener(new DialogDismissClickListener(screen, dlg));
        dlg.setOnCancelListener(new CancelScreenListener(screen));
        dlg.show();
    }

    /** The settings screen SettingsOpenClickListener tries first. */
    public static Intent getNetworkSettingsIntent(UpdateScreen screen) {
        return new Intent("android.settings.WIFI_SETTINGS");
    }

    /** "Later" on the new-version dialog: remembers when it was offered and closes the screen. */
    public static void onNoticeDismissed(UpdateScreen screen) {
        UpgradePrefs.setPromoteInMainscreenLastTime(System.currentTimeMillis());
        screen.finish();
    }

    /** Keeps the work running after the screen closes. */
    public static void setBackgroundUpdate(UpdateScreen screen, boolean background) {
        screen.backgroundUpdate = background;
    }

    public static UpdateProgressView getCheckProgressView(UpdateScreen screen) {
        return screen.checkProgressView;
    }

    public static ProgressBar getDownloadProgressBar(UpdateScreen screen) {
        return screen.downloadProgressBar;
    }

    public static TextView getDownloadProgressText(UpdateScreen screen) {
        return screen.downloadProgressText;
    }

    public static UpdateDownloadFlipView getDownloadIndicator(UpdateScreen screen) {
        return screen.downloadIndicator;
    }

    /**
     * The check's result, from UpgradePrefs: a failure offers a retry, a newer version offers the
     * download, else the app is up to date.
     */
    public static void onCheckFinished(UpdateScreen screen) {
        if (screen.isFinishing()) {
            return;
        }
        String version = UpgradePrefs.getVersion();
        if (UpgradePrefs.getUpdateStatus() < 0) {
            TextNoticeDialog dlg = screen.showNotice(StringIds2.update_screen_update_failed, screen.getString(StringIds2.update_screen_server_failed), ButtonStyle.BTN_STYLE_TYPE_LEFT_GRAY_RIGHT_BLUE);
            dlg.setLeftButtonText(screen.getString(StringIds2.update_screen_cancel));
            dlg.setLeftButtonClickListener(new CancelDialogButtonHandler(screen, dlg));
            dlg.setRightButtonText(screen.getString(StringIds2.update_screen_need_redownload));
            dlg.setRightButtonClickListener(new ScreenRetryClickListener(screen));
            dlg.setOnCancelListener(new CancelScreenOptionListener(screen));
            dlg.show();
        } else if (!TextUtils.isEmpty(version)) {
            String desc = UpgradePrefs.getDesc();
            TextNoticeDialog dlg = screen.showNotice(StringIds2.update_find_new_version_title,
                    screen.getString(StringIds2.update_screen_notify_new_version_avail, version) + (TextUtils.isEmpty(desc) ? "" : "\n" + desc),
                    ButtonStyle.BTN_STYLE_TYPE_LEFT_GRAY_RIGHT_BLUE);
            dlg.setLeftButtonText(screen.getString(StringIds2.update_screen_cancel));
            dlg.setLeftButtonClickListener(new DismissDialogClickListener(screen, dlg));
            dlg.setRightButtonText(screen.getString(StringIds2.update_find_new_version_ok));
            dlg.setRightButtonClickListener(new UpdateButtonClickListener(screen));
            dlg.setOnCancelListener(new CancelScreenAction(screen));
            dlg.show();
        } else {
            TextNoticeDialog dlg = screen.showNotice(StringIds2.update_last_version_title, screen.getString(StringIds2.update_screen_done), ButtonStyle.BTN_STYLE_TYPE_SINGLE_BLUE);
            dlg.setLeftButtonText(screen.getString(StringIds2.update_screen_i_know));
            dlg.setLeftButtonClickListener(new ScreenCloseButtonListener(screen));
            dlg.setOnDismissListener(new DismissScreenHandler(screen));
            dlg.show();
        }
    }

    /**
     * The download's end: a package that matches its MD5 is handed to the installer and the screen
     * closes; otherwise the failure is shown with a retry.
     */
    public static void onDownloadFinished(UpdateScreen screen) {
        if (screen.isFinishing()) {
            return;
        }
        String path = UpgradePrefs.getSourcePath();
        String md5 = UpgradePrefs.getMd5();
        if (UpgradePrefs.getUpdateStatus() >= 0 && !TextUtils.isEmpty(path) && new File(path).isFile()
                && (TextUtils.isEmpty(md5) || md5.equalsIgnoreCase(FileUtils4.getFileMd5(path)))) {
            Intent install = new Intent(Intent.ACTION_VIEW);
            install.setDataAndType(Uri.fromFile(new File(path)), "application/vnd.android.package-archive");
            install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            screen.startActivity(install);
            screen.finish();
            return;
        }
        screen.downloadStarted = true;
        TextNoticeDialog dlg = screen.showNotice(StringIds2.update_screen_update_failed, screen.getString(StringIds2.update_screen_package_download_failed), ButtonStyle.BTN_STYLE_TYPE_LEFT_GRAY_RIGHT_BLUE);
        dlg.setLeftButtonText(screen.getString(StringIds2.update_screen_button_cancel_update));
        dlg.setLeftButtonClickListener(new ScreenCloseButtonHandler(screen));
        dlg.setRightButtonText(screen.getString(StringIds2.update_screen_need_redownload));
        dlg.setRightButtonClickListener(new ScreenRetryClickListener(screen));
        dlg.setOnCancelListener(new CancelScreenCallback(screen));
        dlg.show();
    }

    /** Date (yyyy-MM-dd) of the last data-file update, shown in the "updated" notification. */
    public static String getVirusDbVersion(Context context) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(UpgradePrefs.getLastUpdateVirusDbTimestamp()));
    }
}
