package com.qihoo.cleandroid.sdk.plugins;

import android.content.Context;
import android.content.Intent;

import com.qihoo.cleandroid.sdk.ApkScanService;
import com.qihoo.cleandroid.sdk.i.plugins.ApkInfo;
import com.qihoo.cleandroid.sdk.i.plugins.IApkScanProcess;
import com.qihoo.cleandroid.sdk.i.plugins.IApkScanService;

import unnamed.ApkScanServiceConnection;

/**
 * IApkScanProcess that reads APKs in ApkScanService (the ":apkscan" process): create binds and
 * waits up to 5 s for the connection, scanApk asks the service, destroy unbinds.
 */
public class ApkScanProcessImpl implements IApkScanProcess {

    private final Context context;
    private final ApkScanServiceConnection connection = new ApkScanServiceConnection(this);
    private IApkScanService service;

    public ApkScanProcessImpl(Context context) {
        this.context = context;
    }

    /** Takes the service when it connects (null when it goes away). */
    public static void setService(ApkScanProcessImpl owner, IApkScanService service) {
        synchronized (owner) {
            owner.service = service;
            owner.notifyAll();
        }
    }

    @Override
    public synchronized int create() {
        if (service == null) {
            context.bindService(new Intent(context, ApkScanService.class), connection, Context.BIND_AUTO_CREATE);
            long end = System.currentTimeMillis() + 5000;
            while (service == null && System.currentTimeMillis() < end) {
                try {
                    wait(end - System.currentTimeMillis());
                } catch (InterruptedException e) {
                    return -1;
                }
            }
        }
        try {
            return service == null ? -1 : service.create();
        } catch (Exception e) {
            return -1;
        }
    }

    @Override
    public synchronized int destroy() {
        int r = -1;
        try {
            if (service != null)
                r = service.destroy();
        } catch (Exception e) {
        }
        context.unbindService(connection);
        service = null;
        return r;
    }

    @Override
    public ApkInfo scanApk(String apkPath) {
        IApkScanService s;
        synchronized (this) {
            s = service;
        }
        try {
            return s == null ? null : s.scanApk(apkPath);
        } catch (Exception e) {
            return null;
        }
    }
}
