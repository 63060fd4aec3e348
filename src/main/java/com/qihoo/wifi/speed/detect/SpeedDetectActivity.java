/*
 * Runs a network speed test screen. onCreate builds the views, registers a connectivity receiver,
 * loads SpeedConfig, creates a three-thread pool and then calls startTest. startTest resets the
 * counters, picks a download server, hands DownloadStarter to the pool and sends message 105 to
 * the main-looper handler. updateTraffic samples traffic as the change in total device bytes
 * between calls, and bytesToLevel turns that change into a gauge value for SpeedProgressView. Each
 * measured speed goes through onSpeedMeasured, which checks off the next of three result rows and
 * schedules StartTestRunnable; the public static accessors let helper classes that receive this
 * activity read and write its private state.
 */
package com.qihoo.wifi.speed.detect;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.TrafficStats;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qihoo.wifi.activity.MainActivity;
import com.qihoo.wifi.base.BaseActivity;
import com.qihoo360.mobilesafe.common.ui.ripple.CommonRippleButton;
import com.qihoo360.mobilesafe.common.ui.row.CommonListRowB7;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.AlphaUpdateListener;
import unnamed.AnimationVisibilityListener;
import unnamed.CommonUtils;
import unnamed.DownloadInfo;
import unnamed.DownloadStarter;
import unnamed.FinishClickListener;
import unnamed.NetworkChecker2;
import unnamed.NetworkStateReceiver;
import unnamed.NoOpClickListener;
import unnamed.ProgressHandler;
import unnamed.ProgressThread;
import unnamed.SpeedTickRunnable;
import unnamed.SpeedUpdateRunnable;
import unnamed.SpeedValue;
import unnamed.StartTestRunnable;

public class SpeedDetectActivity extends BaseActivity implements View.OnClickListener
{

    /**
     * Created in onCreate with this activity and handed to other classes through getTester.
     */
    private SpeedTickRunnable tester;

    /**
     * The three result rows in display order; rowIndex walks through this list.
     */
    private List rows;

    private ViewGroup container;

    private SpeedProgressView progressView;

    private ViewGroup resultContainer;

    private SpeedConfig config;

    private TextView titleView;

    private SpeedBgView bgView;

    private View headerView;

    private TextView actionText;

    private CommonRippleButton startButton;

    /**
     * Reset to 0 by each successful startTest and otherwise written only through setSpeedStep.
     */
    private int speedStep = 0;

    /**
     * Traffic change in bytes between the last two updateTraffic samples; -1 until a second sample
     * exists after each startTest.
     */
    private long bytesDelta = -1L;

    /**
     * Baseline total of received plus sent bytes; the value -1 makes the next updateTraffic call
     * only record a baseline.
     */
    private long lastTotalBytes = -1L;

    /**
     * Static, so one count is shared by every instance; it changes only through setSessionCount
     * and incrementSessionCount.
     */
    private static int sessionCount = 0;

    /**
     * Reset to 15 by every successful startTest and changed by helpers through setCurrentLevel.
     */
    private int currentLevel = 15;

    private int tickCount = 0;

    private CommonListRowB7 rowFirst;

    private CommonListRowB7 rowSecond;

    private CommonListRowB7 rowThird;

    /**
     * Static copy of the chosen server URL, so getServerAddress works without an activity
     * reference; it holds whatever URL the last startTest of any instance stored.
     */
    private static String serverAddress = "";

    private boolean finished = false;

    private boolean cancelled = false;

    private final long intervalMs = 1000L;

    private final List speedSamples = new ArrayList();

    private final List latencySamples = new ArrayList();

    /**
     * Server entry for the running test; its cache file is deleted before the entry is replaced
     * and again in onDestroy.
     */
    private DownloadInfo currentServer = null;

    /**
     * Replaced by initExecutor; shutdownNow in onDestroy interrupts tasks still running on it.
     */
    private ExecutorService executor;

