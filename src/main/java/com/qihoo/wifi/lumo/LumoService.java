/*
 * Long-running service that follows Wi-Fi connectivity and keeps per-connection state: a worker
 * thread, snapshots of the WifiInfo and detailed state, a privilege level and a PcInfo. A
 * connectivity broadcast receiver and an EventBus listener are built with this instance.
 * handleNetworkInfo routes a NetworkInfo into onNetworkChanged, which starts or stops the worker,
 * resets the privilege level and the PcInfo, and schedules the on-line request or cancels the
 * notification. Changes are pushed to every registered LumoListener in list order, and remote
 * failures are logged per listener. Code handlers are built lazily and cached per code, the
 * request queue is created on demand, and static accessors read and write the private fields from
 * outside the instance.
 */
package com.qihoo.wifi.lumo;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.DetailedState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.SparseArray;
import android.widget.RemoteViews;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.AppConfig;
import unnamed.CodeHandler;
import unnamed.Code1000Handler;
import unnamed.Code1010Handler;
import unnamed.Code1013Handler;
import unnamed.Code1014Handler;
import unnamed.Code1015Handler;
import unnamed.Code1016Handler;
import unnamed.Code1020Handler;
import unnamed.Code2010Handler;
import unnamed.Code2011Handler;
import unnamed.Code2012Handler;
import unnamed.ErrorLogger;
import unnamed.EventBus;
import unnamed.HttpStack;
import unnamed.LumoBinder;
import unnamed.LumoClient;
import unnamed.LumoDrawable;
import unnamed.LumoId;
import unnamed.LumoLayout;
import unnamed.LumoListener;
import unnamed.LumoString;
import unnamed.LumoThread;
import unnamed.Logger;
import unnamed.MessageHandler;
import unnamed.Network;
import unnamed.NetworkListener;
import unnamed.NetUtils;
import unnamed.PcInfo;
import unnamed.Prefs;
import unnamed.RequestQueue;
import unnamed.ResponseDelivery;
import unnamed.WifiClient;
import unnamed.WifiReceiver;
import unnamed.WifiStateListener;
import unnamed.WorkerHandler;

/**
 * 核心服务
 */
public class LumoService extends Service {

    private static final String TAG = LumoService.class.getSimpleName();

    private AppConfig appConfig;

    private RequestQueue requestQueue;
    
    private LumoClient lumoClient;

    private WifiClient wifiClient;

    private WorkerHandler threadHandler;

    private LumoThread lumoThread;

    private WifiInfo wifiInfo;

    private DetailedState detailedState;

    private boolean wifiReady;

    /**
     * Starts at 0 and is reset to 0 on disconnect and by onStatusCode; schedulePrivilegeRequest
     * and scheduleOnLineRequest compare against it.
     */
    private int privilegeLevel = 0;

    private int retryCount;

    private PcInfo authManager;

    /**
     * Elements are cast to LumoListener when broadcasting, so only LumoListener instances may be
     * added.
     */
    private ArrayList listeners = new ArrayList(1);

    /**
     * Maps a code to its CodeHandler and is filled lazily by obtainHandler.
     */
    private SparseArray handlers = new SparseArray();

    private HashMap pendingMap = new HashMap();

    private LumoBinder binder = new LumoBinder(this, null);

    private IntentFilter filter = new IntentFilter();

    private NetworkListener networkListener = new WifiStateListener(this);

    private BroadcastReceiver wifiReceiver = new WifiReceiver(this);

    private Handler messageHandler = new MessageHandler(this);

    public static String getTag() {
        return TAG;
    }

    public static void setPrivilegeLevel(LumoService service, int privilegeLevel) {
        service.privilegeLevel = privilegeLevel;
    }

    public static int getPrivilegeLevel(LumoService service) {
        return service.privilegeLevel;
    }

    public static void setRetryCount(LumoService service, int retryCount) {
        service.retryCount = retryCount;
    }

    public static int getRetryCount(LumoService service) {
        return service.retryCount;
    }

    public static void setAuthManager(LumoService service, PcInfo authManager) {
        service.authManager = authManager;
    }

    public static PcInfo getAuthManager(LumoService service) {
        return service.authManager;
    }

    public static LumoClient getLumoClient(LumoService service) {
        return service.lumoClient;
    }

    public static void setLumoClient(LumoService service, LumoClient lumoClient) {
        service.lumoClient = lumoClient;
    }

    public static void setWifiClient(LumoService service, WifiClient wifiClient) {
        service.wifiClient = wifiClient;
    }

    public static WifiClient getWifiClient(LumoService service) {
        return service.wifiClient;
    }

    public static LumoThread getLumoThread(LumoService service) {
        return service.lumoThread;
    }

    public static ArrayList getListeners(LumoService service) {
        return service.listeners;
    }

    public static HashMap getPendingMap(LumoService service) {
        return service.pendingMap;
    }

    public static AppConfig getAppConfig(LumoService service) {
        return service.appConfig;
    }

    public static WifiInfo getWifiInfo(LumoService service) {
        return service.wifiInfo;
    }

