package unnamed;

import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;

/**
 * Passes adapter change notifications into the RecyclerView's update queue.
 */
public class RecyclerViewDataObserver extends SimpleProgressListener {
    final RecyclerView recyclerView;

    private RecyclerViewDataObserver(RecyclerView recyclerView) {
        super();
        this.recyclerView = recyclerView;
    }
    public RecyclerViewDataObserver(RecyclerView recyclerView, RecyclerLayoutRunnable layoutRunnable) {
        this(recyclerView);
    }
    /**
     * Marks both the structure and the data set as changed. A layout is requested only when no
     * adapter updates are pending.
     */
    @Override
    public void onReset() {
        // Throws when called during a layout or scroll pass.
        this.recyclerView.assertNotInLayoutOrScroll(null);
        if (this.recyclerView.mAdapter.hasStableIds() != true) {
            LayoutState.setStructureChanged(this.recyclerView.mState, true);
            this.recyclerView.setDataSetChangedAfterLayout();
        } else {
            LayoutState.setStructureChanged(this.recyclerView.mState, true);
            this.recyclerView.setDataSetChangedAfterLayout();
        }
        if (this.recyclerView.mAdapterHelper.hasPendingUpdates()) {
            return;
        }
        this.recyclerView.requestLayout();
    }

    @Override
    public void onProgressWithData(int position, int itemCount, Object payload) {
        this.recyclerView.assertNotInLayoutOrScroll(null);
        // Only a true return from the adapter helper means an update must be scheduled.
        if (this.recyclerView.mAdapterHelper.onItemRangeChanged(position, itemCount, payload)) {
            triggerUpdate();
        }
    }

    @Override
    public void onScroll(int position, int itemCount) {
        this.recyclerView.assertNotInLayoutOrScroll(null);
        if (this.recyclerView.mAdapterHelper.onItemRangeInserted(position, itemCount)) {
            triggerUpdate();
        }
    }

    @Override
    public void onSwipe(int fromPosition, int toPosition) {
        this.recyclerView.assertNotInLayoutOrScroll(null);
        if (this.recyclerView.mAdapterHelper.onItemRangeRemoved(fromPosition, toPosition)) {
            triggerUpdate();
        }
    }

    @Override
    public void onRange(int positionStart, int itemCount, int oldItemCount) {
        this.recyclerView.assertNotInLayoutOrScroll(null);
        if (this.recyclerView.mAdapterHelper.onItemRangeMoved(positionStart, itemCount, oldItemCount)) {
            triggerUpdate();
        }
    }

    /**
     * With posting enabled, a fixed size and an attached view, updates run on the next animation
     * frame. Otherwise the next layout pass applies them during measure.
     */
    void triggerUpdate() {
        if (this.recyclerView.mPostUpdatesOnAnimation && this.recyclerView.mHasFixedSize && this.recyclerView.mIsAttached)
            ViewCompat.postOnAnimation(this.recyclerView, this.recyclerView.mUpdateChildViewsRunnable);
        else {
            this.recyclerView.mAdapterUpdateDuringMeasure = true;
            this.recyclerView.requestLayout();
        }
    }
}
