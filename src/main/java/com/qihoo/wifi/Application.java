/*
 * Sets up the app once per process and exposes process-wide helpers. onCreate checks whether it
 * runs in the service process. The UI process initialises storage, network paths, caches, the
 * image loader, the floating pop view and a clipboard listener, then starts EmptyService and
 * installs a crash handler. The service process initialises settings, components and the HTTP
 * client and creates a ServiceHost. The static instance field is set only after either branch
 * finishes, so anything reading it earlier sees null.
 */
package com.qihoo.wifi;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.http.AndroidHttpClient;
import android.os.Process;
import android.provider.Settings;

import com.qihoo.wifi.activity.EmptyService;
import com.qihoo.wifi.lumo.WindowPopView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AppCrashCallback;
import unnamed.AppInfo;
import unnamed.AppPopViewListener;
import unnamed.AppProcessSetup;
import unnamed.AppStartup;
import unnamed.CacheManager;
import unnamed.ClipChangedListener;
import unnamed.ComponentInitializer;
import unnamed.CrashHandler;
import unnamed.FileCache;
import unnamed.FileTypeUtil;
import unnamed.HashUtil;
import unnamed.HttpClient;
import unnamed.HttpClientTransport;
import unnamed.HttpRequest;
import unnamed.HttpRequestBuilder;
import unnamed.ImageLoader;
import unnamed.Logger;
import unnamed.LumoManager;
import unnamed.NetworkUtil;
import unnamed.PathUtil;
import unnamed.PopViewListener;
import unnamed.RequestError;
import unnamed.RequestParams;
import unnamed.RequestSender;
import unnamed.ScreenUtil;
import unnamed.ServiceHost;
import unnamed.ServiceProcessSetup;
import unnamed.SettingsInitializer;
import unnamed.Storage;
import unnamed.UploadErrorListener;
import unnamed.UploadResponseListener;

public class Application extends android.app.Application
{

	private static final String TAG = Application.class.getName();
	public static Application instance;
	/**
	 * Holds -1 until an upgrade broadcast supplies a state through setUpgradeState.
	 */
	private int upgradeState = -1;
	
	/**
	 * Created only in the service process and stays null in the UI process.
	 */
	private ServiceHost service;
	/**
	 * Created only in the UI process; in the service process it stays null, so getPopView returns
	 * null there.
	 */
	private WindowPopView popView;
	
	/**
	 * Starts empty and changes only through setLastClipText; readClipboardText does not update it.
	 */
	private String lastClipText = "";

	@Override
	@SuppressLint("NewApi")
	public void onCreate() 
	{
		super.onCreate();
		
		// Android runs onCreate separately in each process of the app, so this check picks which
		// set of initialisers runs here.
		if(!FileTypeUtil.isServiceProcess(this)) {
			Logger.debug("application", "----init----");
			ScreenUtil.getInstance().init(this);
			
			AppProcessSetup.init(this);
			
			//storage
			Storage.init(this);
			
			SettingsInitializer.init(this);
			
			ComponentInitializer.init(this);
			
			NetworkUtil.init(this, "360WiFi");
			String root = NetworkUtil.getRootPath(this);
			// Creates the .cache folder under the network root path before the file cache is set
			// up on the root itself.
			PathUtil.ensureDir(root + "/.cache");
			FileCache.init(PathUtil.ensureDir(root));
			
			//init image loader
			ImageLoader.init(this, "360WiFi/.cache");

			//init cache
			initCache(8);
			
			AppStartup.init(getApplicationContext());

			//init popview 
			popView = new WindowPopView(getApplicationContext());
			// popCallback is a field initializer, so it already holds an AppPopViewListener when
			// onCreate runs and is not null here.
			popView.setCallback(popCallback);
			
			// ClipboardManager in android.content and its change listener exist only from
			// Honeycomb (API 11); older devices get no clipboard listener.
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
				//for clipboard paste
				android.content.ClipboardManager clipboard = (android.content.ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);
				clipboard.addPrimaryClipChangedListener(new ClipChangedListener(this));
			}
			
			startService(new Intent(getApplicationContext(), EmptyService.class));
		}else {
			Logger.debug("application", "----service  init----"); 
			
			ServiceProcessSetup.init(this);
			
			SettingsInitializer.init(this);
			ComponentInitializer.init(this);

			HttpClient.init(getApplicationContext());
			service = new ServiceHost(this, this);
		}
		instance = this;
		
