package com.qihoo.wifi.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.IBinder;
import android.os.Looper;

import com.qihoo.wifi.main.WifiApp;
import com.qihoo.wifi.main.service.WatchService;
import com.qihoo.wifi.until.SDCardUtils;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.util.ReflectionHelpers;

import lumo.pc.PcServer;
import unnamed.DaoManager;
import unnamed.DownloadManager;
import unnamed.DownloadPathManager;
import unnamed.LumoState;
import unnamed.VolleyQueues;
import unnamed.WatchServiceMgr;

/**
 * Test-side setup shared by the PcUi*Test classes: the PC stand-in on 127.0.0.1:8360, a phone on
 * Wi-Fi whose DHCP server is 127.0.0.1, and the app's own watch service paired with the PC through
 * WatchServiceMgr (the app's start is skipped: its licence check refuses, see GUIDE.md).
 */
final class PcUiSession {
    final Application context = RuntimeEnvironment.getApplication();
    final PcServer pc;
    final ServiceController<WatchService> service;
    private boolean saving;
    private String saveRoot;

    /** Starts the PC over folder, then the watch service, and waits until the PC has given rights (state 4). */
    PcUiSession(File folder) throws Exception {
        this(folder, true);
    }

    /** Pairs with the PC; without askRights the phone stays online only (state 2). */
    PcUiSession(File folder, boolean askRights) throws Exception {
        pc = startPc(folder);
        setStatic(WifiApp.class, "_context", context);
        WifiApp.mainProcess = true;
        setStatic(WatchServiceMgr.class, "instance", null);
        LumoState.getInstance().setLumo(null);
        VolleyQueues.initQueues(context);

        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(true);
        DhcpInfo dhcp = new DhcpInfo();
        dhcp.serverAddress = 0x0100007F; // 127.0.0.1, as Formatter.formatIpAddress reads it
        dhcp.ipAddress = 0x0100007F;
        shadowOf(wifi).setDhcpInfo(dhcp);
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));

        service = Robolectric.buildService(WatchService.class).create();
        IBinder binder = service.get().onBind(new Intent(context, WatchService.class));
        shadowOf(context).setComponentNameAndServiceForBindService(new ComponentName(context, WatchService.class), binder);
        WatchServiceMgr.getInstance().start();
        // The service finds the PC by itself (state 2, online); rights are asked for as the Wi-Fi
        // tab's connect button does it, and the PC grants them (state 4).
        waitFor(() -> WatchServiceMgr.getInstance().getLumo() != null && WatchServiceMgr.getInstance().getStateCode() == 2, 20000);
        if (!askRights) {
            return;
        }
        WatchServiceMgr.getInstance().authenticate();
        waitFor(() -> WatchServiceMgr.getInstance().getStateCode() == 4, 10000);
        if (WatchServiceMgr.getInstance().getStateCode() != 4) {
            throw new AssertionError("the phone did not pair with the PC: state " + WatchServiceMgr.getInstance().getStateCode());
        }
    }

    /** The PC on port 8360, where the app looks first; a test before may still hold the port a moment. */
    private static PcServer startPc(File folder) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            try {
                return PcServer.start(folder);
            } catch (java.net.BindException e) {
                if (System.currentTimeMillis() > end) {
                    throw e;
                }
                Thread.sleep(200);
            }
        }
    }

    /** Lets 20 ms pass on the main looper, running what falls due (Volley answers, posted runnables). */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /** Idles the main looper until the condition holds or 10 s pass. */
    static boolean waitFor(java.util.concurrent.Callable<Boolean> condition) throws Exception {
        return waitFor(condition, 10000);
    }

    /** Idles the main looper until the condition holds or the time passes. */
    static boolean waitFor(java.util.concurrent.Callable<Boolean> condition, long ms) throws Exception {
        long end = System.currentTimeMillis() + ms;
        while (!condition.call() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            idle();
        }
        return condition.call();
    }

    /**
     * The phone's save folder as the app's start sets it (a storage volume with free space, DownloadPathManager's
     * root, DownloadManager's "files" folder in it, the transfer database); close() drops them again.
     */
    File saveTo(File folder) {
        // a storage volume with free space at folder, as SDCardUtils finds the phone's card
        saveRoot = folder.getPath() + File.separator;
        SDCardUtils.symlinkMap.put(saveRoot, saveRoot);
        SDCardUtils.sdCardStats = new java.util.ArrayList();
        SDCardUtils.sdCardStats.add(new SDCardUtils.SDCardStat(saveRoot, SDCardUtils.SDCardStat.Format.ext4, 0));
        ShadowStatFs.registerStats(saveRoot, 1 << 20, 1 << 20, 1 << 20);
        DownloadPathManager.init(folder.getPath());
        ((java.util.concurrent.atomic.AtomicReference<?>) ReflectionHelpers.getStaticField(DownloadManager.class, "instance")).set(null);
        DownloadManager.getInstance().createDirectory();
        DaoManager.init();
        saving = true;
        return new File(folder, "files");
    }

    void close() {
        try {
            service.destroy();
        } finally {
            pc.stop();
            if (saving) {
                SDCardUtils.symlinkMap.remove(saveRoot);
                SDCardUtils.sdCardStats = null;
                ((java.util.concurrent.atomic.AtomicReference<?>) ReflectionHelpers.getStaticField(DownloadManager.class, "instance")).set(null);
                ReflectionHelpers.setStaticField(DownloadPathManager.class, "instance", null);
            }
        }
    }

    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
