/*
 * Gathers device details into a DeviceInfo2, and a numeric code read from a system property
 * decides which groups of fields get filled. collectDeviceInfo calls getCode first, then fills the
 * build fields and, when asked, the storage, memory and CPU figures, and finally the ROM version
 * and an id from getUniqueId. Any field that the code excludes keeps its DeviceInfo2 default.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Base64;

import com.qihoo360.plugin.clear.ClearModule;

public class DeviceInfoUtil {
	public static boolean initialized = false;
	public static final String encodedValue1 = decodeBase64("");
	public static final String encodedValue2 = decodeBase64("");
	public static final String encodedValue3 = decodeBase64("");
	public static final String encodedValue4 = decodeBase64("");
	public static final String encodedValue5 = decodeBase64("");
	public static final String encodedValue6 = decodeBase64("");
	
	public static String decodeBase64(String encode) {
		if (!TextUtils.isEmpty(encode))
			return new String(Base64.decode(encode, Base64.DEFAULT));

		return "";
	}
	
	private static int cachedCode = -1;

	/**
	 * The property is parsed on the first call and cached, with -1 meaning not yet read. A null or
	 * non-numeric value is cached as 0.
	 */
	public static int getCode(Context context) {
		if (cachedCode == -1) {
			String codestr = SystemPropUtil.getProp();
			try {
				cachedCode = Integer.valueOf(codestr);
			} catch (Exception e) {
				cachedCode = 0;
			}
		}
		return cachedCode;
	}

	public static String getUniqueId(Context context) {
		// A non-null ClearModule.sUniqueId takes precedence over the device id. An empty result
		// from either source becomes ACME_DEFAULT_IMEI.
		if (ClearModule.sUniqueId == null) {
			String sImei = NetworkUtil.getDeviceId(context);
			return checkUniqueId(sImei);
		} else {
			return checkUniqueId(ClearModule.sUniqueId);
		}
	}
	
	public static synchronized String getRomVersion(Context c){
		return collectDeviceInfo(c, false).romVersion;			
	}

	public static DeviceInfo2 collectDeviceInfo(Context context, boolean onlyForClearAll) {
		DeviceInfo2 info = new DeviceInfo2();
		int code = getCode(context);

		// With codes 107415 and 107416, the manufacturer, model, brand and hardware figures keep
		// their defaults.
		if ((code != 107415) && (code != 107416)) {
			info.manufacturer = Build.MANUFACTURER;
			info.model = Build.MODEL;
			info.brand = Build.BRAND;
			
			if (onlyForClearAll) {
				info.dataSpace = AssetUtils.getSpace("/data");
				info.externalSpace = AssetUtils.getSpace(Environment.getExternalStorageDirectory().getAbsolutePath());
				info.memorySize = AssetUtils.getMemorySize();
				info.cpuCount = AssetUtils.getCpuCount(context);
			}
		}
		
		// With codes 107430 and 107431, romVersion stays "unknown" and uniqueId stays empty.
		if((code != 107430)&&(code != 107431)) {
			info.romVersion = NetworkUtil.getRomVersion();
			info.uniqueId = getUniqueId(context);
		}

		return info;
	}

	private static String checkUniqueId(String imei) {
		if (TextUtils.isEmpty(imei)) {
			imei = "ACME_DEFAULT_IMEI";
		}
		return imei;
	}
}
