/*
 * Runs one-time setup each time a process of the app starts. It keeps itself as the static
 * context, configures and initialises AppBootstrap, then branches on the current process name. The
 * server process only gets the device identifier and the Volley queues. The main process also sets
 * up the DAO layer, the watch service, preferences, the network listener, storage and cache
 * directories, download paths, the database and device info. Any other process gets only the
 * AppBootstrap setup.
 */
package com.qihoo.wifi.main;

import android.app.Application;
import android.content.Context;

import java.io.File;

import com.qihoo.wifi.activity.ProvisionActivity;
import com.qihoo.wifi.until.SDCardUtils;

import unnamed.AppBootstrap;
import unnamed.ClearSdkInitializer;
import unnamed.DeviceIdentifier;
import unnamed.DeviceInfo;
import unnamed.DownloadManager;
import unnamed.DownloadPathManager;
import unnamed.DaoManager;
import unnamed.FileDisplayUtils;
import unnamed.IdEncoder;
import unnamed.LumoDatabaseHelper;
import unnamed.PrefsHelper;
import unnamed.VolleyQueues;
import unnamed.WatchServiceMgr;
import unnamed.WifiNetworkManager;

public class WifiApp extends Application {

	/**
	 * Set to true only in the main-process branch of onCreate; it stays false in the server
	 * process and in any other process.
	 */
	public static boolean mainProcess = false;

	private final String serverProcessName = "com.qihoo.wifi:server";
	private final String mainProcessName = "com.qihoo.wifi";
	private static Context _context;

	@Override
	public void onCreate() {
		super.onCreate();

		// Stored before any initialiser runs, so code called during setup can already reach it
		// through getContext.
		_context = this;

		AppBootstrap.setMainActivityClass(ProvisionActivity.class);
		AppBootstrap.setPackageInfo("3.5.1", "1024");
		// Runs in every process, before the per-process branch below.
		AppBootstrap.init(_context);

		// Each process only initialises the parts it needs
		if (serverProcessName.equals(IdEncoder.getProcessName())) {
			DeviceIdentifier.getInstance(this);
			VolleyQueues.initQueues(this);
		} else if (mainProcessName.equals(IdEncoder.getProcessName())) {
			DaoManager.init();
			mainProcess = true;
			DeviceIdentifier.getInstance(this);

			VolleyQueues.initQueues(this);
			startWatchService();
			PrefsHelper.getInstance(this);
			WifiNetworkManager.getInstance().registerListener();

			// The storage path must be initialised here before getStoragePath reads it on the next
			// step and the directories are built from it.
			SDCardUtils.initStoragePath(this, "360WiFi");

			String strDefaultPath = SDCardUtils.getStoragePath(this);

			FileDisplayUtils.toDirectory(strDefaultPath + "/.cache");
			File defaultStorageDir = FileDisplayUtils.toDirectory(strDefaultPath);

			// The download root is the absolute path of the directory returned for the storage
			// root, not the raw string.
			DownloadPathManager.init(defaultStorageDir.getAbsolutePath());
			ClearSdkInitializer.init(getApplicationContext());

			File myCacheDir = FileDisplayUtils.toDirectory(getCacheDir().getAbsolutePath());
			// The database is created in the app's private cache directory.
			LumoDatabaseHelper.create(8, myCacheDir.getAbsolutePath());
			DeviceInfo.getInstance().init(this);

			DownloadManager.getInstance().createDirectory();

		}
	}

	/**
	 * Returns null in a process whose onCreate has not run yet.
	 */
	public static Context getContext() {
		return _context;
	}

	private void startWatchService() {
		WatchServiceMgr.getInstance().start();
	}

}
