package unnamed;

import com.android.volley.VolleyError;
import com.qihoo.wifi.activity.BlackListActivity;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The PC's wifi_client answer: keeps the blocked devices and shows them.
 */
public class BlackListLoadCallback extends JsonCallback {
	final BlackListActivity activity;

	public BlackListLoadCallback(BlackListActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onSuccess(JSONObject json) {
		ArrayList<TransferRecord> records = LumoParser.parseClients(json);
		ArrayList devices = new ArrayList();
		if (records != null) {
			for (TransferRecord record : records) {
				if (record.showNotification) {
					devices.add(record);
				}
			}
		}
		BlackListActivity.setDevices(activity, devices);
		BlackListActivity.getAdapter(activity).notifyDataSetChanged();
		BlackListActivity.refreshEmptyView(activity);
	}

	@Override
	protected void onFailure(VolleyError error) {
		BlackListActivity.refreshEmptyView(activity);
	}
}