		// The crash handler is installed only in the UI process, after instance has been set.
		if(!FileTypeUtil.isServiceProcess(this))
			Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(new AppCrashCallback(this)));
	}
	
	private PopViewListener popCallback = new AppPopViewListener(this);
	
    @SuppressLint("NewApi")
    private String readClipboardText()
    {
    	Logger.debug(TAG, "onPrimaryClipChanged ");
    	String str = "";
    	android.content.ClipboardManager clipboard = (android.content.ClipboardManager) Application.this.getSystemService(Context.CLIPBOARD_SERVICE);
    	int count = clipboard.getPrimaryClipDescription().getMimeTypeCount();
    	for (int i = 0; i < count; i++) {
    		Logger.debug(TAG, "mimetype = " + clipboard.getPrimaryClipDescription().getMimeType(i));
    		Logger.debug(TAG, "content = " + clipboard.getPrimaryClip().toString());
    	}
    	if (clipboard.getPrimaryClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN) || clipboard.getPrimaryClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_HTML)) {
    		ClipData.Item item = clipboard.getPrimaryClip().getItemAt(0);
    		if (item.getText()  == null) {
    			return "";
    		}
    		Logger.debug(TAG, "onPrimaryClipChanged " + item.getText());
    		str = item.getText().toString();
    	}
    	return str;
    }

	/**
	 * maxRequestNum goes straight to CacheManager, and onCreate passes 8; the cache lives in the
	 * app's private cache directory, which is created if missing.
	 */
	protected void initCache(int maxRequestNum) {
	  CacheManager.init(maxRequestNum,PathUtil.ensureDir(getCacheDir().getAbsolutePath()));
	}

	/**
	 * Posts feedback with a verify field hashed from the project id, the feedback text and a salt,
	 * plus common parameters built from LumoManager.instance's PC info. The request allows 2
	 * retries. Whether send returns, throws RequestError or throws anything else, the finally
	 * block runs finalization and then kills the current process, so nothing runs in this process
	 * after the call.
	 */
	public void sendFeedback(final Context context, final String feedback) {

		Map<String, String> params = new HashMap<String, String>();
		params.put("project", "YOUR_PROJECT_ID");
		params.put("tag", "feedback");
		params.put("content", feedback);
		params.put("ver", AppInfo.getVersionName(context));
		params.put("sys", String.valueOf(android.os.Build.VERSION.SDK_INT));
		params.put("verify", HashUtil.hash("YOUR_PROJECT_ID" + feedback + "YOUR_FEEDBACK_SALT"));

		String paramStr = RequestParams.create(context, LumoManager.instance.getPcInfo()).toString();
		HttpRequest request = new HttpRequestBuilder()
				.setUrl("http://support.example/care/upload")
				.setCommonParams(paramStr).setMethod(1)
				.setParams(params)
				.setListener(new UploadResponseListener(this))
				.setErrorListener(new UploadErrorListener(this))
				.setRetryCount(2).build();
		try {	
			RequestSender queue = new RequestSender(new HttpClientTransport(AndroidHttpClient.newInstance("volley-0")));
			queue.send(request);
		}catch (RequestError e) {
			return;
		}finally{
			System.runFinalization();
			Process.killProcess(Process.myPid());
		}
		
	}

	/**
	 * Package-private so UpgradeBroadcastReceiver, in the same package, can record the state it
	 * receives.
	 */
	void setUpgradeState(int upgradeState) {
		this.upgradeState = upgradeState;
	}

    public void openWifiSettings(Activity activity)
    {
    	activity.startActivity(createWifiSettingsIntent());
	}

	private Intent createWifiSettingsIntent() {
		return new Intent(Settings.ACTION_WIFI_SETTINGS);
	}

	/**
	 * Returns false when the key has never been stored.
	 */
	public boolean isProvisioned() {
		return Storage.instance.getBoolean("provisioned", false);
	}

	/**
	 * Returns the stored flag before setting it. The first call ever reads false, stores true and
	 * returns false, and every later call returns true, so a false result marks the first launch.
	 */
	public boolean checkFirstLaunch() {
		boolean isFistLaunch = Storage.instance.getBoolean("first_launch", false);
		if (!isFistLaunch) {
			Storage.instance.putBoolean("first_launch", true);
		}
		return isFistLaunch;
	}

	public static boolean isTopActivityInApp(Application application) {
		return application.isTopActivityOwnApp();
	}

	/**
	 * Compares by class-name prefix: with package com.qihoo.wifi, a top activity
	 * com.qihoo.wifi.activity.FeedbackActivity gives true. A class outside that prefix gives
	 * false, and so does a null name when no task is reported.
	 */
	private boolean isTopActivityOwnApp() {
		String pkg = getPackageName();
		String topActivity = getTopActivityName(this);

		Logger.debug(TAG, "package name : " + pkg);
		Logger.debug(TAG, "top activity class name " + topActivity);

		if ((pkg == null) || (topActivity == null)) {
			return false;
		}
		if (topActivity.startsWith(pkg)) {
			return true;
		}
		return false;
	}

	private String getTopActivityName(Context context) {
		ActivityManager am = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		// Asks for at most one running task, the foreground one; returns null when the list is
		// null or empty.
		List<ActivityManager.RunningTaskInfo> taskInfo = am.getRunningTasks(1);
		if (taskInfo != null && !taskInfo.isEmpty()) {
			ComponentName comp = taskInfo.get(0).topActivity;
			return comp.getClassName();
		}
		return null;
	}

	/**
	 * Collects the package of each activity that answers MAIN with category HOME, meaning the
	 * installed launchers; duplicates are kept.
	 */
	private List getHomePackageNames() {
		List<String> names = new ArrayList<String>();
		PackageManager pm = getPackageManager();
		Intent main = new Intent(Intent.ACTION_MAIN);
		main.addCategory(Intent.CATEGORY_HOME);
		List<ResolveInfo> resolveInfos = pm.queryIntentActivities(main,
				PackageManager.MATCH_DEFAULT_ONLY);
		for (ResolveInfo r : resolveInfos) {
			names.add(r.activityInfo.packageName);
			System.out.println(r.activityInfo.packageName);
		}
		return names;
	}

	public static boolean isHomeVisible(Application application) {
		return application.checkHomeVisible();
	}

	/**
	 * True only when the foreground task's top activity belongs to one of the launcher packages;
	 * false when no task is reported.
	 */
	private boolean checkHomeVisible() {
		List<String> packageNames = getHomePackageNames();
		ActivityManager am = (ActivityManager) this
				.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningTaskInfo> taskInfo = am.getRunningTasks(1);
		if (taskInfo == null || taskInfo.isEmpty()) {
			return false;
		}
		packageNames.contains(taskInfo.get(0).topActivity.getPackageName());
		boolean isHome = packageNames.contains(taskInfo.get(0).topActivity
				.getPackageName());
		Logger.debug(TAG, ".....");

		return isHome;
	}

	public static String getUploadActivityClassName() {
		return "com.qihoo.wifi.activity.uploadlistactivity";
	}

	public static String getMainActivityClassName() {
		return "com.qihoo.wifi.activity.mainactivity";
	}

	public static String getTag() {
		return TAG;
	}

	/**
	 * These static accessors let helper classes reach this Application's private state when they
	 * hold the Application object.
	 */
	public static WindowPopView getPopView(Application application) {
		return application.popView;
	}

	public static String getLastClipText(Application application) {
		return application.lastClipText;
	}

	public static void setLastClipText(Application application, String lastClipText) {
		application.lastClipText = lastClipText;
	}

	public static String getClipboardText(Application application) {
		return application.readClipboardText();
	}

}
