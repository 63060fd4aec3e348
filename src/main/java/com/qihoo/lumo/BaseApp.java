/*
 * Application subclass that keeps process-wide values in static fields (device guid, screen
 * metrics, version, storage root, device name) and per-instance connection state, and fronts
 * LumoService. onCreate must run first: it publishes the instance used by getInstance and
 * getContext, fills the statics, refreshes network info and installs the crash handler.
 * setupStorage must run before initDatabase, since the database folder is built on storageRoot.
 * connect and reconnect start and bind the service while lumoService is null and otherwise forward
 * to it. stopLumoService tears down the retry task, listener, binding and service together.
 */
package com.qihoo.lumo;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Handler;
import android.util.DisplayMetrics;

import com.qihoo.lumo.service.LumoService;

import java.util.HashSet;

import unnamed.GuidUtil;
import unnamed.FileUtil;
import unnamed.NetworkUtil;
import unnamed.Logger;
import unnamed.LumoServiceConnection;
import unnamed.AppServiceListener;
import unnamed.RetryTask;
import unnamed.CrashCallback;
import unnamed.ConnectionHelper;
import unnamed.DatabaseManager;
import unnamed.DatabaseHelper;
import unnamed.FileStore;
import unnamed.TempStore;
import unnamed.CacheStore;
import unnamed.LumoDevice;
import unnamed.WifiState;
import unnamed.PrefUtil;
import unnamed.PendingSendListener;
import unnamed.ServiceListener;
import unnamed.CrashHandler;

/**
 * Application 需要
 * 提供LumoService的相关操作和访问
 */
public abstract class BaseApp extends Application {

	/**
	 * 设备的唯一标示
	 */
	public static String guid;

	/**
	 * 手机的屏幕宽度
	 */
	public static int screenWidth;

	/**
	 *  手机的屏幕高度
	 */
	public static int screenHeight;

	/**
	 * 屏幕的密度
	 */
	public static float density;

	/**
	 *  程序版本
	 */
	public static int versionCode;

	/**
	 * 存储路径的根目录
	 */
	public static String storageRoot;

	/**
	 * 设备名称
	 */
	public static String deviceName;

	/**
	 * 当前BaseApp的实例
	 */
	private static Application appInstance = null;

	/**
	 * 是否初始化
	 */
	public static boolean initialized = false;

	/**
	 *  当前网络的类型
	 */
	public int networkType;

	/**
	 * 私网IP
	 */
	public String privateIp;

	/**
	 * 公网IP
	 */
	public String publicIp = "";

	/**
	 * 当前连接的Lumo设备
	 */
	public LumoDevice lumoDevice = null;

	/**
	 * 主线程用的Handler
	 */
	private Handler handler = new Handler();

	/**
	 * 获取 handler; 方便其他类调用
	 */
	public static Handler getHandler(BaseApp app) {
		return app.handler;
	}

	/**
	 * 当前LumoService中的操作手柄
	 */
	public LumoService lumoService = null;

	/**
	 * 静态化BaseApp实例，方便其他类获得
	 */
	public static BaseApp getInstance() {
		return (BaseApp) appInstance;
	}

	public static Context getContext() {
		// Throws a NullPointerException if called before onCreate has stored appInstance.
		return appInstance.getBaseContext();
	}

	/**
	 * dpToPx 方便计算
	 */
	public static int dpToPx(int dp) {
		// Rounds to the nearest pixel instead of truncating: 3 dp at density 1.5 gives 4.5 + 0.5 =
		// 5.0, so 5, where a plain cast would give 4; density is only set once onCreate has run.
		return (int) (dp * density + 0.5f);
	}

	private ServiceConnection serviceConnection = new LumoServiceConnection(this);

	private int pendingSendType = -1;
	private ServiceListener messageListener = new AppServiceListener(this);
	/**
	 * Raw set of PendingSendListener objects; addListener and removeListener maintain it, and
	 * getListeners hands out this same set.
	 */
	private HashSet listeners = new HashSet();

	public void onCreate() {

		/**
		 * 初始化APPLICATION
		 */

		super.onCreate();

		appInstance = (Application) this;

		// The guid is persisted once: an empty stored value makes onCreate generate a new one and
		// save it, so later launches reuse the same id.
		guid = PrefUtil.getString(this, "guid");

		if (guid.equals("")) {
			guid = GuidUtil.generate(this);
			PrefUtil.putString(this, "guid", guid);
		}

		/*
		 * 初始化手机屏幕尺寸和密度
		 */
		DisplayMetrics dm = getResources().getDisplayMetrics();
		density = dm.density;
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;

		/* 获取版本号 */
		try {
			// Any lookup failure falls back to versionCode 0 rather than aborting startup.
			versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
		} catch (Exception e) {
			versionCode = 0;
			e.printStackTrace();
		}

		/* 获取设备的真实名称 */
		deviceName = PrefUtil.getString(this, "name");
		// A name saved in preferences takes precedence over the hardware model name.
		if (deviceName.equals("")) {
			deviceName = Build.MODEL;
		}

		/**
		 * 更新网络的状态
		 */

		updateNetworkInfo();

		/**
		 * UncaughtExceptionHandler 处理未知的异常错误
		 */
		Thread.setDefaultUncaughtExceptionHandler(new CrashHandler( new CrashCallback(this)));
	}

