package unnamed;

import com.qihoo.wifi.activity.BlackListActivity;

/**
 * A tap on a blocked device unblocks it on the PC (wifi_operate type 3), then reloads the list.
 */
public class BlackListItemClickListener implements FrontClickListener {
	final BlackListActivity activity;

	public BlackListItemClickListener(BlackListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClickFrontView(int position) {
		if (WatchServiceMgr.getInstance().getLumo() == null) {
			return;
		}
		TransferRecord device = BlackListActivity.getAdapter(activity).getItem(position);
		String url = WatchServiceMgr.getInstance().getLumo().api() + "/cgi/wifi_operate.mo?mac=" + device.filePath
				+ "&ip=0&name=" + UrlUtil.encodeUrl(device.pendingAction) + "&type=3";
		VolleyRequests.sendRequest(url, new ClientBlockCallback(activity, new BlackListRefreshTask(activity)), activity);
	}
}
