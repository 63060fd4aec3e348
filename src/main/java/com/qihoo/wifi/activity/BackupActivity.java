/*
 * Screen that drives photo backup to a connected PC and shows its progress. onCreate builds the
 * views, then attaches a PhotoWatcher and a BackupManager to listener objects built from this
 * activity, and starts both. The static accessors and setters are the route those listeners use to
 * reach the private views and the shared counters. If the manager already has a backup running,
 * the screen redraws it from the static counters; otherwise it shows how long ago the last backup
 * was. Lifecycle methods pause, resume and release the watcher and manager, and showBackupComplete
 * or showBackupFailed return the views to their idle look.
 */
package com.qihoo.wifi.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.qihoo.wifi.appkit.view.Circle;
import com.qihoo.wifi.appkit.view.Loading;
import com.qihoo.wifi.appkit.view.ProgressCircle;
import com.qihoo.wifi.R;
import com.qihoo.wifi.lumo.LumoInfo;

import unnamed.BackupListener;
import unnamed.BackupListenerImpl;
import unnamed.BackupManager;
import unnamed.BackupManagerListener;
import unnamed.BackupManagerListenerImpl;
import unnamed.BackupClickListener;
import unnamed.FormatUtil;
import unnamed.HeaderUtil;
import unnamed.PhotoWatcher;
import unnamed.SizeFormatter;
import unnamed.UiUtils;
import unnamed.WatchServiceMgr;
import unnamed.WifiState;

public class BackupActivity extends Activity {
    private TextView titleText;
    private TextView metaText;
    private TextView pathTipsText;
    private Circle handCircle;
    private ProgressCircle progressCircle;
    private ImageView handShakeImage;
    private ProgressBar progressBar;
    private Loading loadingView;

    private PhotoWatcher photoWatcher;
    private BackupManager backupManager;

    private View backupListView;
    private boolean running;
    
    // backup counters and progress
    private static int doneCount; 
    /**
     * Like doneCount above, backupCount and progress are static, so they outlive one instance of
     * this screen; a new instance opened while a backup runs redraws from them in onCreate.
     * progress is treated as a percentage there.
     */
    private static int backupCount;
    private static float progress;
    
    private long startTime = 0;
    
    // popup Window
    private PopupWindow popupWindow;
    
    /**
     * One click listener instance serves the header's right text, the hand-shake image and the
     * backup list view.
     */
    View.OnClickListener clickListener = new BackupClickListener(this);
    

    /**
     * Given to the PhotoWatcher in onCreate.
     */
    public BackupListener listener = new BackupListenerImpl(this);

    /**
     * Given to the BackupManager in onCreate, and also called directly there to redraw a backup
     * that is already running.
     */
    BackupManagerListener managerListener = new BackupManagerListenerImpl(this);
    


    /**
     * Static accessors like this one take the activity as an argument and give code outside the
     * class its private views and state.
     */
    public static ImageView getHandShakeImage(BackupActivity activity) {
        return activity.handShakeImage;
    }

    public static ProgressBar getProgressBar(BackupActivity activity) {
        return activity.progressBar;
    }

    public static TextView getTitleText(BackupActivity activity) {
        return activity.titleText;
    }

    public static TextView getMetaText(BackupActivity activity) {
        return activity.metaText;
    }

    public static Circle getHandCircle(BackupActivity activity) {
        return activity.handCircle;
    }

    public static Loading getLoadingView(BackupActivity activity) {
        return activity.loadingView;
    }

    public static ProgressCircle getProgressCircle(BackupActivity activity) {
        return activity.progressCircle;
    }

    public static PhotoWatcher getPhotoWatcher(BackupActivity activity) {
        return activity.photoWatcher;
    }

    public static BackupManager getBackupManager(BackupActivity activity) {
        return activity.backupManager;
    }

    public static void setRunning(BackupActivity activity, boolean running) {
        activity.running = running;
    }

    public static boolean isRunning(BackupActivity activity) {
        return activity.running;
    }

    public static void setPopupWindow(BackupActivity activity, PopupWindow popupWindow) {
        activity.popupWindow = popupWindow;
    }

    /**
     * These setters write class-wide state shared by every instance of the screen, not fields of
     * one activity.
     */
    public static void setBackupCount(int backupCount) {
        BackupActivity.backupCount = backupCount;
    }

    public static void setDoneCount(int doneCount) {
        BackupActivity.doneCount = doneCount;
    }

    public static int getDoneCount() {
        return doneCount;
    }

    public static void setProgress(float progress) {
        BackupActivity.progress = progress;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_backup);

        HeaderUtil.setTitle(this, getString(R.string.title_bakeup), R.color.purple);
        HeaderUtil.setRightText(this, "选择", clickListener);

        running = false;

        loadingView = (Loading) findViewById(R.id.viewHandLoading);
        handCircle = (Circle) findViewById(R.id.viewHandCircle);
        progressCircle = (ProgressCircle) findViewById(R.id.progressHandCircle);
        handShakeImage = (ImageView) findViewById(R.id.imgHandShake);
        handShakeImage.setOnClickListener(clickListener);
        progressBar = (ProgressBar) findViewById(R.id.progressHandShake);

