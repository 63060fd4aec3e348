/*
 * Base for list adapters that work by TreeNode: a node with a linked node gets a divider view from
 * bindView and its count from getDataCount, and any other node goes to the subclass's createView
 * and getItemCountFor. bindView reuses or builds an ItemDividerLayout and sets which of its lines
 * show from visibilityMode. refresh forwards to the BaseTreeAdapter held in adapter, so that field
 * must be assigned before refresh is called.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * 类名：BaseListAdapter
 * 功能：基本列表适配器
 * 	1.getViewFor方法根据节点选择bindView或createView。
 * 	2.提供refresh方法刷新适配器。
 */
public abstract class BaseListAdapter {
	public BaseTreeAdapter adapter;
	private int visibilityMode;

	public BaseListAdapter() {
	}

	public abstract int getItemCount();

	public abstract int getItemCountFor(TreeNode treeNode);

	public abstract View createView(int position, View convertView,
			ViewGroup parent, TreeNode treeNode);

	public int getViewTypeCount() {
		return 1;
	}

	public void refresh() {
		this.adapter.notifyDataSetChanged();
	}

	/**
	 * By default this ignores the node and reports the whole item count; override it for per-node
	 * counts.
	 */
	public int getDataCount(TreeNode treeNode) {
		return getItemCount();
	}

	protected final View getViewFor(int position, View convertView,
			ViewGroup parent, TreeNode treeNode) {
		if (treeNode.hasLinkedNode()) {
			return bindView(position, convertView, parent, treeNode);
		}
		return createView(position, convertView, parent, treeNode);
	}

	protected final int getCountFor(TreeNode treeNode) {
		if (treeNode.hasLinkedNode()) {
			return getDataCount(treeNode);
		}
		return getItemCountFor(treeNode);
	}

	/**
	 * Item count plus view type count; with the default of one view type, 5 items give 6.
	 */
	protected final int getTotalCount() {
		return getItemCount() + getViewTypeCount();
	}

	public View bindView(int position, View convertView, ViewGroup parent, TreeNode treeNode) {
		// convertView must be null or an ItemDividerLayout from an earlier call; any other view
		// fails this cast.
		ItemDividerLayout itemDividerLayoutViews = (ItemDividerLayout) convertView;
		if (itemDividerLayoutViews == null) {
			// New views are built on the application context taken from the parent, not on the
			// parent's own context.
			Context context = getContext(parent);
			convertView = new ItemDividerLayout(context);
			itemDividerLayoutViews = (ItemDividerLayout) convertView;
		}
		
		// Only mode 4 touches the bottom line, so a recycled view keeps its previous bottom-line
		// state in every other mode.
		if (visibilityMode == 1) {
			itemDividerLayoutViews.setTopLineVisibility(View.VISIBLE);
			itemDividerLayoutViews.setTopRowVisibility(View.GONE);
		}else if (visibilityMode == 2) {
			itemDividerLayoutViews.setTopLineVisibility(View.GONE);
			itemDividerLayoutViews.setTopRowVisibility(View.VISIBLE);
		}else if (visibilityMode == 3) {
			itemDividerLayoutViews.setTopLineVisibility(View.VISIBLE);
			itemDividerLayoutViews.setTopRowVisibility(View.VISIBLE);
		}else if  (visibilityMode == 4) {
			itemDividerLayoutViews.setTopLineVisibility(View.VISIBLE);
			itemDividerLayoutViews.setTopRowVisibility(View.VISIBLE);
			itemDividerLayoutViews.setBottomLineVisibility(View.VISIBLE);
		}else {itemDividerLayoutViews.setTopLineVisibility(View.GONE);
		itemDividerLayoutViews.setTopRowVisibility(View.GONE);
		}
		return convertView;
	}

	protected Context getContext(ViewGroup viewGroup) {
		return viewGroup.getContext().getApplicationContext();
	}
}
