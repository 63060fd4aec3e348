package com.qihoo.wifi.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import com.qihoo.cleandroid.sdk.utils.ClearSDKUtils;
import com.qihoo.wifi.activity.ProvisionActivity;
import com.qihoo.wifi.main.service.WatchService;
import com.qihoo.wifi.until.SDCardUtils;
import com.qihoo360.plugin.clear.ClearModule;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import unnamed.AppBootstrap;
import unnamed.DaoManager;
import unnamed.DeviceIdentifier;
import unnamed.DeviceInfo;
import unnamed.DownloadManager;
import unnamed.DownloadPathManager;
import unnamed.FileDisplayUtils;
import unnamed.LumoDatabaseHelper;
import unnamed.PackageQueries;
import unnamed.PackageQueryFactory;
import unnamed.PrefsHelper;
import unnamed.VolleyQueues;
import unnamed.WatchServiceMgr;
import unnamed.WifiNetworkManager;

/** The main process's start behind the licence check, as WifiApp.onCreate runs it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ShellBootTest.BehindCheckApp.class)
public class ShellBootTest {

    /**
     * Test-side Application: WifiApp.onCreate's main-process steps before and after
     * ClearSdkInitializer, and what Entry.getModule does after a passing check. The check itself
     * is not called (it always refuses) and nothing here makes it pass.
     */
    public static class BehindCheckApp extends Application {
        private org.robolectric.android.controller.ServiceController<WatchService> watch;

        @Override
        public void onCreate() {
            super.onCreate();
            // Singletons left by an earlier test's application.
            ReflectionHelpers.setStaticField(WifiApp.class, "_context", this);
            ReflectionHelpers.setStaticField(WatchServiceMgr.class, "instance", null);
            PrefsHelper.instance = null;
            // What the host gives the app: the manifest's version, and the :server process's
            // WatchService answering the bind.
            shadowOf(getPackageManager()).getInternalMutablePackageInfo(getPackageName()).versionName = "3.5.1";
            watch = Robolectric.buildService(WatchService.class).create();
            shadowOf(this).setComponentNameAndServiceForBindService(new ComponentName(this, WatchService.class),
                    watch.get().onBind(new Intent()));

            AppBootstrap.setMainActivityClass(ProvisionActivity.class);
            AppBootstrap.setPackageInfo("3.5.1", "1024");
            AppBootstrap.init(this);
            DaoManager.init();
            WifiApp.mainProcess = true;
            DeviceIdentifier.getInstance(this);
            VolleyQueues.initQueues(this);
            WatchServiceMgr.getInstance().start();
            PrefsHelper.getInstance(this);
            WifiNetworkManager.getInstance().registerListener();
            SDCardUtils.initStoragePath(this, "360WiFi");
            String strDefaultPath = SDCardUtils.getStoragePath(this);
            FileDisplayUtils.toDirectory(strDefaultPath + "/.cache");
            File defaultStorageDir = FileDisplayUtils.toDirectory(strDefaultPath);
            DownloadPathManager.init(defaultStorageDir.getAbsolutePath());

            // Entry.getModule after the check, then ClearSdkInitializer's setClearModule.
            if (PackageQueries.impl == null) {
                PackageQueries.impl = PackageQueryFactory.create(this);
            }
            ClearModule.getInstance().mContext = this;
            ClearSDKUtils.setClearModule(this, ClearModule.getInstance());

            File myCacheDir = FileDisplayUtils.toDirectory(getCacheDir().getAbsolutePath());
            LumoDatabaseHelper.create(8, myCacheDir.getAbsolutePath());
            DeviceInfo.getInstance().init(this);
            DownloadManager.getInstance().createDirectory();
        }

        /** Robolectric ends each test's application here: the service's ports go with it. */
        @Override
        public void onTerminate() {
            watch.destroy();
            super.onTerminate();
        }
    }

    @Test
    public void startBehindTheCheckSetsUpStorageDatabaseAndPrefs() {
        Application app = RuntimeEnvironment.getApplication();
        String storage = SDCardUtils.getStoragePath(app);
        assertTrue(storage.endsWith("360WiFi"));
        assertTrue(new File(storage, ".cache").isDirectory());
        assertEquals(new File(storage).getAbsolutePath(), DownloadPathManager.getInstance().getRootDir());
        assertTrue(new File(app.getCacheDir(), "lumo.8.db").exists());
        assertNotNull(DaoManager.getSession());
        assertNotNull(PrefsHelper.instance);
        assertSame(app, WifiApp.getContext());
        assertSame(ClearModule.getInstance(), ClearSDKUtils.getClearModulel(app));
    }
}
