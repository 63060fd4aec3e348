package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.qihoo.wifi.lumo.Lumo;

/**
 * Endpoint resolver
 */

public class LumoEndpoint {

	public static String resolveHost(Context context, Lumo lumo) {
		String host;
		if (lumo != null) {
			host = lumo.host();
		} else {
			host = WifiUtils2.getServerAddress(context);
			// fall back to the ".1" address of the local subnet
			if (TextUtils.isEmpty(host)) {
				String ip = WifiUtils2.getIpAddress2(context);
				host = ip.substring(0, ip.lastIndexOf('.'))  + ".1";
			}
		}
		return host;
	}

	public static int resolvePort(Lumo info) {
		return null != info ? info.port() : 8360;
	}

	public static String resolveToken(Context context, Lumo info) {
		String token = null;
		if (null == info || TextUtils.isEmpty(info.token())) {
			token = PrefsUtil.getString2(context, WifiUtils2.getSsid(context) + "_TOKEN", "");
		} else {
			token = info.token();
		}
		return token;
	}
}
