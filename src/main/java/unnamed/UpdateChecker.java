/*
 * Coordinates update checks in two stages. register() installs a network-change receiver that
 * calls checkForUpdate(), which throttles calls and posts message 1 to the handler; the handler
 * runs the wifi check, whose listener stores the result and posts message 2 to start the silent
 * download. Static flags record whether the receiver is registered and whether a stage is in
 * progress, and the listeners share them. release() stops both workers and unregisters the
 * receiver.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.qihoo360.mobilesafe.update.UpdateScreenHiddenService;

import java.io.File;
import java.util.Calendar;
import java.util.HashMap;

public class UpdateChecker {

    public static boolean registered = false;

    /**
     * Set true when either stage starts; the listeners clear it when a stage reports its end.
     */
    public static boolean updating = false;

    
    /**
     * 两次检测更新间隔，防抖动用
     */
    private static long lastCheckTime = 0;


    public static void setUpdateFlag(Context ctx, boolean b) {
    }

    /**
     * 检测是否需要更新，请不要更新太频繁
     *
     * @return true=需要进行更新检查
     */
    public static boolean shouldCheckNow(Context ctx, boolean isSilence) {
        // Minutes 58 through 02 and 28 through 32 return false at once; a failure reading the
        // calendar skips only this rule.
        try {
            Calendar cl = Calendar.getInstance();
            int minute = cl.get(Calendar.MINUTE);
            // 整点和半点前后几分钟内不检测
            if (minute >= 58 || minute < 3 || (minute >= 28 && minute < 33)) {
                return false;
            }
        } catch (Exception e) {

        }
        long now = System.currentTimeMillis();
        // The gap since the last recorded check must exceed 4 hours on wifi or 8 hours otherwise,
        // and a network must be available; e.g. a check 5 hours ago on mobile data gives false.
        if (Math.abs(now - UpgradePrefs.getLastUpdateTimestamp()) > (FileUtils3.isWifiConnected(ctx) ? 4 * 60 * 60 * 1000L
                : 8 * 60 * 60 * 1000L)) {
            if (FileUtils3.isNetworkAvailable(ctx))
                return true;

        }
        return false;
    }

    /**
     * 两次检测更新间隔，防抖动用
     */
    private static boolean wasCheckedRecently() {
        final long now = System.currentTimeMillis();
        // The first call, with the time still 0, always passes; a passing call records its time,
        // which starts the next 10-minute window.
        if (lastCheckTime != 0 && Math.abs(now - lastCheckTime) < 10 * 60 * 1000L) {
            return true;
        }
        lastCheckTime = now;
        return false;
    }

    private UpdateChecker2 wifiUpdater;

    private UpdateDownloader silentUpdater;

    final Context context;

    UpdateNotifier notifier;

    UpdateHandler handler;

    public UpdateChecker(Context ctx) {
        this.wifiUpdater = null;
        this.silentUpdater = null;
        this.notifier = null;
        // The receiver and handler exist from construction, while both workers are created lazily
        // on first use.
        this.receiver = new NetworkChangeReceiver(this);
        this.context = ctx;
        this.handler = new UpdateHandler(this);
    }

    /**
     * 注册一个Receiver，用于在连接网络后检测是否应该更新
     */
    public void register() {
        try {
            final IntentFilter intentfilter = new IntentFilter();
            intentfilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            // Any exception while registering is caught and leaves the static flag false.
            context.registerReceiver(receiver, intentfilter);
        } catch (Exception e) {
            UpdateChecker.registered = false;
            return;
        }
        UpdateChecker.registered = true;
    }

    /**
     * 注销连接网络检测Receiver
     */
    public void unregister() {
        // The flag is static, so it is shared by every instance of this class.
        if (UpdateChecker.registered) {
            IdEncoder.unregisterReceiver(context, receiver);
        }
        UpdateChecker.registered = false;
    }


    /**
     * 连接网络广播后调用，满足条件时发起更新检测
     */
    public void checkForUpdate() {
        // The debounce runs first and stamps its time even when shouldCheckNow then refuses, so a
        // refused call still blocks retries for 10 minutes.
        if (!wasCheckedRecently() && UpdateChecker.shouldCheckNow(context, false)) {
            // The check runs a second later on the handler's thread, while the stored timestamp is
            // updated now, which starts the 4 or 8 hour wait.
            handler.sendEmptyMessageDelayed(1, 1000L);
            UpdateChecker.setUpdateFlag(context, true);
            UpgradePrefs.setLastUpdateTimestamp(System.currentTimeMillis());
        }
    }

    /**
     * Each worker is stopped if busy before it is released, then the receiver is unregistered.
     */
    public void release() {
        if (wifiUpdater != null) {
            if (wifiUpdater.isChecking()) {
                wifiUpdater.stopCheck();
            }
            wifiUpdater.release();
        }

        if (silentUpdater != null) {
            if (silentUpdater.isDownloading()) {
                silentUpdater.stopDownload();
            }
            silentUpdater.release();
        }
        unregister();
    }

    /**
     * Posts the wifi check at once, bypassing the debounce and timing rules.
     */
    public void requestWifiCheck() {
        handler.sendEmptyMessage(1);
    }

    /**
     * Does nothing while the hidden update screen service is running.
     */
    final void runWifiCheck() {

        if (UpdateScreenHiddenService.bRunning) {
            return;
        }

        // 1.创建更新检测器
        if (wifiUpdater == null) {
            wifiUpdater = new UpdateChecker2(context, new WifiUpdateListener(this));
        }

        // 2.启动监测更新流程
        if (!wifiUpdater.isChecking()) {
            // WifiUpdateListener clears this flag when it receives a non-null result list.
            UpdateChecker.updating = true;
            final HashMap prefMap = new HashMap();
            prefMap.put("CLOUD_HDR_PRODUCT_ID", "ss_wifi");
            prefMap.put("UPDATE_SCENE", "0");
            final HashMap extraExchange = new HashMap();
            extraExchange.put("min_host", String.valueOf(10));
            extraExchange.put("cur_host", String.valueOf(12));
            // Stored stats, when present, are merged into the extra map passed to startCheck.
            HashMap stat1Map = StatReporter.loadStat1Map();
            if (!stat1Map.isEmpty()) {
                extraExchange.putAll(stat1Map);
            }
            wifiUpdater.startCheck(1, true, null, prefMap, extraExchange);
        }
    }

    final void runSilentCheck() {

        if (UpdateScreenHiddenService.bRunning) {
            return;
        }

        // 1.创建下载器
        if (silentUpdater == null) {
            silentUpdater = new UpdateDownloader(context, new SilentUpdateListener(this));
        }


        // 2.启动下载更新流程
        if (!silentUpdater.isDownloading()) {
            UpdateChecker.updating = true;
            byte net = NetworkStatus.getNetworkType(context);
            // Auto update counts as on when the preference has never been set.
            boolean auto = CleanPrefs.getBoolean(context, "wifi_auto_update", true);

            // Network type 1 with auto update uses mode 1 and may request a full file; every other
            // case uses mode 3 without that flag.
            if (net == 1 && auto) {
                HashMap prefMap = new HashMap();
                prefMap.put("CLOUD_HDR_PRODUCT_ID", "ss_wifi");
                prefMap.put("UPDATE_SCENE", "0");
                if (UpgradePrefs.isForceFullDownload()) {
                    prefMap.put("FORCE_APK_UPDATE_FULL", "1");
                }
                silentUpdater.startDownload(1, false, null, prefMap, null);
            } else {
                HashMap prefMap = new HashMap();
                prefMap.put("CLOUD_HDR_PRODUCT_ID", "ss_wifi");
                prefMap.put("UPDATE_SCENE", "0");
                silentUpdater.startDownload(3, false, null, prefMap, null);
            }
        }
    }

    /**
     * Returns true only when both strings are non-empty and the computed MD5 is non-empty and
     * equal ignoring case.
     */
    boolean isSameFileHash(String filePath, String expectedMd5) {
        boolean ret = false;
        if ((!TextUtils.isEmpty(filePath)) && (!TextUtils.isEmpty(expectedMd5))) {
            File patchFie = new File(filePath);
            if (patchFie != null) {
                filePath = FileUtils4.getFileMd5(filePath);
                if ((!TextUtils.isEmpty(filePath)) && (filePath.equalsIgnoreCase(expectedMd5))) {
                    ret = true;
                }
            }
        }
        return ret;
    }

    /**
     * 用于接收网络广播
     */
    private final BroadcastReceiver receiver;


}