    public static DetailedState getDetailedState(LumoService service) {
        return service.detailedState;
    }

    public static void setWifiReady(LumoService service, boolean wifiReady) {
        service.wifiReady = wifiReady;
    }

    public static boolean isWifiReady(LumoService service) {
        return service.wifiReady;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appConfig = AppConfig.instance;
        EventBus.instance.register(networkListener);
        // The worker and the snapshots are set up only when NetUtils reports Wi-Fi support;
        // otherwise wifiInfo and detailedState stay null until the first network change.
        if (NetUtils.isWifiSupported(this)) {
            startWorker();
            wifiInfo = getWifiManager().getConnectionInfo();
            detailedState = getConnectivityManager().getNetworkInfo(ConnectivityManager.TYPE_WIFI).getDetailedState();
        }
        // The receiver listens for CONNECTIVITY_ACTION for the whole life of the service and is
        // unregistered in onDestroy.
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(wifiReceiver, filter);
        Logger.log(TAG, "lumo service started");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.log(TAG, "lumo service start command");
        super.onStartCommand(intent, flags, startId);
        // START_STICKY asks the system to recreate the service after it is killed, calling
        // onStartCommand again, possibly with a null intent.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(wifiReceiver);
        if (requestQueue != null) {
            requestQueue.stop();
        }
        // Clears every EventBus registration, not only networkListener.
        EventBus.instance.unregisterAll();
        stopWorker();
        cancelOnLineNotification();
        Logger.log(TAG, "lumo service stopped");
    }

    public RequestQueue getRequestQueue() {
        // Built and started on the first call, then reused; onDestroy stops it only if it was
        // created.
        if (requestQueue == null) {
            Network network = Network.create(new ResponseDelivery());
            requestQueue = new RequestQueue(new HttpStack(), network, 1);
            requestQueue.start();
        }
        return requestQueue;
    }

    private void startWorker() {
        // A running worker is kept as is; a new WorkerHandler is made for each new thread.
        if (lumoThread == null) {
            threadHandler = new WorkerHandler(this, null);
            lumoThread = new LumoThread(threadHandler);
            lumoThread.start();
        }
    }

    private void stopWorker() {
        if (lumoThread != null) {
            lumoThread.quit();
            // Clearing the field lets the next startWorker build a fresh thread instead of reusing
            // the one that has quit.
            lumoThread = null;
        }
    }

    public static void handleStatusCode(LumoService service, int statusCode) {
        service.onStatusCode(statusCode);
    }

    private void onStatusCode(int statusCode) {
        // outside states 2 and 3 the privilege level is reset
        if (statusCode != 3 && statusCode != 2 && privilegeLevel != 0) {
            // Listeners are notified only when the level actually changes. For example, with level
            // 2, code 5 resets the level to 0 and notifies; a second code 5 finds 0 and does
            // nothing.
            privilegeLevel = 0;
            broadcastPrivilegeLevel();
        }
    }

    public static void handleNetworkInfo(LumoService service, NetworkInfo networkInfo) {
        service.onNetworkChanged(networkInfo);
    }

    private void onNetworkChanged(NetworkInfo networkInfo) {
        // Only CONNECTED and DISCONNECTED trigger work; other states just refresh the snapshots
        // below.
        if (networkInfo.getState() == NetworkInfo.State.CONNECTED) {
            startWorker();
            // On connect, the worker is started if it is not running, and an on-line request is
            // scheduled; scheduleOnLineRequest sends it only while the level is 0 or below.
            scheduleOnLineRequest();
            Logger.log(TAG, "wifi connected, request on line");
        } else if (networkInfo.getState() == NetworkInfo.State.DISCONNECTED) {
            cancelOnLineNotification();
            stopWorker();
            // Disconnect drops both the privilege level and the PcInfo, so a later connection
            // starts at level 0 with no PC info.
            privilegeLevel = 0;
            authManager = null;
            broadcastPrivilegeLevel();
            Logger.log(TAG, "wifi disconnected");
        }
        // The snapshots are refreshed on every call, whichever state arrived.
        wifiInfo = getWifiManager().getConnectionInfo();
        detailedState = networkInfo.getDetailedState();
    }

    private WifiManager getWifiManager() {
        return (WifiManager) getSystemService(Context.WIFI_SERVICE);
    }

