/*
 * Callbacks for a CommonScrollView: layout changes with an anchor view, scroll start, each scroll
 * change and scroll end.
 */
package unnamed;

import android.view.View;

import com.qihoo360.mobilesafe.common.ui.other.CommonScrollView;

public abstract interface ScrollListener {

	// 作用：布局修改监听
	public abstract void onLayoutChanged(boolean changed, int left, int top, int right,
			int bottom, View anchor);

	// 作用：开始滚动
	public abstract void onScrollStart();

	// 作用：滚动修改监听
	public abstract void onScrollChanged(CommonScrollView scrollView, int i,
			int j, int k, int l);

	// 作用：停止滚动
	public abstract void onScrollEnd();
}
