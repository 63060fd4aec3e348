/*
 * Abstracts a container of item views addressed by position. It covers counting and lookup by
 * index or view, insertion with or without layout params, removal, detaching, recycling and access
 * to each view's holder.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

public interface ViewContainer {
	public abstract int getCount();
	public abstract int indexOfView(View paramView);
	public abstract void removeAt(int paramInt);
	public abstract void addViewAt(View paramView, int paramInt);
	public abstract void addViewWithParams(View paramView, int paramInt, ViewGroup.LayoutParams paramLayoutParams);
	public abstract View getView(int paramInt);
	public abstract ItemViewHolder getViewHolder(View paramView);
	public abstract void clearViews();
	public abstract void detachAt(int paramInt);
	public abstract void removeView(View paramView);
	public abstract void recycleView(View paramView);
}
