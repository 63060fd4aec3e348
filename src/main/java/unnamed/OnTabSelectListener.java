/*
 * Called when a tab becomes selected, or when the already selected tab is tapped again.
 */
package unnamed;

public abstract interface OnTabSelectListener {
	public abstract void onTabSelected(int paramInt);

	public abstract void onTabReselected(int paramInt);
}
