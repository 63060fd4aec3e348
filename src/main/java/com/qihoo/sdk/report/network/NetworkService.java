/*
 * Runs as a sticky background service that drives the report timer and watches network changes.
 * onCreate registers a network-change listener through NetworkRegistry once per instance and
 * starts a worker thread named "ns" running NetworkServiceTask. Each start command may switch
 * logging or ask the ReportTimer singleton for an immediate upload, then resets that timer.
 * onDestroy reverses onCreate's registration and stops the timer. The destroyed and first flags
 * move in opposite pairs: each start clears both, and destroy sets both.
 */
package com.qihoo.sdk.report.network;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.qihoo.sdk.report.QHStatAgent;

import unnamed.NetworkBinder;
import unnamed.NetworkChangeListener;
import unnamed.NetworkChangeListener2;
import unnamed.NetworkRegistry;
import unnamed.Logger2;
import unnamed.NetworkServiceTask;
import unnamed.ReportTimer;

/**
 * Service that is both bound and started. destroyed and first are only logged here; other code
 * reads destroyed through isDestroyed.
 */
public class NetworkService extends Service {
    /**
     * Handed to every client by onBind; one binder object serves all bindings of this instance.
     */
    private IBinder binder = new NetworkBinder(this);
    private boolean registered = false;
    private boolean destroyed = false;
    private boolean first = true;
    private NetworkChangeListener listener = new NetworkChangeListener2(this);

    /**
     * Static accessor so code outside the class can read the private destroyed flag of a given
     * instance.
     */
    public static boolean isDestroyed(NetworkService networkService) {
        return networkService.destroyed;
    }

    @Override // android.app.Service
    public IBinder onBind(Intent intent) {
        return this.binder;
    }

    @Override // android.app.Service
    public void onCreate() {
        super.onCreate();
        try {
            // The flag keeps listener from being registered twice by the same instance.
            if (!this.registered) {
                NetworkRegistry.register(getApplicationContext(), this.listener);
                this.registered = true;
            }
            // A new thread is started on every onCreate, even when the listener was already
            // registered.
            new Thread(new NetworkServiceTask(this), "ns").start();
        } catch (Exception e) {
        }
    }

    @Override // android.app.Service
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            Logger2.log("NetworkService", "onStartCommand:isDestroy=" + this.destroyed + ",isFirst=" + this.first);
            // With START_STICKY the system may restart the service with a null intent, so the
            // extras are only read when an intent is present.
            if (intent != null) {
                if (intent.hasExtra("EnableLogging")) {
                    QHStatAgent.setLoggingFlag(intent.getBooleanExtra("EnableLogging", false));
                }
                if (intent.hasExtra("immediately")) {
                    Logger2.log("NetworkService", "immediately");
                    // The upload is requested before the reset below, so an "immediately" start
                    // asks for an upload and then restarts the timer.
                    ReportTimer.getInstance(getApplicationContext()).requestUpload();
                }
            }
            this.first = false;
            this.destroyed = false;
            ReportTimer.getInstance(getApplicationContext()).reset();
            // Both the normal and the failing path return START_STICKY, so an exception inside the
            // start handling does not change how the system restarts the service.
            return Service.START_STICKY;
        } catch (Exception e) {
            return Service.START_STICKY;
        }
    }

    @Override // android.app.Service
    public void onDestroy() {
        try {
            Logger2.log("NetworkService", "onDestroy");
            this.destroyed = true;
            this.first = true;
            NetworkRegistry.unregister(getApplicationContext(), this.listener);
            ReportTimer.getInstance(getApplicationContext()).stop();
        } catch (Exception e) {
        }
        // super.onDestroy runs even when unregistering or stopping the timer throws, since the
        // exception is swallowed above.
        super.onDestroy();
    }
}
