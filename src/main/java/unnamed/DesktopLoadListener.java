package unnamed;

import android.view.View;
import android.widget.Toast;

import com.qihoo.wifi.activity.DesktopActivity;
import com.qihoo.wifi.model.FileInfo;

import java.util.ArrayList;

/**
 * The desktop folder's listing: shows the entries, or a toast on error, and leaves the loading
 * state.
 */
public class DesktopLoadListener implements DirListCallback {
	final DesktopActivity activity;

	public DesktopLoadListener(DesktopActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String currentPath, ArrayList<FileInfo> fileInfos) {
		activity.adapter.setItems(fileInfos);
		showContent();
	}

	@Override
	public void onError(String msg) {
		Toast.makeText(activity, "加载失败", Toast.LENGTH_SHORT).show();
		showContent();
	}

	private void showContent() {
		activity.loadingLayout.setVisibility(View.GONE);
		activity.contentLayout.setVisibility(View.VISIBLE);
		activity.listView.stopRefreshing();
		DesktopActivity.setLoading(activity, false);
	}
}
