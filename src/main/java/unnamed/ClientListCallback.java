package unnamed;

import android.view.View;

import com.android.volley.VolleyError;
import com.qihoo.wifi.activity.WiFiClientsActivity;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The PC's wifi_client answer: keeps the connected (not blocked) clients, by MAC too, and shows
 * them.
 */
public class ClientListCallback extends JsonCallback {
	final WiFiClientsActivity activity;

	public ClientListCallback(WiFiClientsActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onSuccess(JSONObject json) {
		ArrayList<TransferRecord> records = LumoParser.parseClients(json);
		ArrayList clients = new ArrayList();
		WiFiClientsActivity.getClientMap(activity).clear();
		if (records != null) {
			for (TransferRecord record : records) {
				if (!record.showNotification) {
					clients.add(record);
					WiFiClientsActivity.getClientMap(activity).put(record.filePath, record);
				}
			}
		}
		WiFiClientsActivity.setClients(activity, clients);
		WiFiClientsActivity.getAdapter(activity).notifyDataSetChanged();
		WiFiClientsActivity.getEmptyView(activity).setVisibility(View.GONE);
	}

	@Override
	protected void onFailure(VolleyError error) {
		WiFiClientsActivity.getEmptyView(activity).setVisibility(View.GONE);
	}
}
