/*
 * An Android service that takes update requests as started intents and hands them to an
 * UpdateSessionManager. Each intent's action picks an operation, or cancels a session for the stop
 * action. Its extras are unpacked into arguments plus a string map for enqueueSession. The manager
 * is created in onCreate and shut down in onDestroy. The service allows no binding, so clients use
 * startService with the action and extra-key constants declared here.
 */
package com.qihoo360.mobilesafe.update.impl;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.UpdateServiceHandler2;
import unnamed.UpdateSessionManager;

/**
 * 升级功能在该服务提供。更新功能的入口类。
 */
public class UpdateService extends Service {
    private UpdateSessionManager updater = null;
    /**
     * Built with this service at field initialization. onCreate sends it message 1 with a 30000 ms
     * delay, and its handling lives in UpdateServiceHandler2.
     */
    private final UpdateServiceHandler2 handler = new UpdateServiceHandler2(this);

    /**
     * Intent extra keys that handleIntent reads.
     */
    public static final String UPDATE_SESSION_ID_TAG = "update_session_id_tag";
    public static final String UPDATE_FILE_LIST_TAG = "update_file_list_tag";
    public static final String UPDATE_UPDATE_TYPE_TAG = "update_update_type_tag";
    public static final String UPDATE_UPDATE_CLIENTLOG_TAG = "update_update_clientlog_tag";
    public static final String UPDATE_EXT_PARAM_TAG = "update_ext_param_tag";

    public static final String CLOUD_HDR_PRODUCT_ID_TAG = "cloud_hdr_product_id_tag";
    public static final String OPT_NET_TRAFFIC_TYPE_TAG = "opt_net_traffic_type_tag";
    public static final String OPT_NET_TRAFFIC_SUBTYPE_TAG = "opt_net_traffic_subtype_tag";
    public static final String OPT_V5_SERVER_TAG = "opt_v5_server_tag";
    public static final String UPDATE_SCENE_TAG = "update_scene_tag";
    public static final String FORCE_APK_UPDATE_FULL_TAG = "force_apk_update_full_tag";

    /**
     * Action strings that handleIntent compares with intent.getAction().
     */
    public static final String UPDATE_ACTION_UPDATE = "update_action_type_update";
    public static final String UPDATE_ACTION_CHECK = "update_action_type_check";
    public static final String UPDATE_ACTION_DOWNLOAD = "update_action_type_download";
    public static final String UPDATE_ACTION_STOP = "update_action_type_stop";


    public static final String EVENT_CHECKED_RESULT = "clean_droid_event_checked_result";
    public static final String EVENT_UPDATE_PROGRESS = "clean_droid_event_update_progress";
    public static final String EVENT_UPDATE_BEGIN = "clean_droid_event_update_begin";
    public static final String EVENT_UPDATE_END = "clean_droid_event_update_end";
    public static final String EVENT_FILE_DOWNLOADED = "clean_droid_event_file_downloaded";


    public static final String STATUS_UPDATE_SESSION_TAG = "status_update_session_tag";
    public static final String STATUS_UPDATE_STATUS_TAG = "status_update_status_tag";
    public static final String STATUS_UPDATE_INFO_TAG = "status_update_info_tag";
    public static final String STATUS_UPDATE_INFOLIST_TAG = "status_update_infolist_tag";


    private static boolean running = false;

    /**
     * Static access to a service's manager; it returns null until onCreate has run.
     */
    public static UpdateSessionManager getUpdater(UpdateService service) {
        return service.updater;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        this.updater = new UpdateSessionManager(this);
        handler.sendEmptyMessageDelayed(1, 30000);
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        // handleIntent runs directly on the thread that delivers onStart.
        handleIntent(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.updater != null) {
            // Releases the manager created in onCreate.
            updater.shutdown();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means bindService cannot connect; the service is driven only by started
        // intents.
        return null;
    }

    private void handleIntent(Intent intent) {
        // A null intent, which the system can deliver on restart, is ignored.
        if (intent == null) {
            return;
        }

        String action = intent.getAction();
        String sessionId = intent.getStringExtra(UPDATE_SESSION_ID_TAG);

        // 1: update (also for unknown actions), 2: check, 3: download
        int operation = 1;
        // A null action returns without enqueuing anything, unlike an unrecognized action.
        if (action == null) {
            return;
        } else if (action.equals(UPDATE_ACTION_UPDATE)) {
            operation = 1;
        } else if (action.equals(UPDATE_ACTION_CHECK)) {
            operation = 2;
        } else if (action.equals(UPDATE_ACTION_DOWNLOAD)) {
            operation = 3;
        } else if (action.equals(UPDATE_ACTION_STOP)) {
            // The stop action cancels by session id and returns before any extras are read, so no
            // session is enqueued.
            this.updater.cancelSession(sessionId);
            return;
        }

        // Missing extras fall back to update type 0 and client log false. The file list, ext param
        // and session id stay null when absent and are passed on as null.
        int updateType = intent.getIntExtra(UPDATE_UPDATE_TYPE_TAG, 0);
        boolean isUpdateClientLog = intent.getBooleanExtra(UPDATE_UPDATE_CLIENTLOG_TAG, false);
        ArrayList<String> fileIdList = intent.getStringArrayListExtra(UPDATE_FILE_LIST_TAG);
        String extParam = intent.getStringExtra(UPDATE_EXT_PARAM_TAG);
        // Each extra is stored under its key in upper case without the tag suffix, e.g.
        // cloud_hdr_product_id_tag becomes CLOUD_HDR_PRODUCT_ID. An absent extra adds no entry, so
        // the map may be empty.
        HashMap<String, String> map = new HashMap<String, String>();
        String product_id = intent.getStringExtra(CLOUD_HDR_PRODUCT_ID_TAG);
        if (product_id != null) {
            map.put("CLOUD_HDR_PRODUCT_ID", product_id);
        }

        String optNetTrafficType = intent.getStringExtra(OPT_NET_TRAFFIC_TYPE_TAG);
        if (optNetTrafficType != null) {
            map.put("OPT_NET_TRAFFIC_TYPE", optNetTrafficType);
        }

        String optNetTrafficSubType = intent.getStringExtra(OPT_NET_TRAFFIC_SUBTYPE_TAG);
        if (optNetTrafficSubType != null) {
            map.put("OPT_NET_TRAFFIC_SUBTYPE", optNetTrafficSubType);
        }

        String useV5server = intent.getStringExtra(OPT_V5_SERVER_TAG);
        if (useV5server != null) {
            map.put("OPT_V5_SERVER", useV5server);
        }

        String updateScene = intent.getStringExtra(UPDATE_SCENE_TAG);
        if (updateScene != null) {
            map.put("UPDATE_SCENE", updateScene);
        }

        // Like the others, this extra is read as a String; one stored as a boolean reads as null
        // here and is dropped.
        String forceFull = intent.getStringExtra(FORCE_APK_UPDATE_FULL_TAG);
        if (forceFull != null) {
            map.put("FORCE_APK_UPDATE_FULL", forceFull);
        }

        // By this point the operation is 1, 2 or 3.
        this.updater.enqueueSession(sessionId, operation, updateType, isUpdateClientLog, fileIdList, map, extParam);
    }
}
