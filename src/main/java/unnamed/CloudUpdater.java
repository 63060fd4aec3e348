/*
 * Runs the cloud data update and stores its auto-update settings through PrefsManager.
 * checkAndUpdate decides whether an automatic update is due and starts an UpdateTask thread, which
 * calls doUpdate. doUpdate checks the module's network switch, the wifi-only setting and network
 * availability. A class-wide updating flag lets only one update run at a time.
 */
package unnamed;

import android.content.Context;
import android.net.TrafficStats;
import android.util.Log;

import com.qihoo.cleandroid.sdk.i.plugins.IUpdateEx;
import com.qihoo360.mobilesafe.opti.qdas.QDASUtils;
import com.qihoo360.plugin.clear.ClearModule;

public class CloudUpdater {
    public static final String TAG = CloudUpdater.class.getSimpleName();
    /**
     * doUpdate sets and clears this under the CloudUpdater class lock; true while an update is
     * running.
     */
    public static boolean updating;
    private Context context;
    private IUpdateEx updateEx;

    public CloudUpdater(Context context) {
        this.context = context;
        this.updateEx = ClearModule.getInstance().getUpdateEx();
    }

    /**
     * Returns -2 when the network switch is off or wifi-only is set without wifi, -1001 with no
     * network, and 2 if another update is already running. Otherwise it returns the code from the
     * first cloudQuery call; the second query's result is not used.
     */
    public int doUpdate() {
        int resultCode = -2;
        if (!ClearModule.sNetworkSwitch) {
            Log.w("clear_sdk", "update fail, network switch is off");
        } else if (!isUpdateByWifi() || FileUtils3.isWifiConnected(context)) {
            if (!FileUtils3.isNetworkAvailable(context)) {
                resultCode = -1001;
            } else {
                synchronized (CloudUpdater.class) {
                    if (updating) {
                        return 2;
                    }
                    updating = true;
                }
                if (ClearModule.sLogSwitch) {
                    Log.i("clear_sdk", "doUpdate start");
                }
                try {
                    // Tags this thread's traffic for network stats; the finally block clears the
                    // tag and the updating flag even when a step throws.
                    TrafficStats.setThreadStatsTag(100001);
                    CloudQuery cloudQuery = new CloudQuery(context);
                    resultCode = cloudQuery.cloudQuery(1, null, null);
                    cloudQuery.cloudQuery(5, null, null);
                    if (updateEx != null) {
                        updateEx.startUpdate();
                    }
                    QDASUtils.onUpdate(context);
                    VideoScanner.reset(context);
                } finally {
                    TrafficStats.clearThreadStatsTag();
                    synchronized (CloudUpdater.class) {
                        updating = false;
                    }
                }
                if (ClearModule.sLogSwitch) {
                    Log.i("clear_sdk", "doUpdate end resultCode:" + resultCode);
                }
            }
        }
        return resultCode;
    }

    public void stopUpdate() {
        if (updateEx != null) {
            updateEx.stopUpdate();
        }
    }

    public void setAutoUpdateEnabled(boolean enabled) {
        PrefsManager.getInstance().putBoolean("clean_auto_update", enabled);
    }

    public boolean isAutoUpdateEnabled() {
        return PrefsManager.getInstance().getBoolean("clean_auto_update", true);
    }

    public void setUpdateInterval(long interval) {
        PrefsManager.getInstance().putLong(context, "clean_auto_update_interval", interval);
    }

    public long getUpdateInterval() {
        // The default of 86400000 ms is 24 hours.
        return PrefsManager.getInstance().getLong(context, "clean_auto_update_interval", 86400000L);
    }

    public void setUpdateByWifi(boolean enabled) {
        PrefsManager.getInstance().putBoolean("clean_update_by_wifi", enabled);
    }

    public boolean isUpdateByWifi() {
        return PrefsManager.getInstance().getBoolean("clean_update_by_wifi", false);
    }

    public static void checkAndUpdate(Context context) {
        CloudUpdater updater = new CloudUpdater(context);
        if (updater.isAutoUpdateEnabled()) {
            long lastUpdateTime = PrefsManager.getInstance().getLong(context, "clear_sdk_update_time", 0L);
            // Math.abs counts a stored time in the future as elapsed too, so a stored time one day
            // ahead of now still passes a one-day interval.
            if (Math.abs(System.currentTimeMillis() - lastUpdateTime) >= updater.getUpdateInterval() && (!updater.isUpdateByWifi() || FileUtils3.isWifiConnected(context)) && FileUtils3.isNetworkAvailable(context)) {
                new Thread(new UpdateTask(updater, context)).start();
            }
        }
    }
}
