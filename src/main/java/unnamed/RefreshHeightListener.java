/*
 * On the first global layout, records the header content's measured height in RefreshListView when
 * no height has been stored yet. It then unregisters itself, so the check runs once.
 */
package unnamed;

import android.view.ViewTreeObserver;

import com.qihoo.wifi.appkit.view.RefreshListView;

/**
 * 刷新下拉高度监听器
 */
public class RefreshHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {

	final RefreshListView listView;

	public RefreshHeightListener(RefreshListView listView) {
		this.listView = listView;
	}

	@Override
	public void onGlobalLayout() {
		if (RefreshListView.getHeaderHeight(listView) == 0) {
			RefreshListView.setHeaderHeightFor(listView, RefreshListView.getHeaderContent(listView).getHeight());
		}
		listView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
	}
}
