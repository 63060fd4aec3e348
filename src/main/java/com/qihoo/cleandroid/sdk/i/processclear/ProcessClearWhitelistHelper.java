package com.qihoo.cleandroid.sdk.i.processclear;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;

import com.qihoo.cleandroid.sdk.i.whitelist.WhitelistInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ProcessClearSettings;
import unnamed.WhitelistAppLoaderThread;
import unnamed.WhitelistEntry;
import unnamed.WhitelistHandler;
import unnamed.WhitelistSaveTask;

/**
 * The whitelist screen's helper: loads the installed apps the process clean may kill, split into
 * those on the user's whitelist and the others, and adds or removes apps.
 */
public class ProcessClearWhitelistHelper {

    /** Told when the lists are loaded (on the main thread). */
    public interface Callback {
        void onLoadingEnd();
    }

    private final Context context;
    private final ProcessClearSettings settings;
    private final Object lock = new Object();
    private final Handler handler;
    private Callback callback;
    private volatile boolean destroyed;
    private List<WhitelistInfo> inWhitelist = new ArrayList<WhitelistInfo>();
    private List<WhitelistInfo> notInWhitelist = new ArrayList<WhitelistInfo>();

    public ProcessClearWhitelistHelper(Context context) {
        this.context = context;
        this.settings = ProcessClearSettings.getInstance(context);
        this.handler = new WhitelistHandler(this);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /** Loads the lists on a worker thread; Callback.onLoadingEnd follows. */
    public void load() {
        new WhitelistAppLoaderThread(this).start();
    }

    public synchronized List<WhitelistInfo> getInWhitelist() {
        return new ArrayList<WhitelistInfo>(inWhitelist);
    }

    public synchronized List<WhitelistInfo> getNotInWhitelist() {
        return new ArrayList<WhitelistInfo>(notInWhitelist);
    }

    /** Puts an app on the whitelist (kept running); save writes it. */
    public synchronized void add(WhitelistInfo info) {
        WhitelistEntry entry = new WhitelistEntry();
        entry.packageName = info.packageName;
        entry.flag = 0;
        settings.add(entry);
        notInWhitelist.remove(info);
        inWhitelist.add(info);
    }

    /** Takes an app off the whitelist. */
    public synchronized void remove(WhitelistInfo info) {
        settings.remove(info.packageName);
        inWhitelist.remove(info);
        notInWhitelist.add(info);
    }

    /** Writes the whitelist in the background. */
    public void save() {
        new WhitelistSaveTask(this).execute();
    }

    public void destroy() {
        destroyed = true;
    }

    public static Callback getCallback(ProcessClearWhitelistHelper h) {
        return h.callback;
    }

    /** The lock the loader and the save tasks share. */
    public static Object getLock(ProcessClearWhitelistHelper h) {
        return h.lock;
    }

    public static ProcessClearSettings getSettings(ProcessClearWhitelistHelper h) {
        return h.settings;
    }

    /** The whitelisted apps (choice 0) by package. */
    public static Map<String, WhitelistInfo> getWhitelistedApps(ProcessClearWhitelistHelper h) {
        Map<String, WhitelistInfo> m = new HashMap<String, WhitelistInfo>();
        Map all = h.settings.getAll();
        for (Object k : all.keySet()) {
            if (Integer.valueOf(0).equals(all.get(k))) {
                WhitelistInfo info = new WhitelistInfo();
                info.packageName = (String) k;
                info.flag = 0;
                m.put((String) k, info);
            }
        }
        return m;
    }

    public static Context getContext(ProcessClearWhitelistHelper h) {
        return h.context;
    }

    /** Whether destroy was called (the loader stops). */
    public static boolean isDestroyed(ProcessClearWhitelistHelper h) {
        return h.destroyed;
    }

    public static PackageManager getPackageManager(ProcessClearWhitelistHelper h) {
        return h.context.getPackageManager();
    }

    public static Handler getHandler(ProcessClearWhitelistHelper h) {
        return h.handler;
    }

    /** Sets the apps on the whitelist. */
    public static void setInWhitelist(ProcessClearWhitelistHelper h, ArrayList list) {
        synchronized (h) {
            h.inWhitelist = list;
        }
    }

    /** Sets the apps not on the whitelist. */
    public static void setNotInWhitelist(ProcessClearWhitelistHelper h, List list) {
        synchronized (h) {
            h.notInWhitelist = list;
        }
    }
}
