package com.qihoo360.mobilesafe.opti.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import unnamed.ResidentServiceHandler;
import unnamed.ResidentServiceImpl;

/**
 * Keep-alive service of the resident process, started by AppBootstrap.startUiReceivers and bound
 * by startResidentComponents. Its binder answers IResidentService.tick.
 */
public class ResidentService extends Service {

    final ResidentServiceHandler handler = new ResidentServiceHandler(this);

    private final ResidentServiceImpl binder = new ResidentServiceImpl(this);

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