    private ConnectivityManager getConnectivityManager() {
        return (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public static void showOnLineNoticeFor(LumoService service) {
        service.postOnLineNotification();
    }

    private void postOnLineNotification() {
        // The "notification" preference defaults to true, so the notification is posted unless it
        // was turned off.
        if (!Prefs.getBoolean(this, "notification", true)) {
            return;
        }

        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = new Notification();
        notification.icon = LumoDrawable.bar_computer;
        notification.tickerText = getText(LumoString.notification_on_line_title);
        // FLAG_AUTO_CANCEL removes the notification when it is tapped; DEFAULT_LIGHTS uses the
        // default light setting.
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        notification.defaults = Notification.DEFAULT_LIGHTS;
        notification.when = System.currentTimeMillis();

        Intent intent = new Intent();
        intent.setClassName("com.qihoo.wifi", "com.qihoo.wifi.activity.MainActivity");
        // With request code 0 and flags 0, an existing matching PendingIntent is reused.
        notification.contentIntent = PendingIntent.getActivity(this, 0, intent, 0);
        RemoteViews contentView = new RemoteViews(getPackageName(), LumoLayout.notification_on_line);
        contentView.setTextViewText(LumoId.title, getText(LumoString.notification_on_line_title));
        contentView.setTextViewText(LumoId.summary, getText(LumoString.notification_on_line_summary));
        notification.contentView = contentView;

        // Uses the same id as cancelOnLineNotification, so a repeat post replaces the previous
        // notification and the cancel removes it.
        manager.notify(524293, notification);
    }

    public static void notifyBlackList(LumoService service) {
        service.showBlackListToast();
    }

    private void showBlackListToast() {
        Toast.makeText(this, LumoString.notification_black_list, Toast.LENGTH_SHORT).show();
    }

    public static void notifyDisabled(LumoService service) {
        service.showDisabledToast();
    }

    private void showDisabledToast() {
        Toast.makeText(this, LumoString.notification_disable, Toast.LENGTH_SHORT).show();
    }

    private void cancelOnLineNotification() {
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancel(524293);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public static void notifyPrivilegeLevel(LumoService service) {
        service.broadcastPrivilegeLevel();
    }

    private void broadcastPrivilegeLevel() {
        // Each listener is called in turn; a RemoteException is logged and the loop moves on to
        // the next listener, while any other exception ends the loop. The three broadcast methods
        // below follow the same pattern.
        for (LumoListener listener : (ArrayList<LumoListener>) listeners) {
            try {
                listener.onPrivilegeLevelChanged(privilegeLevel);
            } catch (RemoteException e) {
                ErrorLogger.log(e);
            }
        }
    }

    public static void dispatchStatus(LumoService service, int status) {
        service.broadcastStatus(status);
    }

    private void broadcastStatus(int status) {
        for (LumoListener listener : (ArrayList<LumoListener>) listeners) {
            try {
                listener.onStatusChanged(status);
            } catch (RemoteException e) {
                ErrorLogger.log(e);
            }
        }
    }

    public static void dispatchCode(LumoService service, int code) {
        service.broadcastCode(code);
    }

    private void broadcastCode(int code) {
        for (LumoListener listener : (ArrayList<LumoListener>) listeners) {
            try {
                listener.onCodeChanged(code);
            } catch (RemoteException e) {
                ErrorLogger.log(e);
            }
        }
    }

    public static void dispatchPrivileges(LumoService service) {
        service.broadcastPrivileges();
    }

    private void broadcastPrivileges() {
        for (LumoListener listener : (ArrayList<LumoListener>) listeners) {
            try {
                listener.onPrivilegesChanged();
            } catch (RemoteException e) {
                ErrorLogger.log(e);
            }
        }
    }

    public static void triggerPrivilegeRequest(LumoService service) {
        service.schedulePrivilegeRequest();
    }

    private void schedulePrivilegeRequest() {
        Logger.log(TAG, "schedule request privileges");
        // Sends message 1 only while the level is 2 or below; for example, level 3 skips it.
        if (privilegeLevel <= 2) {
            messageHandler.sendEmptyMessage(1);
        }
    }

    public static void triggerOnLineRequest(LumoService service) {
        service.scheduleOnLineRequest();
    }

    private void scheduleOnLineRequest() {
        Logger.log(TAG, "schedule request on line");
        // Sends message 0 only while the level is 0 or below, so once the level is above 0 no
        // on-line request is sent.
        if (privilegeLevel <= 0) {
            messageHandler.sendEmptyMessage(0);
        }
    }

    public static CodeHandler getHandlerFor(LumoService service, int code) {
        return service.obtainHandler(code);
    }

    private CodeHandler obtainHandler(int code)
    {
        // Cached per code. A code outside the switch yields null, which is stored and returned, so
        // callers get null for codes that have no handler.
        CodeHandler handler = (CodeHandler) handlers.get(code);
        if (handler == null)
        {
            handler = createHandler(code);
            handlers.put(code, handler);
        }
        return handler;
    }

    private CodeHandler createHandler(int code)
    {
        CodeHandler handler = null;
        switch (code)
        {
            case 1000:
                handler = new Code1000Handler(this, null);
                break;

            case 1010:
                handler = new Code1010Handler(this, null);
                break;
                
            case 1013:
                handler = new Code1013Handler(this, null);
                break;

            case 1014:
                handler = new Code1014Handler(this, null);
                break;

            case 1015:
                handler = new Code1015Handler(this, null);
                break;

            case 1016:
                handler = new Code1016Handler(this, null);
                break;

            case 1020:
                handler = new Code1020Handler(this, null);
                break;

            case 2010:
                handler = new Code2010Handler(this, null);
                break;

            case 2011:
                handler = new Code2011Handler(this, null);
                break;

            case 2012:
                handler = new Code2012Handler(this, null);
                break;
        }
        return handler;
    }
}
