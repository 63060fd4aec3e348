/*
 * Builds a list-item divider from three views in a RelativeLayout: a 10 dp band pinned to the top
 * and two 1 px lines placed against that band, each shown or hidden by its own setter. The setters
 * need initViews to have run, and the constructor runs it.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * 类名：ItemDividerLayout
 * 功能：列表项的分隔布局，
 * 由三个视图组成：topDivider、topLine和bottomLine
 */
class ItemDividerLayout extends RelativeLayout {
	private View topLine;
	private View topDivider;
	private View bottomLine;

	public ItemDividerLayout(Context context) {
		super(context, null);
		initViews();
	}

	public void setTopLineVisibility(int visibility) {
		this.topLine.setVisibility(visibility);
	}

	/**
	 * This setter controls the 10 dp band, not a line.
	 */
	public void setTopRowVisibility(int visibility) {
		this.topDivider.setVisibility(visibility);
	}

	public void setBottomLineVisibility(int visibility) {
		this.bottomLine.setVisibility(visibility);
	}

	/**
	 * 达到效果：
	 * 1.使topDivider在最上边
	 * 2.使topLine与topDivider底部对齐
	 * 3.使bottomLine与topDivider顶部对齐
	 */
	private void initViews() {
		Context context = getContext();
		ViewGroup.LayoutParams paramsTopDivider = null;
		RelativeLayout.LayoutParams paramsTopLine = null;
		RelativeLayout.LayoutParams paramsBottomLine = null;

		// 第一个视图
		this.topDivider = new View(context);
		this.topDivider.setId(ViewIds.treeview_divider_top_margin);
		this.topDivider.setBackgroundResource(ColorResourceIds.inner_common_bg_color_1);
		paramsTopDivider = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CommonUtils.dp2px(context, 10.0F));
		((RelativeLayout.LayoutParams) paramsTopDivider).addRule(10);
		addView(this.topDivider, paramsTopDivider);

		// 第2个视图
		this.topLine = new View(context);
		this.topLine.setId(ViewIds.treeview_divider_top_line);
		this.topLine.setBackgroundResource(ColorResourceIds.inner_common_bg_color_7);
		paramsTopLine = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
		// Rule 8 is ALIGN_BOTTOM, which relies on the band's id set above; this line sits on the
		// band's bottom edge.
		paramsTopLine.addRule(8, this.topDivider.getId());
		addView(this.topLine, paramsTopLine);

		// 第3个视图
		this.bottomLine = new View(context);
		this.bottomLine.setBackgroundResource(ColorResourceIds.inner_common_bg_color_7);
		paramsBottomLine = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
		// Rule 6 is ALIGN_TOP, so this line covers the band's top pixel row.
		paramsBottomLine.addRule(6, this.topDivider.getId());
		addView(this.bottomLine, paramsBottomLine);
	}
}
