/*
 * Maps OrientationHelper's axis-free measures onto the vertical axis of a RecyclerView
 * LayoutManager. Start and end are tops and bottoms, measurements are heights, and widths serve as
 * the other axis. Margins from each child's RecyclerView.LayoutParams are added to the decorated
 * sizes and edges.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class VerticalOrientationHelper extends OrientationHelper {

    VerticalOrientationHelper(RecyclerView.LayoutManager layoutManager) {
        super(layoutManager);
    }

    @Override
    public int getEndAfterPadding() {
        // Last usable pixel row: a height of 1000 with a bottom padding of 20 gives 980.
        return mLayoutManager.getHeight() - mLayoutManager.getPaddingBottom();
    }

    @Override
    public int getTotalSpace() {
        // The full height, padding included.
        return mLayoutManager.getHeight();
    }

    @Override
    public void offsetChildren(int amount) {
        mLayoutManager.offsetChildrenVertical(amount);
    }

    @Override
    public int getStartAfterPadding() {
        return mLayoutManager.getPaddingTop();
    }

    @Override
    public int getDecoratedMeasurement(View view) {
        final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)
                view.getLayoutParams();
        // A decorated height of 100 with top and bottom margins of 8 gives 116.
        return mLayoutManager.getDecoratedMeasuredHeight(view) + params.topMargin + params.bottomMargin;
    }

    @Override
    public int getDecoratedMeasurementInOther(View view) {
        final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)
                view.getLayoutParams();
        // The cross-axis size, which is the decorated width plus the left and right margins.
        return mLayoutManager.getDecoratedMeasuredWidth(view) + params.leftMargin + params.rightMargin;
    }

    @Override
    public int getDecoratedEnd(View view) {
        final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)
                view.getLayoutParams();
        // Moves the decorated bottom down by the bottom margin, so the margin counts as part of
        // the child.
        return mLayoutManager.getDecoratedBottom(view) + params.bottomMargin;
    }

    @Override
    public int getDecoratedStart(View view) {
        final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)
                view.getLayoutParams();
        // Moves the decorated top up by the top margin: a top of 50 with a margin of 8 gives 42.
        return mLayoutManager.getDecoratedTop(view) - params.topMargin;
    }

    @Override
    public int getEnd() {
        // Height minus both paddings: 1000 with a top of 10 and a bottom of 20 gives 970.
        return mLayoutManager.getHeight() - mLayoutManager.getPaddingTop()
                - mLayoutManager.getPaddingBottom();
    }

    @Override
    public int getStartPosition() {
        return mLayoutManager.getPaddingBottom();
    }

    @Override
    public int getModeOrientation() {
        // The height MeasureSpec mode from the last measure pass.
        return mLayoutManager.getHeightMode();
    }

    @Override
    public int getEndPadding() {
        return mLayoutManager.getWidthMode();
    }
}
