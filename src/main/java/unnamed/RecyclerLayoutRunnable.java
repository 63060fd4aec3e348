/*
 * Flushes a RecyclerView's pending adapter updates, but only once its first layout is done and no
 * layout is already requested. While layout is frozen it only records that a layout request was
 * eaten.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;

public class RecyclerLayoutRunnable implements Runnable {
    final RecyclerView recyclerView;

    public RecyclerLayoutRunnable(RecyclerView mRecyclerView) {
        recyclerView = mRecyclerView;
    }


    @Override
    public void run() {
        if (recyclerView.mFirstLayoutComplete && !recyclerView.isLayoutRequested()) {

            if (recyclerView.mLayoutFrozen) {
                recyclerView.mLayoutRequestEaten = true;
            } else {

                recyclerView.consumePendingUpdateOperations();
            }
        }

    }

}
