package unnamed;

import com.qihoo.wifi.activity.DesktopActivity;

/**
 * Pull-to-refresh on the desktop list reloads the desktop folder.
 */
public class DesktopRefreshListener implements RefreshListener2 {
	final DesktopActivity activity;

	public DesktopRefreshListener(DesktopActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		DesktopActivity.reload(activity);
	}

	@Override
	public void onLoadMore() {
	}
}
