package unnamed;

import com.android.volley.VolleyError;
import com.qihoo.wifi.fragment.WiFiFragment;

import org.json.JSONObject;

/**
 * Shows the reply of /cgi/wifi_info.mo ({"err":0,"data":{...}}) on the Wi-Fi page. Replies with
 * an error code and failed requests change nothing.
 */
public class WifiInfoResponseCallback extends JsonCallback {
	final WiFiFragment fragment;

	public WifiInfoResponseCallback(WiFiFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	protected void onSuccess(JSONObject json) {
		if (json.optInt("err", -1) == 0 && fragment.getView() != null) {
			WiFiFragment.applyWifiInfo(fragment, LumoParser.parseLumoInfo(json.optJSONObject("data")));
		}
	}

	@Override
	protected void onFailure(VolleyError error) {
	}
}
