/*
 * Eagerly created singleton that holds app and device details. Its fields stay at their defaults
 * until init(Context) loads the package label and version, the telephony device id, the OS release
 * and the screen metrics, so init must run before any of them is read.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;

public class DeviceInfo {

	private String appLabel;
	private int versionCode;
	private String versionName;
	private String deviceId;
	private String osVersion;
	private String packageName;
	private int screenWidth;
	private int screenHeight;
	private float density;
	
	private static DeviceInfo INSTANCE = new DeviceInfo();
	
	public static DeviceInfo getInstance() {
		return INSTANCE;
	}
	
	private DeviceInfo() {

	}

	public void init(Context context) {
		loadPackageInfo(context);
		loadDeviceId(context);
		// Prefixes the release string, so release 4.4 gives "android_4.4".
		this.osVersion = "android_" + Build.VERSION.RELEASE;
		this.packageName = context.getPackageName();
		// Display size in raw pixels, taken from the resources' current display metrics.
		int sW = context.getResources().getDisplayMetrics().widthPixels;
		int sH = context.getResources().getDisplayMetrics().heightPixels;
		this.screenWidth=sW;
		this.screenHeight=sH;
		this.density = context.getResources().getDisplayMetrics().density;
		
	}

	private void loadDeviceId(Context context) {
		TelephonyManager tm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		String deviceId = null;
		// Stays null when there is no telephony service or the call throws SecurityException.
		if (tm != null) {
			try {
				deviceId = tm.getDeviceId();
			} catch (SecurityException e) {
				e.printStackTrace();
			}
		}
		this.deviceId = deviceId;

	}

	private void loadPackageInfo(Context context) {
		try {
			// On NameNotFoundException the label and version fields keep their previous values.
			PackageInfo packageInfo = context.getPackageManager()
					.getPackageInfo(context.getPackageName(), 0);
			ApplicationInfo info = packageInfo.applicationInfo;
			this.appLabel = info.loadLabel(context.getPackageManager()).toString();
			this.versionCode = packageInfo.versionCode;
			this.versionName = packageInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

	}
}
