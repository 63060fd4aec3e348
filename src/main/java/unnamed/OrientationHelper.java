package unnamed;

import android.support.v7.widget.RecyclerView.LayoutManager;
import android.view.View;

/**
 * Helper for orientation specific layout calculations of a {@link LayoutManager}.
 */
public abstract class OrientationHelper {

    protected final LayoutManager layoutManager;
    private int mLastTotalSpace = Integer.MIN_VALUE;

    OrientationHelper(LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    /**
     * Records the current value of {@link #getEnd()} for later use by {@link #getTotalChange()}.
     */
    public void recordStart() {
        mLastTotalSpace = getEnd();
    }

    /**
     * Returns the difference between the current value of {@link #getEnd()} and the value
     * recorded via {@link #recordStart()}.
     *
     * @return the difference, or 0 if {@link #recordStart()} has not been called.
     */
    public int getTotalChange() {
        return Integer.MIN_VALUE == mLastTotalSpace ? 0 : getEnd() - mLastTotalSpace;
    }

    public static OrientationHelper create(LayoutManager layoutManager, int orientation) {
        switch (orientation) {
            case 0:
                return createHorizontal(layoutManager);
            case 1:
                return createVertical(layoutManager);
        }
        throw new IllegalArgumentException("invalid orientation");
    }

    public static OrientationHelper createHorizontal(LayoutManager layoutManager) {
        return new HorizontalLayoutHelper(layoutManager);
    }

    public static OrientationHelper createVertical(LayoutManager layoutManager) {
        return new VerticalOrientationHelper(layoutManager);
    }

    public abstract int getModeOrientation();

    public abstract int getDecoratedStart(View view);

    public abstract int getDecoratedEnd(View view);

    public abstract void offsetChildren(int amount);

    public abstract int getStartAfterPadding();

    public abstract int getDecoratedMeasurement(View view);

    public abstract int getEndAfterPadding();

    public abstract int getDecoratedMeasurementInOther(View view);

    public abstract int getEndPadding();

    public abstract int getStartPosition();

    public abstract int getEnd();

    public abstract int getTotalSpace();
}
