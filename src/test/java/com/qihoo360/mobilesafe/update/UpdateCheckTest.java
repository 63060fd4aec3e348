package com.qihoo360.mobilesafe.update;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import com.qihoo360.mobilesafe.opti.service.ResidentService;
import com.qihoo360.mobilesafe.update.impl.UpdateService;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import unnamed.AppBootstrap;
import unnamed.UpdateChecker;
import unnamed.UpgradePrefs;
import unnamed.ViewIds;
import unnamed.ViewIds2;

import update.UpdateServer;

/**
 * App update against the stand-in server, from the update screen (About's "check update"), from
 * the background, and silently from the resident service.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UpdateCheckTest {
    private Application app;
    private UpdateServer server;
    /** The INI address UpdateService is given: the stand-in's, or a closed port's. */
    private String iniUrl;
    private ServiceController<UpdateScreenHiddenService> hidden;
    private ServiceController<UpdateService> updateService;
    private int startId = 0;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        ReflectionHelpers.setStaticField(AppBootstrap.class, "appContext", app);
        setNetwork(ConnectivityManager.TYPE_WIFI, 0);
    }

    @After
    public void tearDown() {
        if (hidden != null) {
            hidden.destroy();
        }
        if (updateService != null) {
            updateService.destroy();
        }
        if (server != null) {
            server.stop();
        }
        UpdateChecker.updating = false;
        ReflectionHelpers.setStaticField(AppBootstrap.class, "appContext", null);
    }

    @Test
    public void checkFindsNewerVersionAndDownloadTakesFullPackageWithoutPatchLibrary() throws Exception {
        byte[] apk = "new package bytes".getBytes("UTF-8");
        server = UpdateServer.start(0, app.getPackageName(), "3.6.0", 1100, apk, new byte[] {9, 8, 7});
        iniUrl = server.iniUrl();
        ShadowLog.clear();

        ActivityController<UpdateScreen> screen = openScreen(1);
        Dialog offer = awaitDialog(null);
        assertEquals(app.getString(unnamed.StringIds2.update_find_new_version_title),
                ((TextView) offer.findViewById(ViewIds.common_dialog_title_text)).getText().toString());
        offer.findViewById(ViewIds.common_dialog_button_right).performClick();

        final Intent[] install = new Intent[1];
        pump(new Callable<Boolean>() {
            public Boolean call() {
                install[0] = shadowOf(app).getNextStartedActivity();
                return install[0] != null;
            }
        });
        File downloaded = new File(app.getFilesDir(), "update/" + app.getPackageName() + "_1100.apk");
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals(downloaded.getAbsolutePath(), install[0].getData().getPath());
        assertArrayEquals(apk, Files.readAllBytes(downloaded.toPath()));
        // The patch was fetched first; without its native library the full package was taken.
        assertEquals(Arrays.asList("/v5/update.ini", "/v5/update.ini", "/apk/package.patch", "/apk/package.apk"), server.getPaths());
        assertEquals("patch library missing, taking the full download", ShadowLog.getLogsForTag("PackageDownloader").get(0).msg);
        // Later downloads skip the patch.
        assertTrue(UpgradePrefs.isForceFullDownload());
        assertTrue(screen.get().isFinishing());
    }

    @Test
    public void checkWithSameVersionReportsLatestAndDownloadsNothing() throws Exception {
        server = UpdateServer.start(0, app.getPackageName(), "3.5.1", 1024, new byte[] {1}, null);
        iniUrl = server.iniUrl();

        openScreen(1);
        Dialog notice = awaitDialog(null);

        assertEquals(app.getString(unnamed.StringIds2.update_last_version_title),
                ((TextView) notice.findViewById(ViewIds.common_dialog_title_text)).getText().toString());
        // The check, then the data-file update; no package.
        assertEquals(Arrays.asList("/v5/update.ini", "/v5/update.ini"), server.getPaths());
        assertFalse(new File(app.getFilesDir(), "update/" + app.getPackageName() + "_1024.apk").exists());
    }

    @Test
    public void downloadInBackgroundEndsWithNotificationThatOpensInstall() throws Exception {
        byte[] apk = "background package".getBytes("UTF-8");
        server = UpdateServer.start(0, app.getPackageName(), "3.6.0", 1100, apk, null);
        iniUrl = server.iniUrl();

        ActivityController<UpdateScreen> screen = openScreen(1);
        awaitDialog(null).findViewById(ViewIds.common_dialog_button_right).performClick();
        // "Run in background" before the download has run.
        screen.get().findViewById(ViewIds2.sysclear_update_button).performClick();
        assertTrue(screen.get().isFinishing());

        final NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        pump(new Callable<Boolean>() {
            public Boolean call() {
                return shadowOf(nm).getNotification(179811) != null;
            }
        });
        Notification done = shadowOf(nm).getNotification(179811);
        assertNull(shadowOf(nm).getNotification(179908));
        assertEquals(app.getString(unnamed.StringIds2.update_screen_notify_new_version_avail, "3.6.0"), done.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        Intent open = shadowOf(done.contentIntent).getSavedIntent();
        assertEquals(5, open.getIntExtra("update_notify_type", 0));

        Robolectric.buildActivity(UpdateScreen.class, open).setup();
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(new File(app.getFilesDir(), "update/" + app.getPackageName() + "_1100.apk").getAbsolutePath(), install.getData().getPath());
    }

    @Test
    public void residentServiceSilentlyDownloadsNewVersionAndNotifies() throws Exception {
        byte[] apk = "silent package".getBytes("UTF-8");
        server = UpdateServer.start(0, app.getPackageName(), "3.6.0", 1100, apk, null);
        iniUrl = server.iniUrl();
        // The last offer in the notification area was two days ago.
        UpgradePrefs.setPromoteInNotificationLastTime(System.currentTimeMillis() - 2 * 24 * 3600 * 1000L);

        ServiceController<ResidentService> resident = Robolectric.buildService(ResidentService.class).create();
        ((UpdateChecker) ReflectionHelpers.getField(resident.get(), "updateChecker")).requestWifiCheck();

        final NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        pump(new Callable<Boolean>() {
            public Boolean call() {
                return shadowOf(nm).getNotification(179809) != null;
            }
        });
        resident.destroy();

        assertArrayEquals(apk, Files.readAllBytes(new File(app.getFilesDir(), "update/" + app.getPackageName() + "_1100.apk").toPath()));
        Notification offer = shadowOf(nm).getNotification(179809);
        // The package is already here, so the notification says it was fetched over Wi-Fi.
        assertEquals(app.getString(unnamed.StringIds2.update_screen_notify_wifi_new_version), offer.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(2, shadowOf(offer.contentIntent).getSavedIntent().getIntExtra("update_notify_type", 0));
    }

    @Test
    public void onMobileNetworkDownloadWaitsForConsent() throws Exception {
        setNetwork(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE);
        server = UpdateServer.start(0, app.getPackageName(), "3.6.0", 1100, new byte[] {5}, null);
        iniUrl = server.iniUrl();

        openScreen(1);
        Dialog offer = awaitDialog(null);
        offer.findViewById(ViewIds.common_dialog_button_right).performClick();
        Dialog ask = awaitDialog(offer);
        assertEquals(app.getString(unnamed.StringIds2.update_screen_dlg_update_tips),
                ((TextView) ask.findViewById(ViewIds.common_dialog_title_text)).getText().toString());
        assertEquals(Arrays.asList("/v5/update.ini"), server.getPaths());

        ask.findViewById(ViewIds.common_dialog_button_right).performClick();
        pump(new Callable<Boolean>() {
            public Boolean call() {
                return shadowOf(app).getNextStartedActivity() != null;
            }
        });
        assertEquals(Arrays.asList("/v5/update.ini", "/v5/update.ini", "/apk/package.apk"), server.getPaths());
    }

    @Test
    public void unreachableServerOffersRetryThatFindsTheVersion() throws Exception {
        server = UpdateServer.start(0, app.getPackageName(), "3.6.0", 1100, new byte[] {5}, null);
        iniUrl = server.iniUrl();
        server.stop();
        server = null;

        openScreen(1);
        Dialog failed = awaitDialog(null);
        assertEquals(app.getString(unnamed.StringIds2.update_screen_update_failed),
                ((TextView) failed.findViewById(ViewIds.common_dialog_title_text)).getText().toString());

        server = UpdateServer.start(0, app.getPackageName(), "3.6.0", 1100, new byte[] {5}, null);
        iniUrl = server.iniUrl();
        failed.findViewById(ViewIds.common_dialog_button_right).performClick();
        Dialog offer = awaitDialog(failed);
        assertEquals(app.getString(unnamed.StringIds2.update_find_new_version_title),
                ((TextView) offer.findViewById(ViewIds.common_dialog_title_text)).getText().toString());
    }

    /** Opens the update screen as a notification or About opens it. */
    private ActivityController<UpdateScreen> openScreen(int notifyType) {
        Intent intent = new Intent(app, UpdateScreen.class);
        intent.putExtra("update_notify_type", notifyType);
        return Robolectric.buildActivity(UpdateScreen.class, intent).setup();
    }

    /** Sets the active connection (a ConnectivityManager type and subtype). */
    private void setNetwork(int type, int subtype) {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                type, subtype, true, NetworkInfo.State.CONNECTED));
    }

    /** Runs the services and broadcasts until the screen shows a dialog other than previous. */
    private Dialog awaitDialog(final Dialog previous) throws Exception {
        pump(new Callable<Boolean>() {
            public Boolean call() {
                Dialog dialog = ShadowDialog.getLatestDialog();
                return dialog != null && dialog != previous && dialog.isShowing();
            }
        });
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Plays the system's part until done (at most 20 s): ends the services that stopped
     * themselves, starts the ones the app asked for (UpdateService is told the stand-in's address,
     * as the hosts file would), and runs the main looper in 10 ms steps for the broadcasts and
     * delayed messages.
     */
    private void pump(Callable<Boolean> done) throws Exception {
        long deadline = System.currentTimeMillis() + 20000;
        while (!done.call()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            if (hidden != null && shadowOf(hidden.get()).isStoppedBySelf()) {
                hidden.destroy();
                hidden = null;
            }
            Intent started;
            while ((started = shadowOf(app).getNextStartedService()) != null) {
                String name = started.getComponent().getClassName();
                if (name.equals(UpdateScreenHiddenService.class.getName())) {
                    if (hidden == null) {
                        hidden = Robolectric.buildService(UpdateScreenHiddenService.class, started).create();
                    }
                    hidden.get().onStartCommand(started, 0, ++startId);
                } else if (name.equals(UpdateService.class.getName())) {
                    if (updateService == null) {
                        updateService = Robolectric.buildService(UpdateService.class).create();
                    }
                    started.putExtra(UpdateService.OPT_V5_SERVER_TAG, iniUrl);
                    updateService.get().onStart(started, ++startId);
                }
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(20);
        }
    }
}
