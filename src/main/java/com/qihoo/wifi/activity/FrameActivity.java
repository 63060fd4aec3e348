/*
 * Main sliding-menu frame of the app. It creates the menu and tab host fragments, listens for
 * download and connection-state updates, starts a BackupManager and runs an update check at most
 * once per calendar day. onResume registers the connection listener, sets the Wi-Fi icon state and
 * refreshes the tabs and menu; onPause unregisters the listener. Back is handled in order: close
 * the open menu, let the tab host consume it, or else run a two-press exit. On the second press
 * the user is asked to confirm if an upload, download or backup is busy.
 */
package com.qihoo.wifi.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.widget.Toast;

import com.selsavan.activity.SlideActivity;
import com.qihoo.wifi.R;
import com.qihoo.wifi.fragment.MenuFragment;
import com.qihoo.wifi.fragment.TabHostFragment;
import com.qihoo360.mobilesafe.update.UpdateScreen;

import java.text.SimpleDateFormat;
import java.util.Date;

import unnamed.BackupManager;
import unnamed.ConnectionListenerImpl;
import unnamed.DialogHelper;
import unnamed.DownloadListener2;
import unnamed.DownloadListenerImpl;
import unnamed.DownloadManager;
import unnamed.ExitBackupListener;
import unnamed.ExitDownloadListener;
import unnamed.ExitUploadListener;
import unnamed.FrameHandler;
import unnamed.Logger;
import unnamed.OpenedListener;
import unnamed.PrefUtil;
import unnamed.StateListener;
import unnamed.UploadManager;
import unnamed.WatchServiceMgr;
import unnamed.WifiState;
import unnamed.WifiStateHelper;

public class FrameActivity extends SlideActivity {
    private boolean backPressedOnce = false;
    private Toast toast;
    /**
     * FrameHandler is built from this activity and receives the delayed message 0 sent on the
     * first back press.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new FrameHandler(this);
    
    /**
     * Set in createContentFragment and used by onResume and back handling, so both of those rely
     * on it already being created.
     */
    public TabHostFragment tabHostFragment;
    MenuFragment menuFragment;

    UploadManager uploadManager;
    private DownloadManager downloadManager;
    private BackupManager backupManager;

    WatchServiceMgr connectionWatcher;

    private DownloadListener2 downloadListener = new DownloadListenerImpl(this);
    private StateListener connectionListener = new ConnectionListenerImpl(this);

    @Override
    public Fragment createMenuFragment() {
        menuFragment = new MenuFragment();
        return (menuFragment);
    }

