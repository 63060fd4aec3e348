/*
 * Footer for a RefreshListView built from the listview_footer layout. setState shows the ready
 * hint for 1, the progress bar for 2 and the normal hint for any other value. The bottom margin of
 * the content view, read back by getBottomMargin, and its height, set by hideContent and
 * showContent, size the footer.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qihoo.wifi.appkit.view.RefreshListView;

/**
 * 刷新底部控制器
 */
public class RefreshFooterView extends LinearLayout {

	final RefreshListView listView;

	private Context context;

	private View contentView;
	private View progressBar;
	private TextView hintView;

	/**
	 * initView must run here because every other method uses the views it finds.
	 */
	public RefreshFooterView(RefreshListView listView, Context context) {
		super(context);
		this.listView = listView;
		initView(context);
	}

	/**
	 * 设置状态
	 */
	public void setState(int state) {

		// Everything is hidden first, so exactly one of hint and progress bar ends up visible.
		hintView.setVisibility(View.GONE);
		progressBar.setVisibility(View.GONE);
		hintView.setVisibility(View.GONE);

		if (state == 1) {
			hintView.setVisibility(View.VISIBLE);
			hintView.setText(StringIds3.listview_footer_hint_ready);
		} else if (state == 2) {
			progressBar.setVisibility(View.VISIBLE);
		} else {
			hintView.setVisibility(View.VISIBLE);
			hintView.setText(StringIds3.listview_footer_hint_normal);
		}
	}

	/**
	 * 设置底部底边距
	 */
	public void setBottomMargin(int height) {
		// A negative height is ignored and the previous margin stays.
		if (height < 0) {
			return;
		}
		// The cast needs contentView's parent to be a LinearLayout, or it throws
		// ClassCastException.
		android.widget.LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) contentView
				.getLayoutParams();
		layoutParams.bottomMargin = height;
		contentView.setLayoutParams(layoutParams);
	}

	/**
	 * 获取底部的底边距
	 */
	public int getBottomMargin() {
		android.widget.LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) contentView
				.getLayoutParams();
		return layoutParams.bottomMargin;
	}

	/**
	 * 隐藏页脚
	 */
	public void hideContent() {
		android.widget.LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) contentView
				.getLayoutParams();
		// Height 0 collapses the content while the footer stays in the list; showContent restores
		// WRAP_CONTENT.
		layoutParams.height = 0;
		contentView.setLayoutParams(layoutParams);
	}

	/**
	 * 显示页脚
	 */
	public void showContent() {
		android.widget.LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) contentView
				.getLayoutParams();
		layoutParams.height = LayoutParams.WRAP_CONTENT;
		contentView.setLayoutParams(layoutParams);
	}

	/**
	 * 初始化View
	 */
	private void initView(Context context) {

		// 初始化上下文
		this.context = context;

		// 初始化页脚
		LinearLayout footerView 	= (LinearLayout) LayoutInflater
				.from(this.context).inflate(LayoutIds3.listview_footer, null);
		// 初始化充当第一层的LinearLayout
		this.addView(footerView);
		// 设置布局参数
		LayoutParams footerViewParams = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// The inflated footer spans the full width and wraps its content in height.
		footerView.setLayoutParams(footerViewParams);

		// 初始化内容视图
		contentView	= footerView
				.findViewById(ViewIds3.xlistview_footer_content);
		// 初始化进度条
		progressBar = footerView
				.findViewById(ViewIds3.xlistview_footer_progressbar);
		// 初始化提示
		hintView 	= (TextView) footerView
				.findViewById(ViewIds3.xlistview_footer_hint_textview);
	}
}
