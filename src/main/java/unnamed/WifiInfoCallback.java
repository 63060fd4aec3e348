package unnamed;

import android.widget.TextView;

import com.android.volley.VolleyError;
import com.qihoo.wifi.R;
import com.qihoo.wifi.fragment.PCFragment;
import com.qihoo.wifi.lumo.LumoInfo;

import org.json.JSONObject;

/**
 * Reply of /cgi/wifi_info.mo for the PC tab: the PC's name goes into the titles, and the phone's
 * current address is remembered so the info is asked again only when it changes.
 */
public class WifiInfoCallback extends JsonCallback {
	final PCFragment fragment;

	public WifiInfoCallback(PCFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	protected void onSuccess(JSONObject json) {
		if (json.optInt("err", -1) != 0 || fragment.getView() == null) {
			return;
		}
		PCFragment.setDeviceName(fragment, WifiUtils2.getIpAddress2(fragment.getActivity()));
		LumoInfo info = LumoParser.parseLumoInfo(json.optJSONObject("data"));
		if (info != null && info.pcname != null) {
			((TextView) fragment.getView().findViewById(R.id.headerTitle)).setText(info.pcname);
			((TextView) fragment.getView().findViewById(R.id.txtDirTitle))
					.setText(info.pcname + fragment.getString(R.string.txt_pc_dir));
		}
	}

	@Override
	protected void onFailure(VolleyError error) {
	}
}
