/*
 * Holds a scroll anchor for a LinearLayoutManager: an adapter position, a pixel coordinate and
 * whether layout runs from the end. reset clears it to an unassigned state. The fill methods read
 * the anchor from a child view through the manager's j helper and d(View).
 * assignCoordinateFromOrientation takes the coordinate from j.d() when laying out from the end and
 * from j.c() otherwise. isValidAnchor checks a candidate child's layout params against the item
 * count of a ScrollState.
 */
package unnamed;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * LinearLayoutManager中使用的滚动锚点信息
 */
public class AnchorInfo {
    /**
     * 锚点坐标
     */
    public int coordinate;

    /**
     * 项目在adapter中的位置
     */
    public int position;

    /**
     * 如果从结束端布局，则为true
     */
    public boolean layoutFromEnd;

	/**
	 * Manager that every method reads from; its j helper supplies all coordinates and its d(View)
	 * supplies positions.
	 */
	final LinearLayoutManager layoutManager;

	public AnchorInfo(LinearLayoutManager layoutManager) {
		this.layoutManager = layoutManager;
	}

	/**
     * 根据布局方向，算定锚点坐标
     */
    public void assignCoordinateFromOrientation() {
        coordinate = layoutFromEnd
                ? layoutManager.j.d()
                : layoutManager.j.c();
    }

    public void reset() {
        // Integer.MIN_VALUE on the next line marks the coordinate as unassigned, paired with
        // NO_POSITION for the position.
        position = RecyclerView.NO_POSITION;
        coordinate = Integer.MIN_VALUE;
        layoutFromEnd = false;
    }

    /**
     * 根据子View分配位置和坐标，并尽量保持其可见
     */
    public void assignFromViewAndKeepVisibleRect(View child) {
        final int spaceChange = layoutManager.j.b();
        // When j.b() is zero or more, the plain assignFromView result is used; only a negative
        // value takes the adjusted path below.
        if (spaceChange >= 0) {
            assignFromView(child);
            return;
        }
        position = layoutManager.d(child);
        if (layoutFromEnd) {
            // coordinate works out to spaceChange + j.b(child); for example j.d()=1000,
            // spaceChange=-50 and j.b(child)=900 give target 150 and coordinate 850.
            final int target = layoutManager.j.d() -
                    spaceChange - layoutManager.j.b(child);
            coordinate = layoutManager.j.d() - target;
            if (target > 0) {
                final int childSize = layoutManager.j.c(child);
                final int estimatedChildStart = coordinate - childSize;
                final int layoutStart = layoutManager.j.c();
                final int previousViewStart = layoutStart +
                        Math.min(layoutManager.j.a(child) - layoutStart, 0);
                final int previousViewHiddenPixels = estimatedChildStart - previousViewStart;//滚到上面
                if (previousViewHiddenPixels < 0) {
                    // The shift is capped at target, so the coordinate never passes j.d(), since
                    // coordinate + target equals j.d().
                    coordinate += Math.min(target, -previousViewHiddenPixels);//偏移到界面上
                }
            }
        } else {
            final int childStart = layoutManager.j.a(child);
            final int startOffset = childStart - layoutManager.j.c();
            coordinate = childStart;
            // Only a child starting past j.c() is adjusted; a child at or before it keeps its own
            // start as the coordinate.
            if (startOffset > 0) {
                final int estimatedEnd = childStart + layoutManager.j.c(child);
                final int previousViewEnd = layoutManager.j.d() - spaceChange -
                        layoutManager.j.b(child);
                final int nextViewStart = layoutManager.j.d() -
                        Math.min(0, previousViewEnd) - estimatedEnd;//底部还剩余多少
                if (nextViewStart < 0) {
                    // The shift is capped at startOffset, so the coordinate never drops below
                    // j.c(), since childStart - startOffset equals j.c().
                    coordinate -= Math.min(startOffset, -nextViewStart);//偏移到界面上
                }
            }
        }
    }

    public void assignFromView(View child) {
        // For end layout the coordinate is j.b(child) + j.b(); otherwise it is j.a(child). The
        // position comes from d(child) in both cases.
        if (layoutFromEnd) {
            coordinate = layoutManager.j.b(child) +
                    layoutManager.j.b();
        } else {
            coordinate = layoutManager.j.a(child);
        }
        position = layoutManager.d(child);
    }

    @Override
    public String toString() {
        return "AnchorInfo{" +
                "mPosition=" + position +
                ", mCoordinate=" + coordinate +
                ", mLayoutFromEnd=" + layoutFromEnd +
                '}';
    }

    private boolean checkValid(View child, ScrollState state) {
        final RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
        // A child is a valid anchor only when lp.c() is false and lp.e() lies in the range 0 to
        // itemCount - 1.
        return !lp.c() && lp.e() >= 0 && lp.e() < state.getItemCount();
    }

	/**
	 * Static entry point that runs the private check through the given AnchorInfo.
	 */
	public static boolean isValidAnchor(AnchorInfo mAnchorInfo, View focused, ScrollState state) {
		return mAnchorInfo.checkValid(focused, state);
	}
}
