package com.qihoo360.mobilesafe.opti.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import unnamed.ResidentServiceHandler;
import unnamed.ResidentServiceImpl;
import unnamed.UpdateChecker;

/**
 * Keep-alive service of the resident process, started by AppBootstrap.startUiReceivers and bound
 * by startResidentComponents. Its binder answers IResidentService.tick. While it runs, UpdateChecker
 * checks for a new app version when the network comes up.
 */
public class ResidentService extends Service {

    final ResidentServiceHandler handler = new ResidentServiceHandler(this);

    private final ResidentServiceImpl binder = new ResidentServiceImpl(this);

    /** Checks for a new app version when the network comes up (silent update). */
    private UpdateChecker updateChecker;

    @Override
    public void onCreate() {
        super.onCreate();
        updateChecker = new UpdateChecker(this);
        updateChecker.register();
    }

    @Override
    public void onDestroy() {
        updateChecker.release();
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /** Runs a scheduled tick: the service keeps running; nothing in the app queues work for it. */
    public static void handleScheduledMessage(ResidentService service) {
    }
}
