/*
 * Records the left, top, right and bottom edges of a view holder's itemView, in its parent's
 * coordinates, and returns itself so calls can be chained.
 */
package unnamed;

import android.view.View;

public class ViewBounds {
	public int left;
	public int top;
	public int right;
	public int bottom;

	public ViewBounds capture(ViewHolder2 vh) {
		return this.capture(vh, 0);
	}

	public ViewBounds capture(ViewHolder2 vh, int viewType) {
		View v = vh.itemView;
		this.left = v.getLeft();
		this.top = v.getTop();
		this.right = v.getRight();
		this.bottom = v.getBottom();
		return this;
	}
}
