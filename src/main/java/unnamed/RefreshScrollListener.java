/*
 * OnScrollListener that adds a callback receiving the list's view.
 */
package unnamed;

import android.view.View;
import android.widget.AbsListView;

/**
 * 刷新控制器自定义的滚动侦听器
 */
public interface RefreshScrollListener extends AbsListView.OnScrollListener {
	void onScrollView(View listViewView);
}