    @Override
    public SlideFragment createContentFragment() {
        this.tabHostFragment = new TabHostFragment();
        return (this.tabHostFragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // connection state: the live session's state changes
        connectionWatcher = WatchServiceMgr.getInstance();

        // upload file
        uploadManager = UploadManager.getInstance(this);

        // download files
        downloadManager = DownloadManager.getInstance();
        // Added here and removed in onDestroy, so the listener lasts as long as this activity.
        downloadManager.addListener(downloadListener);

        // start backup manager
        backupManager = new BackupManager(this);
        // This manager is only started here; handleBackPress asks it whether a backup is running.
        backupManager.start();

        slidingMenu.setOnOpenedListener(new OpenedListener(this));

        // check for a new version once a day
        checkUpdate();
    }

    @Override
    public void onResume() {
        // Registered on each resume and removed on each pause, so connection updates reach the
        // frame only while it is in the foreground.
        connectionWatcher.addScanListener(connectionListener);

        // Icon state 2 means connected (online, authorising or authorised), 1 means connecting or
        // disconnected, and 0 covers every other state.
        if (connectionWatcher.getStateCode() >= WifiState.CONNECTED) {
            WifiStateHelper.setIconState(2);
        } else if (connectionWatcher.getStateCode() == WifiState.CONNECTING ||
        		connectionWatcher.getStateCode() == WifiState.DISCONNECTED) {
            WifiStateHelper.setIconState(1);
        } else {
            WifiStateHelper.setIconState(0);
        }

        // The tab host and menu are refreshed before super.onResume.
        tabHostFragment.refreshIfChanged();

        // refresh the menu
        menuFragment.refreshStatus();

        super.onResume();
    }

    @Override
    public void onPause() {
        connectionWatcher.removeScanListener(connectionListener);

        super.onPause();
    }

    @Override
    public void onDestroy() {
        downloadManager.removeListener(downloadListener);

        super.onDestroy();
    }

    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, FrameActivity.class);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.activity_in_anim,
                R.anim.acitivity_out_anim);
    }

    // opens or closes the menu
    public void toggleMenu() {
        slidingMenu.toggle();
    }

    /**
     * True while the download manager reports at least one active download.
     */
    public boolean hasDownloads() {
        return downloadManager.getActiveCount() > 0;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For the back key handled stays false, so the method returns false even after acting on
        // the key.
        boolean handled = false;
        //return键的触发
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (slidingMenu.isMenuShowing()) {
                closeMenu();
            } else if (!tabHostFragment.handleBackPress()) {
                handleBackPress();
            }
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return (handled);
    }

    //退出app的toast
    private void handleBackPress() {
        // The first press sets the flag, shows the toast and sends message 0 two seconds later. A
        // press while the flag is still set goes to the else branch.
        if (!this.backPressedOnce) {
            this.backPressedOnce = true;
            // Any earlier toast is cancelled so that toasts do not queue up.
            if (toast != null) {
                toast.cancel();
            }
            toast = Toast.makeText(getApplicationContext(), "再次按返回键退出", Toast.LENGTH_SHORT);
            toast.show();
            handler.sendEmptyMessageDelayed(0, 2000L);// message 0 after 2 seconds
        } else {
            // second press: confirm if work is still running, otherwise exit
            if (toast != null) {
                toast.cancel();
            }

            // Checks uploads, then active downloads, then a running backup; only the first busy
            // one is confirmed. The app exits directly only when none is busy.
            if (uploadManager.getRunningThreads().size() > 0) {
                DialogHelper.showDialog(this, findViewById(R.id.content), DialogHelper.DEFAULT_THEME,
                        "确定要退出吗？", "您正在上传文件，退出会终止文件上传！", "退出", new ExitUploadListener(this));
            } else if (downloadManager.getActiveCount() > 0) {
                DialogHelper.showDialog(this, findViewById(R.id.content), DialogHelper.DEFAULT_THEME,
                        "确定要退出吗？", "您正在下载文件，退出会终止文件下载！", "退出", new ExitDownloadListener(this));
            } else if (backupManager.isRunning()) {
                DialogHelper.showDialog(this, findViewById(R.id.content), DialogHelper.DEFAULT_THEME,
                        "确定要退出吗？", "您正在备份照片，退出会终止备份照片！", "退出", new ExitBackupListener(this));
            } else {
                exit();
            }
        }
    }

    /**
     * Lets code outside the class clear or set the double-press flag.
     */
    public static void setBackPressedOnce(FrameActivity activity, boolean backPressedOnce) {
        activity.backPressedOnce = backPressedOnce;
    }

    public static MenuFragment getMenuFragment(FrameActivity activity) {
        return activity.menuFragment;
    }

    /** Leaves the app: the process exits. */
    public static void exit(FrameActivity activity) {
        activity.exit();
    }

    private void exit() {
        // Ends the process at once; the activity lifecycle callbacks such as onDestroy do not run.
        System.exit(0);
    }

    @Override
    public void finish() {
        // The PC session is the live watch service's, which outlives the frame; nothing is shut
        // down here.
        super.finish();
    }

    /**
     * Compares today's eight-digit yyyyMMdd string with the one stored at the last check. On the
     * first run the stored value does not match, so the check runs.
     */
    private void checkUpdate() {
    	//Get the last update time
        String lastUpdateDateStr = PrefUtil.getString(this, "LAST_UPDATE_DATE");
        long curTime = System.currentTimeMillis();
        Date curDate = new Date(curTime);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        String curDateStr = sdf.format(curDate);

        Logger.logDebug("checkNewVersion", "lastUpdateDateStr = " + lastUpdateDateStr
                + " curDateStr = " + curDateStr);

        //If the date is the same as last time, don't update checks
        if (curDateStr.equals(lastUpdateDateStr)) {
            Logger.logDebug("checkNewVersion", "checkNewWeather() same date, not to check update");
        } else {
            Logger.logDebug("checkNewVersion", "checkNewWeather() different date, check update");
            // The date is stored before the update screen is launched, so a failed check is not
            // retried the same day.
            PrefUtil.putString(this, "LAST_UPDATE_DATE", curDateStr);
            Intent updateIntent = new Intent(this, UpdateScreen.class);//Realize the update check
            updateIntent.putExtra("update_notify_type", 1);
            startActivity(updateIntent);
        }
    }
}
