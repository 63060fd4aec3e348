/*
 * Click listener that asks its RefreshListView to load more through the static triggerLoadMore.
 */
package unnamed;

import android.view.View;

import com.qihoo.wifi.appkit.view.RefreshListView;

/**
 * 刷新控制器自定义的单击监听器
 */
public class RefreshClickListener implements View.OnClickListener {

    final RefreshListView listView;

    public RefreshClickListener(RefreshListView listView) {
        this.listView = listView;
    }

    @Override
    public void onClick(View v) {
        RefreshListView.triggerLoadMore(listView);
    }
}