    /**
     * Registered in onCreate and unregistered in onDestroy; the two calls must stay paired,
     * because unregistering a receiver that was never registered throws.
     */
    private BroadcastReceiver connectivityReceiver = new NetworkStateReceiver(this);

    /**
     * Index of the next row to check off; startTest does not reset it, so rows already checked
     * stay checked when the test is rerun.
     */
    private int rowIndex = 0;

    /**
     * Bound to the main looper, so messages such as 105 are handled on the UI thread whichever
     * thread sends them.
     */
    private final Handler uiHandler = new ProgressHandler(this, Looper.getMainLooper());

    /**
     * These static helpers expose private members to classes that hold this activity; each setter
     * returns the value it just stored.
     */
    public static int setSessionCount(int count)
    {
        sessionCount = count;
        return count;
    }

    public static int setSpeedStep(SpeedDetectActivity activity, int step)
    {
        activity.speedStep = step;
        return step;
    }

    public static int levelForBytes(SpeedDetectActivity activity, long bytes)
    {
        return activity.bytesToLevel(bytes);
    }

    public static void requestCancel(SpeedDetectActivity activity)
    {
        activity.cancel();
    }

    public static void deliverSpeed(SpeedDetectActivity activity, float speed, boolean complete)
    {
        activity.onSpeedMeasured(speed, complete);
    }

    public static ViewGroup getContainer(SpeedDetectActivity activity)
    {
        return activity.container;
    }

    public static void launchSpeedTest(SpeedDetectActivity activity, int index)
    {
        activity.runSpeedTest(index);
    }

    public static int setTickCount(SpeedDetectActivity activity, int count)
    {
        activity.tickCount = count;
        return count;
    }

    public static ViewGroup getResultContainer(SpeedDetectActivity activity)
    {
        return activity.resultContainer;
    }

    public static int setCurrentLevel(SpeedDetectActivity activity, int level)
    {
        activity.currentLevel = level;
        return level;
    }

    public static TextView getTitleView(SpeedDetectActivity activity)
    {
        return activity.titleView;
    }

    public static void advanceRow(SpeedDetectActivity activity)
    {
        activity.markRowDone();
    }

    public static String getServerAddress()
    {
        return serverAddress;
    }

    public static List getSpeedSamples(SpeedDetectActivity activity)
    {
        return activity.speedSamples;
    }

    public static int incrementSessionCount()
    {
        return ++sessionCount;
    }

    public static int getSpeedStep(SpeedDetectActivity activity)
    {
        return activity.speedStep;
    }

    public static Handler getUiHandler(SpeedDetectActivity activity)
    {
        return activity.uiHandler;
    }

    public static boolean isFinished(SpeedDetectActivity activity)
    {
        return activity.finished;
    }

    public static boolean isCancelled(SpeedDetectActivity activity)
    {
        return activity.cancelled;
    }

    public static int getTickCount(SpeedDetectActivity activity)
    {
        return activity.tickCount;
    }

    public static int getCurrentLevel(SpeedDetectActivity activity)
    {
        return activity.currentLevel;
    }

    public static void flagCancelled(SpeedDetectActivity activity)
    {
        activity.setCancelled();
    }

    public static List getLatencySamples(SpeedDetectActivity activity)
    {
        return activity.latencySamples;
    }

    public static long readTraffic(SpeedDetectActivity activity)
    {
        return activity.updateTraffic();
    }

    /**
     * Post-increment: returns the count from before adding one, unlike incrementSessionCount,
     * which returns the new value.
     */
    public static int incrementTickCount(SpeedDetectActivity activity)
    {
        return activity.tickCount++;
    }

    public static long getBytesDelta(SpeedDetectActivity activity)
    {
        return activity.bytesDelta;
    }

    public static SpeedProgressView getProgressView(SpeedDetectActivity activity)
    {
        return activity.progressView;
    }

    public static SpeedTickRunnable getTester(SpeedDetectActivity activity)
    {
        return activity.tester;
    }

