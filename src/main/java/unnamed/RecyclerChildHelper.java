/*
 * Adapts a RecyclerView to the ViewContainer operations. It forwards child add, remove, attach and
 * detach calls to the RecyclerView and keeps each child's ViewHolder2 flags and the attach and
 * detach notifications in step with those calls.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public class RecyclerChildHelper implements ViewContainer {
    final RecyclerView recyclerView;
    
    public RecyclerChildHelper(RecyclerView recycler) {
        this.recyclerView = recycler;
    }

    @Override
    public int getCount() {
        return this.recyclerView.getChildCount();
    }

    @Override
    public void addViewAt(View child, int index) {
        // Notifies the RecyclerView only after the child has been inserted.
        this.recyclerView.addView(child, index);
        this.recyclerView.dispatchChildAttached(child);
    }

    @Override
    public int indexOfView(View view) {
        return this.recyclerView.indexOfChild(view);
    }

    @Override
    public void removeAt(int index) {
        // Detach is dispatched before removal, while the child is still at that index; an empty
        // slot skips the notification.
        View child = this.recyclerView.getChildAt(index);
        if (child != null) {
            this.recyclerView.dispatchChildDetached(child);
        }

        this.recyclerView.removeViewAt(index);
    }

    @Override
    public View getView(int offset) {
        return this.recyclerView.getChildAt(offset);
    }

    @Override
    public void clearViews() {
        // Notifies every current child before removing them all at once.
        int count = this.getCount();

        for (int x = 0; x < count; ++x) {
            View view = this.getView(x);
            this.recyclerView.dispatchChildDetached(view);
        }

        this.recyclerView.removeAllViews();
    }

    @Override
    public ViewHolder2 getViewHolder(View v) {
        return RecyclerView.getChildViewHolderInt(v);
    }

    @Override
    public void addViewWithParams(View child, int index, ViewGroup.LayoutParams lp) {
        ViewHolder2 vh = RecyclerView.getChildViewHolderInt(child);
        if (vh != null) {
            // Only a temporarily detached or ignored holder may be reattached, and its detached
            // flag is cleared before the view rejoins the parent.
            if (!vh.isTmpDetached() && !vh.shouldIgnore()) {
                throw new IllegalArgumentException(
                        "Called attach on a child which is not detached: "
                                + vh);
            }

            vh.clearTmpDetachFlag();
        }

        this.recyclerView.attachViewToParent(child, index, lp);
    }

    @Override
    public void detachAt(int index) {
        View view = this.getView(index);
        if (view != null) {
            ViewHolder2 vh = RecyclerView.getChildViewHolderInt(view);
            if (vh != null) {
                // Detaching a holder that is already temporarily detached is an error unless the
                // holder is ignored; otherwise a flag is added before the view is detached.
                if (vh.isTmpDetached() && !vh.shouldIgnore()) {
                    throw new IllegalArgumentException(
                            "called detach on an already detached child "
                                    + vh);
                }

                vh.addFlags(256);
            }
        }

        this.recyclerView.detachViewFromParent(index);
    }

    @Override
    public void removeView(View child) {
        // Only tells the child's holder that it entered the hidden state; a view without a holder
        // is left as it is.
        ViewHolder2 vh = RecyclerView.getChildViewHolderInt(child);
        if (vh != null) {
            vh.onEnteredHiddenState();
        }

    }

    @Override
    public void recycleView(View child) {
        // Reverse of removeView: tells the holder that it left the hidden state.
        ViewHolder2 vh = RecyclerView.getChildViewHolderInt(child);
        if (vh != null) {
            vh.onLeftHiddenState();
        }

    }
}
