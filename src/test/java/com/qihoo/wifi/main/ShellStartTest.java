package com.qihoo.wifi.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Process;

import com.qihoo360.mobilesafe.opti.receiver.PersistentCommandReceiver;
import com.qihoo360.mobilesafe.opti.receiver.PkgReceiver;
import com.qihoo360.mobilesafe.opti.receiver.ScreenUnlockReceiver;
import com.qihoo360.mobilesafe.opti.receiver.UsbUpdateReceiver;

import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import unnamed.AppBootstrap;
import unnamed.IdEncoder;

/** WifiApp's own start, in the process named as Android names it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ShellStartTest {

    /** A WifiApp attached to the host's context, in a process of the given name. */
    private WifiApp appInProcess(String processName) {
        Application host = RuntimeEnvironment.getApplication();
        ActivityManager am = (ActivityManager) host.getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(am).setProcesses(Collections.singletonList(
                new ActivityManager.RunningAppProcessInfo(processName, Process.myPid(), null)));
        WifiApp app = new WifiApp();
        ReflectionHelpers.callInstanceMethod(Application.class, app, "attach",
                ClassParameter.from(Context.class, host.getBaseContext()));
        return app;
    }

    @Test
    public void mainProcessStartStopsAtTheLicenceCheck() {
        WifiApp app = appInProcess("com.qihoo.wifi");
        try {
            app.onCreate();
            fail("the clear SDK's authorization check must refuse");
        } catch (SecurityException e) {
            assertTrue(e.getMessage().contains("authorization code error"));
        }
        // The steps before the check ran in the main process branch.
        assertEquals("com.qihoo.wifi", IdEncoder.getProcessName());
        assertTrue(WifiApp.mainProcess);
        assertTrue(AppBootstrap.isMainProcess());
        assertEquals(app, WifiApp.getContext());
    }

    @Test
    public void serverProcessStartsWithoutTheMainSteps() {
        WifiApp.mainProcess = false;
        WifiApp app = appInProcess("com.qihoo.wifi:server");
        app.onCreate();
        assertEquals("com.qihoo.wifi:server", IdEncoder.getProcessName());
        assertFalse(WifiApp.mainProcess);
    }

    @Test
    public void residentProcessRegistersTheCommandReceivers() throws Exception {
        WifiApp app = appInProcess("com.qihoo.wifi:resident");
        try {
            app.onCreate();
            assertTrue(AppBootstrap.isServiceProcess());
            // The startup thread registers the resident process's receivers.
            long end = System.currentTimeMillis() + 5000;
            while (!hasReceiver(PersistentCommandReceiver.class) && System.currentTimeMillis() < end) {
                Thread.sleep(20);
            }
            assertTrue(hasReceiver(PersistentCommandReceiver.class));
            assertTrue(hasReceiver(ScreenUnlockReceiver.class));
        } finally {
            ReflectionHelpers.setStaticField(AppBootstrap.class, "isServiceProcess", false);
        }
    }

    @Test
    public void theReceiversAppBootstrapEnablesResolveInTheResidentProcess() {
        Intent[] broadcasts = {new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.app")),
                new Intent(Intent.ACTION_USER_PRESENT), new Intent("android.hardware.usb.action.USB_STATE")};
        Class<?>[] receivers = {PkgReceiver.class, ScreenUnlockReceiver.class, UsbUpdateReceiver.class};
        for (int i = 0; i < broadcasts.length; i++) {
            List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
                    .queryBroadcastReceivers(broadcasts[i].setPackage("com.qihoo.wifi"), 0);
            assertEquals(1, found.size());
            assertEquals(receivers[i].getName(), found.get(0).activityInfo.name);
            assertEquals("com.qihoo.wifi:resident", found.get(0).activityInfo.processName);
        }
    }

    private static boolean hasReceiver(Class<?> type) {
        for (ShadowApplication.Wrapper wrapper : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            if (type.isInstance(wrapper.getBroadcastReceiver())) {
                return true;
            }
        }
        return false;
    }
}
