/*
 * Runs and tracks update sessions. enqueueSession packs the caller's parameters into a
 * SessionParams, wraps them in an UpdateTask2 and hands it to a TaskQueue started in the
 * constructor. A map keyed by session tag holds weak references to the tasks, so sessions can be
 * cancelled or polled. A running task calls populateRequest, and the update steps call back into
 * the broadcast methods, each of which sends a package-scoped intent for one status code.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.qihoo360.mobilesafe.update.api.UpdateInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

public class UpdateSessionManager {

    final Context context;
    private final TaskQueue taskQueue;
    /**
     * Maps each session tag to a WeakReference of its UpdateTask2; a collected task counts as
     * finished and can no longer be cancelled.
     */
    private final Map sessions;

    public UpdateSessionManager(Context ctx) {
        this.taskQueue = new TaskQueue(10);
        this.sessions = new HashMap();
        this.context = ctx;
        taskQueue.start();
    }

    public void cancelSession(String tag) {
        // Empty tags and unknown or collected sessions are ignored. Cancelling only sets the
        // request flag that each update step checks before doing its work.
        if (TextUtils.isEmpty(tag))
            return;
        WeakReference sessionRef = (WeakReference) sessions.get(tag);
        if (sessionRef != null) {
            UpdateTask2 session = (UpdateTask2) sessionRef.get();
            if (session != null) {
                session.cancel();
            }
        }
    }

    public void enqueueSession(String sessionTag, int productType, int channel, boolean silent, ArrayList infoList, Map extras, String sceneParam) {
        if (TextUtils.isEmpty(sessionTag))
            return;

        SessionParams params = new SessionParams(this);
        params.sessionTag = sessionTag;
        params.productType = productType;
        params.channel = channel;
        params.silent = silent;
        params.infoList = infoList;
        params.extras = extras;
        params.sceneParam = sceneParam;

        UpdateTask2 session = new UpdateTask2(this, params);
        // A reused tag replaces the map entry, so the earlier session, which is already enqueued,
        // can no longer be cancelled or polled through the map.
        sessions.put(sessionTag, new WeakReference(session));
        taskQueue.enqueue(session);
    }

    /**
     * Returns true when every mapped session is finished or collected, and also for an empty map;
     * the loop stops at the first session still running.
     */
    public boolean isAllFinished() {
        boolean finished = true;
        Set entries = sessions.entrySet();
        for (Iterator iterator = entries.iterator(); iterator.hasNext();) {
            Entry entry = (Entry) iterator.next();
            if (entry == null)
                continue;
            WeakReference sessionRef = (WeakReference) entry.getValue();
            if (sessionRef == null)
                continue;
            UpdateTask2 session = (UpdateTask2) sessionRef.get();
            if (session == null || session.isFinished())
                continue;
            finished = false;
            break;
        }

        return finished;
    }

    public void shutdown() {
        if (taskQueue != null) {
            taskQueue.stop();
        }
    }

    /**
     * Called by UpdateTask2.run before the START event, so every step sees a request filled with
     * config, device and locale data and this session's parameters.
     */
    void populateRequest(UpdateRequest request, SessionParams params) {
        request.configPrimary = AppConfig.primaryValue;
        request.configSecondary = AppConfig.secondaryValue;
        request.cachedValue = ValueCache.getValue(context);
        request.percent = 100;
        request.optionText = null;
        request.optionFlags = 0;
        request.optionCount = 0;
        request.optionCount = 0;
        request.optionName = null;
        request.optionValue = null;
        request.optionCode = 0;
        request.packageValue = PackageUtils.readPackageValue(context);
        request.manufacturer = Build.MANUFACTURER;
        request.model = Build.MODEL;
        request.sdkVersion = android.os.Build.VERSION.SDK;
        request.osRelease = android.os.Build.VERSION.RELEASE;
        request.locale = Locale.getDefault().toString();
        request.sessionTag = params.sessionTag;
        request.productType = params.productType;
        request.channel = params.channel;
        request.silent = params.silent;
        request.infoList = params.infoList;
        request.sceneParam = params.sceneParam;
        // Extras must map String keys to String values: a non-String entry makes the cast throw
        // ClassCastException and a null key throws NullPointerException. Unrecognised keys are
        // ignored.
        if (params.extras != null) {
            Set extras = params.extras.entrySet();
            for (Iterator iterator = extras.iterator(); iterator.hasNext();) {
                Entry entry = (Entry) iterator.next();
                String key = (String) entry.getKey();
                String value = (String) entry.getValue();
                if (key.equals("CLOUD_HDR_PRODUCT_ID")) {
                    request.productId = value;
                    continue;
                }
                if (key.equals("OPT_NET_TRAFFIC_TYPE")) {
                    request.netTrafficType = value;
                    continue;
                }
                if (key.equals("OPT_NET_TRAFFIC_SUBTYPE")) {
                    request.netTrafficSubtype = value;
                    continue;
                }
                if (key.equals("OPT_V5_SERVER")) {
                    request.v5Server = value;
                    continue;
                }
                if (key.equals("UPDATE_SCENE")) {
                    request.updateScene = value;
                    continue;
                }
                if (key.equals("FORCE_APK_UPDATE_FULL")) {
                    request.forceApkUpdateFull = value;
                }
            }

        }
    }

    public void broadcastStatus(String sessionTag, int status, ArrayList infoList, int progress) {
        // Only status 2, the checked result, and status 5, the update end, send anything; the
        // progress value goes out only with status 5.
        if (status == 2) {
            Intent intent = new Intent("clean_droid_event_checked_result");
            intent.putExtra("status_update_session_tag", sessionTag);
            if (infoList != null) {
                intent.putParcelableArrayListExtra("status_update_infolist_tag", infoList);
            }
            // setPackage limits delivery to receivers in this app's own package.
            intent.setPackage(context.getPackageName());
            context.sendBroadcast(intent);
            return;
        }
        if (status == 5) {
            Intent intent = new Intent("clean_droid_event_update_end");
            intent.putExtra("status_update_session_tag", sessionTag);
            if (infoList != null) {
                intent.putParcelableArrayListExtra("status_update_infolist_tag", infoList);
            }
            intent.putExtra("status_update_status_tag", progress);
            intent.setPackage(context.getPackageName());
            context.sendBroadcast(intent);
            return;
        }
    }

    /**
     * Sends only for status 3; any other code does nothing.
     */
    public void broadcastProgress(String sessionTag, int status, ArrayList infoList) {
        if (status == 3) {
            Intent intent = new Intent("clean_droid_event_update_progress");
            intent.putExtra("status_update_session_tag", sessionTag);
            if (infoList != null) {
                intent.putParcelableArrayListExtra("status_update_infolist_tag", infoList);
            }
            intent.setPackage(context.getPackageName());
            context.sendBroadcast(intent);
        }
    }

    public void broadcastDownloaded(String sessionTag, int status, UpdateInfo info) {
        // Sends only for status 4, and a null info leaves out the info extra.
        if (status == 4) {
            Intent intent = new Intent("clean_droid_event_file_downloaded");
            intent.putExtra("status_update_session_tag", sessionTag);
            if (info != null) {
                intent.putExtra("status_update_info_tag", info);
            }
            intent.setPackage(context.getPackageName());
            context.sendBroadcast(intent);
        }
    }

    public void broadcastBegin(String sessionTag, int status) {
        // Sends only for status 1 and carries just the session tag.
        if (status == 1) {
            Intent intent = new Intent("clean_droid_event_update_begin");
            intent.putExtra("status_update_session_tag", sessionTag);
            intent.setPackage(context.getPackageName());
            context.sendBroadcast(intent);
        }
    }
}
