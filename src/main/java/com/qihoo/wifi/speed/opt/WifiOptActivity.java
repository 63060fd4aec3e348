package com.qihoo.wifi.speed.opt;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import com.qihoo.cleandroid.sdk.i.processclear.AppPackageInfo;
import com.qihoo.cleandroid.sdk.i.processclear.ProcessClearHelper;
import com.qihoo.wifi.R;
import com.qihoo.wifi.base.BaseActivity;
import com.qihoo360.mobilesafe.common.ui.row.CommonListRowB7;

import unnamed.FinishClickListener2;
import unnamed.JunkScanCallback;
import unnamed.ProcessClearCallback;
import unnamed.StatusTextRunnable;
import unnamed.WifiOptHandler;
import unnamed.WifiStateReceiver3;

/**
 * Network optimisation: scans the background processes, clears the ones the clean engine selects
 * and ticks three rows as each step ends; then shows the speed-up and turns the button into
 * "done". Losing the network closes it.
 */
public class WifiOptActivity extends BaseActivity {

    /** Delay between two row ticks, in ms. */
    private static final long TICK_DELAY = 500L;

    private SpeedRotaeAnimationView animationView;
    private TextView actionButton;
    private CommonListRowB7[] rows;
    private int rowIndex = 0;
    /** Memory of the running packages the scan found and of those it selected, in bytes. */
    private long scannedMemory = 0L;
    private long selectedMemory = 0L;
    private ProcessClearHelper clearHelper;
    private final Handler handler = new WifiOptHandler(this);
    private final BroadcastReceiver wifiStateReceiver = new WifiStateReceiver3(this);

    /** Opens the screen; from a non-activity context in a new task. */
    public static void launch(Context context) {
        Intent intent = new Intent(context, WifiOptActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Ticks row when its step is over (message 1 of WifiOptHandler). */
    public static void markRowDone(WifiOptActivity activity, int row) {
        activity.completeRow(row);
    }

    /** Schedules the next row's tick, or the end once every row is ticked. */
    public static void sendNextTick(WifiOptActivity activity) {
        if (activity.rowIndex < activity.rows.length) {
            activity.handler.sendMessageDelayed(activity.handler.obtainMessage(1, activity.rowIndex, 0), TICK_DELAY);
        } else {
            activity.handler.sendEmptyMessage(2);
        }
    }

    /** Shows the speed-up and, a second later, the "done" label (message 2 of WifiOptHandler). */
    public static void finishAfterDelay(WifiOptActivity activity) {
        activity.animationView.showResult(activity.speedRate());
        activity.actionButton.postDelayed(new StatusTextRunnable(activity), 1000L);
    }

    public static TextView getActionButton(WifiOptActivity activity) {
        return activity.actionButton;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifi_opt);
        animationView = (SpeedRotaeAnimationView) findViewById(R.id.wifi_opt_anim);
        actionButton = (TextView) findViewById(R.id.wifi_opt_button);
        actionButton.setOnClickListener(new FinishClickListener2(this));
        rows = new CommonListRowB7[]{(CommonListRowB7) findViewById(R.id.wifi_opt_row_scan),
                (CommonListRowB7) findViewById(R.id.wifi_opt_row_clean),
                (CommonListRowB7) findViewById(R.id.wifi_opt_row_network)};
        int[] texts = {R.string.wifiui_opt_row_scan, R.string.wifiui_opt_row_clean, R.string.wifiui_opt_row_network};
        for (int i = 0; i < rows.length; i++) {
            rows[i].setUIFirstLineText(getString(texts[i]));
            rows[i].setUIArrowVisible(false);
            rows[i].setUILoading(true);
        }
        registerReceiver(wifiStateReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

        clearHelper = new ProcessClearHelper(this);
        clearHelper.setCallback(new JunkScanCallback(this), new ProcessClearCallback(this));
        clearHelper.scan();
        animationView.startRotate();
        sendNextTick(this);
    }

    @Override
    protected void onDestroy() {
        handler.removeMessages(1);
        handler.removeMessages(2);
        unregisterReceiver(wifiStateReceiver);
        clearHelper.destroy();
        super.onDestroy();
    }

    /**
     * Row 0 waits for the scan and then starts the clear of the selected packages; row 1 waits for
     * the clear; row 2 ticks at once. A row whose step still runs is tried again on the next tick.
     */
    private void completeRow(int row) {
        if (row == 0) {
            if (!clearHelper.isScanFinished()) {
                return;
            }
            for (AppPackageInfo info : clearHelper.getResult()) {
                scannedMemory += info.usedMemory * 1024L;
            }
            selectedMemory = clearHelper.getSelectedMemory();
            clearHelper.clear();
        } else if (row == 1 && !clearHelper.isClearFinished()) {
            return;
        }
        rows[row].setUILoading(false);
        rows[row].setUIRightCheckedRes(R.drawable.drawable_7f020219);
        rowIndex = row + 1;
    }

    /** The cleared memory as a percent of the memory the background packages held. */
    private int speedRate() {
        return scannedMemory == 0L ? 0 : (int) (selectedMemory * 100L / scannedMemory);
    }
}
