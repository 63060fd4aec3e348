/*
 * Runs a sticky background service whose work happens on a thread named "ss" running SurvivalTask.
 * On creation it initialises ConfigStore with the application context and logs startup before that
 * thread starts; any failure is logged and leaves the service running without the worker. Binding
 * returns a SurvivalBinder. The static reset clears the stored send date and send time through
 * SharedPrefUtil.
 */
package com.qihoo.sdk.report.network;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.qihoo.sdk.report.common.SharedPrefUtil;

import unnamed.ConfigStore;
import unnamed.Logger2;
import unnamed.SurvivalBinder;
import unnamed.SurvivalTask;

public class SurvivalService extends Service {
    private IBinder binder = new SurvivalBinder(this);

    @Override // android.app.Service
    public IBinder onBind(Intent intent) {
        return this.binder;
    }

    @Override // android.app.Service
    public void onCreate() {
        super.onCreate();
        try {
            // ConfigStore is set up before the task thread starts, so the task is launched only
            // after initialisation has returned without throwing.
            ConfigStore.init(getApplicationContext());
            Logger2.log("SurvivalService", "后台活跃上传服务已启动");
            new Thread(new SurvivalTask(this), "ss").start();
        } catch (Exception e) {
            Logger2.logError("SurvivalService", "", e);
        }
    }

    @Override // android.app.Service
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The intent and flags are ignored.
        return Service.START_STICKY;
    }

    @Override // android.app.Service
    public void onDestroy() {
        super.onDestroy();
    }

    @Override // android.app.Service
    public void onRebind(Intent intent) {
        super.onRebind(intent);
    }

    @Override // android.app.Service
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    /**
     * The date key is removed while the time key goes through SharedPrefUtil.reset, so the two
     * records are cleared by different operations.
     */
    private static void clearSendRecord(Context context) {
        SharedPrefUtil.remove(context, SharedPrefUtil.Key.SurvivalSendDate.name());
        SharedPrefUtil.reset(context, SharedPrefUtil.Key.SurvivalSendTime.name());
    }

    public static void reset(Context context) {
        clearSendRecord(context);
    }
}