        titleText = (TextView) findViewById(R.id.txtHandTitle);
        metaText = (TextView) findViewById(R.id.txtHandMeta);
        pathTipsText = (TextView) findViewById(R.id.path_tips);
        // The photos go to the PC's desktop folder; without a PC the tip shows a placeholder text
        // instead of the target path.
        LumoInfo lumoInfo = WatchServiceMgr.getInstance().getLumoInfo();
        if (lumoInfo != null) {
            pathTipsText.setText(getString(R.string.target_path_on_pc, lumoInfo.desktop_dir));
        } else {
            pathTipsText.setText(getString(R.string.target_path_on_pc, "未知"));
        }

        backupListView = findViewById(R.id.viewBakeList);

        // start watching
        photoWatcher = new PhotoWatcher(this);
        photoWatcher.setListener(listener);
        photoWatcher.start();

        // start manager
        backupManager = new BackupManager(this);
        backupManager.setListener(managerListener);
        backupManager.start();

        backupListView.setOnClickListener(clickListener);

        // A backup that is already running has no state in this new instance, so the static
        // counters are replayed into the listener. The circle then gets degrees from the
        // percentage: progress 25 gives 25 * 360 / 100 = 90.
        if (backupManager.isRunning()) {
            // already backup is going on.
            managerListener.refresh();
            // refresh progress status
            managerListener.updateProgress(doneCount, backupCount, null, progress);
            // update display
            progressCircle.setProgressStatic(progress * 360f / 100f);
        } else {
            // A last backup time of zero or less counts as never backed up: the meta text is left
            // alone and the backup list is hidden.
            long last = backupManager.getLastBackupTime();
            if (last > 0) {
                long duration = System.currentTimeMillis() - last;
                // If the clock reads earlier than the stored time, the meta text stays unchanged,
                // but the list is still shown.
                if (duration > 0) {
                    // Whole days by integer division by 86,400,000 ms. For example, 36 hours gives
                    // 1 and the day count is shown, while 23 hours gives 0 and the last backup
                    // date is shown instead.
                    int day = (int) (duration / (24 * 60 * 60 * 1000));

                    if (day >= 1) {
                        SpannableString ss = new SpannableString("您已经有" + day + "天没有摇摇传图了~");
                        // The span starts at 4, the length of the fixed text before the number,
                        // and covers only the digits. A day count of 12 enlarges characters 4 to 6
                        // to 24 dip.
                        ss.setSpan(new AbsoluteSizeSpan(24, true), 4, 4 + String.valueOf(day).length(),
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        metaText.setText(ss);
                    } else {
                        String str = FormatUtil.formatDate(last, "MM月dd日 HH:mm");
                        metaText.setText("上次备份时间: " + str);
                    }
                }

                backupListView.setVisibility(View.VISIBLE);
            } else {
                backupListView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // finish() does not return from this method, so the watcher below is still resumed on a
        // screen that is closing.
        if (WatchServiceMgr.getInstance().getStateCode() < WifiState.CONNECTED) {
            finish();
        }

        photoWatcher.resume();
    }

    @Override
    public void onPause() {
        super.onPause();

        // The reference is cleared after dismissing so that onBackPressed no longer sees a popup.
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }

        photoWatcher.pause();
    }

    @Override
    public void onDestroy() {
        // Both objects are released and then nulled; the null checks allow onDestroy to run even
        // if onCreate did not get as far as creating them.
        if (photoWatcher != null) {
            photoWatcher.destroy();
        }
        photoWatcher = null;
        
        if (backupManager != null) {
            backupManager.stop();
        }
        backupManager = null;

        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
        SizeFormatter.exitAnimation(this);
    }

    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, BackupActivity.class);
        context.startActivity(intent);
        // The enter animation is applied right after startActivity, so it must be called from the
        // launching context.
        SizeFormatter.enterAnimation(context);
    }

    /**
     * Hides the progress circle and resets it to 0, brings back the hand-shake image with the
     * completion picture, restores the 2 dp white border and resumes watching. The backup list is
     * shown because a backup now exists.
     */
    public void showBackupComplete() {
        progressCircle.setVisibility(View.GONE);
        progressCircle.setProgressStatic(0f);
        handShakeImage.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        handShakeImage.setImageResource(R.drawable.bake_complete);

        loadingView.setVisibility(View.GONE);
        handCircle.setBorderWidth(UiUtils.dp2px(this, 2));
        handCircle.setBorderColor(0xFFffffff);
        handCircle.refresh();

        photoWatcher.resume();

        backupListView.setVisibility(View.VISIBLE);
    }

    public void showBackupFailed() {
        String prefix = getString(R.string.txt_bakeup_donemeta);
        // The failure line shows backupCount minus one, clamped at zero: backupCount 5 shows 4,
        // and 0 shows 0. Only those digits, after the resource prefix, are enlarged to 24 dip.
        String value = String.valueOf(Math.max(0, backupCount - 1));
        SpannableString ss = new SpannableString(prefix + value);
        ss.setSpan(new AbsoluteSizeSpan(24, true), prefix.length(), prefix.length() + value.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        metaText.setText(ss);
        loadingView.setVisibility(View.GONE);
        handCircle.setBorderWidth(UiUtils.dp2px(this, 2));
        handCircle.setBorderColor(0xFFffffff);
        handCircle.refresh();
        handShakeImage.setVisibility(View.VISIBLE);
        handShakeImage.setImageResource(R.drawable.bake_failure);
        progressBar.setVisibility(View.GONE);
        // Unlike showBackupComplete, this leaves the progress circle and the backup list as they
        // are.
        photoWatcher.resume();
    }

    @Override
    public void onBackPressed() {
        // A showing popup takes the first back press; the screen closes only on a later one.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            super.onBackPressed();
        }
    }
}
