package com.qihoo.wifi.main.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import unnamed.ConnectionStateTracker;
import unnamed.DefaultConnectionStateTracker;
import unnamed.LumoConnector;
import unnamed.Connector;
import unnamed.UdpServer;
import unnamed.UdpServerController;
import unnamed.WatchBinder;
import unnamed.WatchServiceCallback;
import unnamed.WifiStateWatcher;
import unnamed.WatchLifecycle;
import unnamed.WatchDataListener;
import unnamed.WatchStateListener;
import unnamed.NetworkListener;
import unnamed.ConnectionView;

/**
 * A bound service: every bind gets the same binder instance. Its fields are reached from outside
 * through the static accessors below.
 */
public class WatchService extends Service {


    private WatchStateListener wifiCache;
    private NetworkListener connectionState;
    private WatchDataListener scanResult;
    private WatchBinder binder = new WatchBinder(this, null);
    private ConnectionStateTracker dataSync;
    private UdpServerController primaryWorker;
    private Connector networkMonitor;
    private WatchLifecycle secondaryWorker;
    private ConnectionView callback = new WatchServiceCallback(this);

    /**
     * Each setter returns the value it stored, so a caller can assign and use it in one
     * expression. These fields are null until set.
     */
    public static WatchDataListener setScanResult(WatchService watchService, WatchDataListener scanResults) {
        watchService.scanResult = scanResults;
        return scanResults;
    }

    public static WatchStateListener setWifiCache(WatchService watchService, WatchStateListener wifiCache) {
        watchService.wifiCache = wifiCache;
        return wifiCache;
    }

    public static NetworkListener setConnectionState(WatchService watchService, NetworkListener connectionState) {
        watchService.connectionState = connectionState;
        return connectionState;
    }


    public static ConnectionStateTracker getDataSync(WatchService watchService) {
        return watchService.dataSync;
    }

    public static UdpServerController getPrimaryWorker(WatchService watchService) {
        return watchService.primaryWorker;
    }

    public static WatchStateListener getWifiCache(WatchService watchService) {
        return watchService.wifiCache;
    }

    public static Connector getNetworkMonitor(WatchService watchService) {
        return watchService.networkMonitor;
    }

    public static NetworkListener getConnectionState(WatchService watchService) {
        return watchService.connectionState;
    }

    /**
     * All four workers share one callback and are built before any of them starts. Only
     * secondaryWorker and primaryWorker are started here; networkMonitor and dataSync are not.
     */
    @Override
    public void onCreate() {
        super.onCreate();

        primaryWorker = new UdpServer(callback);
        secondaryWorker = new WifiStateWatcher(this, callback);
        networkMonitor = new LumoConnector(this, callback);
        dataSync = new DefaultConnectionStateTracker(callback);

        secondaryWorker.startWatching();
        primaryWorker.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Stops the two workers started in onCreate, in reverse of their start order.
        primaryWorker.stop();
        secondaryWorker.stopWatching();

    }

    /**
     * Returns the superclass's default start mode unchanged.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }


}