    public static DownloadInfo getCurrentServer(SpeedDetectActivity activity)
    {
        return activity.currentServer;
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(2130903234);
        // Must follow setContentView, because initViews looks up views in that layout.
        initViews();
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(connectivityReceiver, filter);
        tester = new SpeedTickRunnable(this);
        config = SpeedConfig.getInstance();
        // Config is loaded before startTest, which reads its first item as the server.
        config.loadConfig();
        // The pool must exist before startTest submits DownloadStarter to it.
        initExecutor();
        initConfig();
        startTest();
    }

    /**
     * Starts this screen from any context; a non-Activity context has no task of its own, so
     * Android requires FLAG_ACTIVITY_NEW_TASK in that case.
     */
    public static void launch(Context context)
    {
        Intent i = new Intent(context, SpeedDetectActivity.class);
        if (!(context instanceof Activity))
        {
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(i);
    }

    @Override
    public void loadData() {}

    @Override
    protected void releaseData() {}

    /**
     * On this event, as on network loss and the server event below, the screen returns to
     * MainActivity with reset_pager set and closes itself.
     */
    @Override
    protected void onSupervisionOn()
    {
        startActivity((new Intent(this, MainActivity.class)).putExtra("reset_pager", true));
        finish();
    }

    @Override
    protected void onNetworkDisconnected()
    {
        startActivity((new Intent(this, MainActivity.class)).putExtra("reset_pager", true));
        finish();
    }

    @Override
    protected void onServerOn()
    {
        startActivity((new Intent(this, MainActivity.class)).putExtra("reset_pager", true));
        finish();
    }

    private void initViews()
    {
        findViewById(2131231335).setBackgroundColor(-7701286);
        container = (ViewGroup) findViewById(2131231337);
        resultContainer = (ViewGroup) findViewById(2131231340);
        titleView = (TextView) findViewById(2131231341);
        progressView = (SpeedProgressView) findViewById(2131231339);
        bgView = (SpeedBgView) findViewById(2131231338);
        headerView = findViewById(2131231347);
        actionText = (TextView) findViewById(2131231348);
        actionText.setOnClickListener(new NoOpClickListener(this));
        startButton = (CommonRippleButton) findViewById(2131231346);
        startButton.setOnClickListener(new FinishClickListener(this));
        // Corner radius is given in dp and converted to pixels for the button.
        startButton.setRoundRadius(CommonUtils.dp2px(this, 13.0F));

        rowFirst = (CommonListRowB7) findViewById(2131231343);
        rowSecond = (CommonListRowB7) findViewById(2131231344);
        rowThird = (CommonListRowB7) findViewById(2131231345);
        rowFirst.setUILeftImageResource(2130837808);
        rowSecond.setUILeftImageResource(2130838357);
        rowThird.setUILeftImageResource(2130838079);
        rowFirst.setUIFirstLineText(getString(2131296828));
        rowSecond.setUIFirstLineText(getString(2131296829));
        rowThird.setUIFirstLineText(getString(2131296830));
        rowFirst.setUIArrowVisible(false);
        rowSecond.setUIArrowVisible(false);
        rowThird.setUIArrowVisible(false);
        rowFirst.setUILoading(true);
        rowSecond.setUILoading(true);
        rowThird.setUILoading(true);

        // List order is the order in which markRowDone checks off the rows: first, second, third.
        rows = new ArrayList();
        rows.add(rowFirst);
        rows.add(rowSecond);
        rows.add(rowThird);
    }

    private void initConfig()
    {
        SpeedConfig.saveConfig("");
    }

    private void initExecutor()
    {
        // A live earlier pool is interrupted before it is replaced, so its tasks are not left
        // running beside the new pool's.
        if (executor != null && !executor.isShutdown())
        {
            executor.shutdownNow();
            executor = null;
        }
        executor = Executors.newScheduledThreadPool(3);
    }

    private void onSpeedMeasured(float speed, boolean complete)
    {
        // Ignored once finished is set; otherwise the gauge shows the speed, an 800 ms animation
        // toward 1.0 runs with listeners that hold the formatted speed, and the next row is
        // checked off, which schedules the next StartTestRunnable.
        if (!finished)
        {
            startButton.setText(getText(2131296827));
            progressView.setSpeed(speed);
            SpeedValue speedValue = SpeedValue.formatSpeed(speed);
            ValueAnimator progressAnim = ValueAnimator.ofFloat(1.0F).setDuration(800L);
            progressAnim.addUpdateListener(new AlphaUpdateListener(this));
            progressAnim.addListener(new AnimationVisibilityListener(this, speedValue));
            progressAnim.start();
            markRowDone();
        }
    }

    private void markRowDone()
    {
        // The bounds check makes calls after the third row do nothing, which also stops further
        // StartTestRunnable posts; for example, with rowIndex 2 the third row is checked, rowIndex
        // becomes 3 and later calls fall through.
        if (rowIndex >= 0 && rowIndex < rows.size())
        {
            CommonListRowB7 row = (CommonListRowB7) rows.get(rowIndex);
            row.setUILoading(false);
            row.setUIRightCheckedRes(2130838041);
            rowIndex++;
            // Posted on the container view, so it runs on the UI thread 200 ms later.
            container.postDelayed(new StartTestRunnable(this), 200L);
        }
    }

    private void runSpeedTest(int index)
    {
        // Each call starts a new ProgressThread for the given index; nothing here stops earlier
        // ones.
        new ProgressThread(this, index).start();
    }

    private void cancel()
    {
        setCancelled();
    }

    private void startTest()
    {
        // Without a connection the method only sets cancelled and starts no download.
        if (!NetworkChecker2.isConnected(getApplicationContext()))
        {
            cancel();
        }
        else
        {
            // Clearing the samples and resetting both sentinels makes the first updateTraffic call
            // of this run record a baseline instead of a delta that spans two runs.
            speedSamples.clear();
            latencySamples.clear();
            progressView.setProgress(0);
            progressView.setSpeed(0.0F);
            bytesDelta = -1L;
            lastTotalBytes = -1L;
            speedStep = 0;
            tickCount = 0;
            // The previous server's cache file is removed before the entry is replaced.
            if (currentServer != null)
            {
                currentServer.deleteCacheFile();
            }
            currentServer = config.getFirstItem();
            // Falls back to SpeedConfig's default item when the config has no first item or that
            // item's URL is empty.
            if (currentServer == null || TextUtils.isEmpty(currentServer.url))
            {
                currentServer = SpeedConfig.createDefaultItem();
            }
            currentLevel = 15;
            serverAddress = currentServer.url;
            executor.execute(new DownloadStarter(this));
            // ProgressHandler receives message 105 after 20 ms; onDestroy removes it if it is
            // still pending.
            uiHandler.sendEmptyMessageDelayed(105, 20L);
        }
    }

    private void setCancelled()
    {
        cancelled = true;
    }

    private long updateTraffic()
    {
        // Reads total received plus sent bytes since boot. The first call after startTest only
        // stores the baseline and returns the -1 sentinel. Each later call stores the difference,
        // posts SpeedUpdateRunnable to the UI thread and returns that difference; for example,
        // totals of 5,000,000 then 5,300,000 return 300,000.
        long currentTotal = TrafficStats.getTotalRxBytes() + TrafficStats.getTotalTxBytes();
        if (lastTotalBytes == -1L)
        {
            lastTotalBytes = currentTotal;
        }
        else
        {
            bytesDelta = currentTotal - lastTotalBytes;
            runOnUiThread(new SpeedUpdateRunnable(this));
            lastTotalBytes = currentTotal;
        }
        return (long) (bytesDelta / 1.0F);
    }

    @Override
    public void onDestroy()
    {
        // Sets cancelled first, where helpers can see it through isCancelled. It then interrupts
        // pool tasks, drops a pending message 105, removes the server cache file and unregisters
        // the receiver.
        super.onDestroy();
        cancel();
        if (executor != null)
        {
            executor.shutdownNow();
        }
        uiHandler.removeMessages(105);
        if (currentServer != null)
        {
            currentServer.deleteCacheFile();
            currentServer = null;
        }
        unregisterReceiver(connectivityReceiver);
    }

    // Maps a traffic delta in bytes to a gauge progress value.
    private int bytesToLevel(long bytes)
    {
        // The level rises by 5 per 40,960 bytes up to 1,024,000 (125), is 130 up to 1 MiB, rises
        // by 5 per 0.4 MiB up to 5 MiB (180), then by 5 per MiB up to 10 MiB. Anything below 1024,
        // including negatives such as the -1 sentinel, gives 0, and 10,485,760 or more gives 210.
        // For example, 300,000 lies in [286,720, 327,680) and maps to 40.
        return bytes < 1024L ? 0
                : bytes < 40960L && bytes >= 1024L ? 5
                : bytes < 81920L && bytes >= 40960L ? 10
                : bytes < 122880L && bytes >= 81920L ? 15
                : bytes < 163840L && bytes >= 122880L ? 20
                : bytes < 204800L && bytes >= 163840L ? 25
                : bytes < 245760L && bytes >= 204800L ? 30
                : bytes < 286720L && bytes >= 245760L ? 35
                : bytes < 327680L && bytes >= 286720L ? 40
                : bytes < 368640L && bytes >= 327680L ? 45
                : bytes < 409600L && bytes >= 368640L ? 50
                : bytes < 450560L && bytes >= 409600L ? 55
                : bytes < 491520L && bytes >= 450560L ? 60
                : bytes < 532480L && bytes >= 491520L ? 65
                : bytes < 573440L && bytes >= 532480L ? 70
                : bytes < 614400L && bytes >= 573440L ? 75
                : bytes < 655360L && bytes >= 614400L ? 80
                : bytes < 696320L && bytes >= 655360L ? 85
                : bytes < 737280L && bytes >= 696320L ? 90
                : bytes < 778240L && bytes >= 737280L ? 95
                : bytes < 819200L && bytes >= 778240L ? 100
                : bytes < 860160L && bytes >= 819200L ? 105
                : bytes < 901120L && bytes >= 860160L ? 110
                : bytes < 942080L && bytes >= 901120L ? 115
                : bytes < 983040L && bytes >= 942080L ? 120
                : bytes < 1024000L && bytes >= 983040L ? 125
                : bytes < 1048576L && bytes >= 1024000L ? 130
                : bytes < 1.4680064E06 && bytes >= 1048576L ? 135
                : bytes < 1.8874368E06 && bytes >= 1.4680064E06 ? 140
                : bytes < 2.3068672E06 && bytes >= 1.8874368E06 ? 145
                : bytes < 2.7262976E06 && bytes >= 2.3068672E06 ? 150
                : bytes < 3.145728E06 && bytes >= 2.7262976E06 ? 155
                : bytes < 3.5651584E06 && bytes >= 3.145728E06 ? 160
                : bytes < 3.9845888E06 && bytes >= 3.5651584E06 ? 165
                : bytes < 4.4040192E06 && bytes >= 3.9845888E06 ? 170
                : bytes < 4.8234496E06 && bytes >= 4.4040192E06 ? 175
                : bytes < 5.24288E06 && bytes >= 4.8234496E06 ? 180
                : bytes < 6291456L && bytes >= 5.24288E06 ? 185
                : bytes < 7340032L && bytes >= 6291456L ? 190
                : bytes < 8388608L && bytes >= 7340032L ? 195
                : bytes < 9437184L && bytes >= 8388608L ? 200
                : bytes < 10485760L && bytes >= 9437184L ? 205 : 210;
    }

    /**
     * Clicks are handled by the listeners set in initViews; this method does nothing.
     */
    @Override
    public void onClick(View arg0)
    {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 returning RESULT_OK reruns startTest; every other result only reaches the
        // superclass.
        if (resultCode == Activity.RESULT_OK && requestCode == 1)
        {
            startTest();
        }
    }


}
