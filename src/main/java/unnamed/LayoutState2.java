/*
 * Cursor state for laying out a sequence of items. hasMore is true while currentPosition is at
 * least 0 and below the bound returned by state.e(). nextView fetches the view at currentPosition
 * from the recycler and then steps the cursor.
 */
package unnamed;

import android.view.View;

public class LayoutState2 {
    public int available;
    public int currentPosition;
    public int itemDirection;
    public int layoutDirection;
    public int startLine = 0;
    public int endLine = 0;
    public boolean infinite;
    public boolean recycleEnabled = true;
    public boolean stopInFocusable;

    public boolean hasMore(bi state) {
        return this.currentPosition >= 0 && this.currentPosition < state.e();
    }

    public View nextView(bc recycler) {
        View view = recycler.c(this.currentPosition);
        // itemDirection is added as given: with 1 the cursor moves from 3 to 4, with -1 from 3 to
        // 2, and past either end hasMore turns false.
        this.currentPosition += this.itemDirection;
        return view;
    }

    public String toString() {
        return "LayoutState{mAvailable=" + this.available + ", mCurrentPosition=" + this.currentPosition + ", mItemDirection=" + this.itemDirection + ", mLayoutDirection=" + this.layoutDirection + ", mStartLine=" + this.startLine + ", mEndLine=" + this.endLine + '}';
    }
}