	public void onLowMemory() {
		super.onLowMemory();
		stopLumoService();
		System.exit(0);
	}

	public void exit() {
		stopLumoService();
		System.exit(0);
	}

	protected void setupStorage(String rootPath) {
		// storageRoot must be assigned here before the store subfolders and initDatabase, which
		// all build their paths on it.
		storageRoot = FileUtil.ensureStorageDir(this, "/" + rootPath);
		CacheStore.init(this, FileUtil.ensureDir( storageRoot + "/.cache"));
		FileStore.init(FileUtil.ensureDir(storageRoot + "/file"));
		TempStore.init(FileUtil.ensureDir(storageRoot + "/temp"));
	}

	public static void createStorageDirs(Context context, String rootPath) {
		FileUtil.ensureStorageDir(context, "/" + rootPath);
		FileUtil.ensureDir( storageRoot + "/.cache");
		FileUtil.ensureDir(storageRoot + "/file");
		FileUtil.ensureDir(storageRoot + "/temp");
	}

	protected void initDatabase(int version) {
		DatabaseManager.init(version, FileUtil.ensureDir(storageRoot + "/.db"));
	}

	protected void initDatabaseHelper(DatabaseHelper dbHelper) {
		DatabaseManager.setHelper(dbHelper);
	}

	public void updateNetworkInfo() {
		// Starts at 0 for no network, then becomes 2 when Wi-Fi is connected or 3 for any other
		// available connection.
		networkType = 0;

		if (NetworkUtil.isNetworkAvailable(this)) {
			if (NetworkUtil.isWifiConnected(this)) {
				networkType = 2;
			} else {
				networkType = 3;
			}
		}

		privateIp = NetworkUtil.getPrivateIp(this);
		Logger.debug("fu", "private_ip " + privateIp);
		publicIp = NetworkUtil.getPublicIp(this);
	}

	private void startLumoService() {
		Intent intent = new Intent(this, LumoService.class);

		// startService is issued only when no instance exists, so the service outlives this
		// binding; bindService with BIND_AUTO_CREATE then attaches serviceConnection in either
		// case.
		if (!LumoService.isRunning()) {
			startService(intent);
		}
		bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
	}

	private void stopLumoService() {

		// Cancels any queued retryTask first so it cannot fire again after this teardown.
		handler.removeCallbacks(retryTask);

		if (lumoService != null) {
			lumoService.unregister(messageListener);
			lumoService = null;
		}
		// unbindService throws when serviceConnection is not currently bound, for example when
		// shutdown runs twice; the exception is swallowed so stopService still runs.
		try {
			unbindService(serviceConnection);
		} catch (Exception e) {
		}
		// Needed because the service was started with startService, which unbinding alone does not
		// end.
		stopService(new Intent(this, LumoService.class));
	}

	public LumoService getLumoService() {
		return lumoService;
	}

	public int getServiceState() {
		// Reports IDLE while no service is bound.
		return lumoService == null ? WifiState.IDLE : lumoService.getState();
	}

    public static void setPendingSendType(BaseApp app, int pendingSendType) {
        app.pendingSendType = pendingSendType;
    }

    public static int getPendingSendType(BaseApp app) {
        return app.pendingSendType;
    }

    public static ServiceListener getMessageListener(BaseApp app) {
        return app.messageListener;
    }

    public static ConnectionHelper getConnectionHelper(BaseApp app) {
        return app.connectionHelper;
    }

	private ConnectionHelper connectionHelper;

	/* 启动服务或发起连接 */
	public void connect() {
		// With no bound service this call only starts and binds it; LumoService.connect is reached
		// only once lumoService is set.
		if (lumoService == null) {
			startLumoService();
		} else {
			lumoService.connect();
		}
	}

	/* 重新连接服务端 */
	public void reconnect() {
		if (lumoService == null) {
			startLumoService();
		} else {
			// Unlike connect, an existing service is asked to start a session rather than to reset
			// and resend the connect request.
			lumoService.startSession();
		}
	}

	public void shutdown() {
		stopLumoService();
	}


    public static HashSet getListeners(BaseApp app) {
        return app.listeners;
    }

    /**
     * A listener added while pendingSendType holds a value other than -1 receives onSend with it,
     * and the value is then reset to -1, so only the first listener added after setPendingSendType
     * gets the replay; onAdded always sees the value before the reset.
     */
    public void addListener(PendingSendListener listener) {
		listeners.add(listener);
		listener.onAdded(pendingSendType);

		Logger.debug("fu", "add");

		if (pendingSendType != -1) {
			Logger.debug("fu", "补充发送"+pendingSendType);
			listener.onSend(pendingSendType);
			pendingSendType = -1;
		}
	}

	public void removeListener(PendingSendListener listener) {
		if (listeners.contains(listener)) {
			listeners.remove(listener);
		}
	}

    private Runnable retryTask = new RetryTask(this);

    public static Runnable getRetryTask(BaseApp app) {
        return app.retryTask;
    }

}
