package com.qihoo.cleandroid.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.qihoo.cleandroid.sdk.i.plugins.ApkInfo;

import java.io.File;

import unnamed.ApkScanBinder;
import unnamed.ProcessKillTask;

/**
 * Reads APK files in a process of its own (":apkscan"), so a broken APK that crashes the parser
 * does not take the app down. The process ends itself a while after its last client left.
 */
public class ApkScanService extends Service {

    /** Ends this process a while after the last client left, unless a new one comes. */
    public static class ProcessKillSelf {
        private static final long DELAY_MS = 30000L;
        private static ProcessKillSelf instance;
        private final Handler handler = new Handler(Looper.getMainLooper());
        private final Runnable task = new ProcessKillTask(this);

        public static synchronized ProcessKillSelf getInstance() {
            if (instance == null)
                instance = new ProcessKillSelf();
            return instance;
        }

        public void killSelf() {
            handler.removeCallbacks(task);
            handler.postDelayed(task, DELAY_MS);
        }

        public void cancelKillSelf() {
            handler.removeCallbacks(task);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new ApkScanBinder(this);
    }

    /** The service's context. */
    public static Context asContext(ApkScanService service) {
        return service;
    }

    /** Package, label, version and size of the APK at path; null when it is no readable APK. */
    public static ApkInfo getApkInfo(Context context, String path) {
        PackageManager pm = context.getPackageManager();
        PackageInfo pi = pm.getPackageArchiveInfo(path, 0);
        if (pi == null)
            return null;
        ApkInfo info = new ApkInfo();
        info.path = path;
        info.packageName = pi.packageName;
        info.versionName = pi.versionName;
        info.versionCode = pi.versionCode;
        info.size = new File(path).length();
        ApplicationInfo ai = pi.applicationInfo;
        if (ai != null) {
            ai.sourceDir = path;
            ai.publicSourceDir = path;
            info.apkIconID = ai.icon;
            CharSequence label = ai.loadLabel(pm);
            info.desc = label == null ? pi.packageName : label.toString();
        }
        return info;
    }
}
