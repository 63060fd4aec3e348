/*
 * Bound service that owns four workers: a UDP server, a Wi-Fi state watcher, a connector and a
 * connection state tracker. All four share one WatchServiceCallback. onCreate builds them and
 * starts two of them, and onDestroy stops those same two. The static setters and getters take the
 * service instance and read or write its private fields, so other classes such as the binder and
 * the callback can reach the workers and listeners. Clients bind to the service and receive the
 * single WatchBinder created with it.
 */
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

public class WatchService extends Service {


    private WatchStateListener stateListener;
    private NetworkListener udpListener;
    private WatchDataListener dataListener;
    /**
     * One binder, built with this service, is handed to every client that binds.
     */
    private WatchBinder binder = new WatchBinder(this, null);
    private ConnectionStateTracker stateTracker;
    private UdpServerController udpServer;
    private Connector connector;
    private WatchLifecycle wifiWatcher;
    /**
     * This single callback instance is passed to every worker built in onCreate.
     */
    private ConnectionView callback = new WatchServiceCallback(this);

    /**
     * Each setter stores the listener on the given service and returns the same object, so a
     * caller can assign and use it in one expression.
     */
    public static WatchDataListener setDataListener(WatchService watchService, WatchDataListener listener) {
        watchService.dataListener = listener;
        return listener;
    }

    public static WatchStateListener setStateListener(WatchService watchService, WatchStateListener stateListener) {
        watchService.stateListener = stateListener;
        return stateListener;
    }

    public static NetworkListener setUdpListener(WatchService watchService, NetworkListener udpListener) {
        watchService.udpListener = udpListener;
        return udpListener;
    }


    /**
     * The worker getters return null until onCreate has built the workers.
     */
    public static ConnectionStateTracker getStateTracker(WatchService watchService) {
        return watchService.stateTracker;
    }

    public static UdpServerController getUdpServer(WatchService watchService) {
        return watchService.udpServer;
    }

    public static WatchStateListener getStateListener(WatchService watchService) {
        return watchService.stateListener;
    }

    public static Connector getConnector(WatchService watchService) {
        return watchService.connector;
    }

    public static NetworkListener getUdpListener(WatchService watchService) {
        return watchService.udpListener;
    }

    /**
     * All four workers share one callback and are built before any of them starts. Only
     * wifiWatcher and udpServer are started here; connector and stateTracker are not.
     */
    @Override
    public void onCreate() {
        super.onCreate();

        udpServer = new UdpServer(callback);
        wifiWatcher = new WifiStateWatcher(this, callback);
        connector = new LumoConnector(this, callback);
        stateTracker = new DefaultConnectionStateTracker(callback);

        // The watcher is started before the UDP server; both already hold the shared callback.
        wifiWatcher.startWatching();
        udpServer.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Only the two workers that onCreate started are stopped; connector and stateTracker are
        // left alone.
        udpServer.stop();
        wifiWatcher.stopWatching();

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Keeps the default start mode that the Service base class returns.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }


}
