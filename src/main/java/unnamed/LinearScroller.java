/*
 * Smooth scroller that delegates computing the scroll vector for a target position to the given
 * LinearLayoutManager's d(int); all other behaviour is inherited from SnapSmoothScroller.
 */
package unnamed;

import android.content.Context;
import android.graphics.PointF;
import android.support.v7.widget.LinearLayoutManager;

/**
 * 由LinearLayoutManager计算滚动方向的平滑滚动器
 */
public class LinearScroller extends SnapSmoothScroller {

	final LinearLayoutManager layoutManager2;

	public LinearScroller(LinearLayoutManager layoutManager2, Context context) {
		super(context);
		this.layoutManager2 = layoutManager2;
	}

	@Override
	public PointF computeScrollVectorForPosition(int targetPosition) {
		return layoutManager2.d(targetPosition);
	}
}
