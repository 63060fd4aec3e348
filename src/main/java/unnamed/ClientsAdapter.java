package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qihoo.wifi.activity.WiFiClientsActivity;

/**
 * The hotspot's clients: each row shows name and IP; swiped open it shows the block button.
 */
public class ClientsAdapter extends BaseAdapter {
	final WiFiClientsActivity activity;

	public ClientsAdapter(WiFiClientsActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return WiFiClientsActivity.getClients(activity).size();
	}

	@Override
	public TransferRecord getItem(int position) {
		return (TransferRecord) WiFiClientsActivity.getClients(activity).get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final TransferRecord client = getItem(position);
		return rowView(activity, convertView, client, "拉黑", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				block(client);
			}
		});
	}

	/** Blocks the client on the PC (wifi_operate type 2), then reloads the list. */
	void block(TransferRecord client) {
		if (WatchServiceMgr.getInstance().getLumo() == null) {
			return;
		}
		String url = WatchServiceMgr.getInstance().getLumo().api() + "/cgi/wifi_operate.mo?mac=" + client.filePath
				+ "&ip=" + client.targetPath + "&name=" + UrlUtil.encodeUrl(client.pendingAction) + "&type=2";
		VolleyRequests.sendRequest(url, new ClientBlockCallback(activity, new RefreshTask(activity)), activity);
		WiFiClientsActivity.getListView(activity).resetItems();
	}

	/**
	 * A row: the back view holds one action button at the right, the front view (the last child)
	 * shows the client's name and IP.
	 */
	static View rowView(Context context, View convertView, TransferRecord client, String action, View.OnClickListener onAction) {
		FrameLayout row = (FrameLayout) convertView;
		if (row == null) {
			row = new FrameLayout(context);
			Button back = new Button(context);
			row.addView(back, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.MATCH_PARENT, Gravity.RIGHT));
			TextView front = new TextView(context);
			front.setBackgroundColor(0xffffffff);
			front.setPadding(24, 24, 24, 24);
			row.addView(front, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
		}
		Button back = (Button) row.getChildAt(0);
		back.setText(action);
		back.setOnClickListener(onAction);
		((TextView) row.getChildAt(1)).setText(client.pendingAction + "\n" + client.targetPath);
		return row;
	}
}
