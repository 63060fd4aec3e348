/*
 * Keeps a hidden/visible view of the children held by a ViewContainer callback. A BitSetState has
 * one bit per absolute child slot, and a set bit marks a hidden child that callers working by
 * visible position must skip. offsetIndex turns a visible position into an absolute slot and
 * indexOfChild does the reverse, so add, get, remove and detach calls take visible positions while
 * the callback always gets absolute ones. Hiding sets a view's bit and records it in hiddenViews;
 * unhiding and removal clear both. Mutations change the bitset first and then call the callback,
 * so the bits and the callback's children stay at the same indices.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class ChildHelper {

    /**
     * Owner of the real children; every index passed to it is absolute and counts hidden children
     * too.
     */
    final ViewContainer callback;
    /**
     * Bit i describes child i of the callback and is set while that child is hidden; insert and
     * remove are paired with the callback's add and remove to keep that alignment.
     */
    final BitSetState bucket;
    /**
     * Views currently hidden; getVisibleChildCount subtracts its size from the callback's count.
     */
    final List hiddenViews;

    public ChildHelper(ViewContainer callback) {
        this.callback = callback;
        bucket = new BitSetState();
        hiddenViews = new ArrayList();
    }

    public void addView(View child, boolean hidden) {
        // A negative offset makes the overload below append after the last absolute child.
        addView(child, -1, hidden);
    }

    public void addView(View child, int offset, boolean hidden) {
        final int offsetterIndex;
        if (offset < 0) {
            // Appending uses the raw count, so the new child lands after hidden children as well.
            offsetterIndex = callback.getCount();
        } else {
            offsetterIndex = offsetIndex(offset);
        }
        // The bit goes in before the callback adds the view, so the new bit and the new child
        // share one index.
        bucket.insert(offsetterIndex,hidden);
        if (hidden) {
            addHidden(child);
        }
        callback.addViewAt(child,offsetterIndex);
    }

    /**
     * Guesses slot = offset, counts set bits before the guess and moves forward by the shortfall
     * until the visible count equals offset, then steps past hidden slots at that spot. Example:
     * child 1 is hidden and countOnesBefore(1) is 0, so offset 1 gives diff 0 at slot 1, the inner
     * loop sees bit 1 set and returns 2. Returns -1 for a negative offset or when the search runs
     * past the last child.
     */
    private int offsetIndex(int offset) {
        if (offset < 0) {
            return -1;
        }
        final int limit = callback.getCount();
        int offsetterIndex = offset;
        while (offsetterIndex < limit) {
            final int removedBefore = bucket.countOnesBefore(offsetterIndex);
            final int diff = offset - (offsetterIndex - removedBefore);
            if (diff == 0) {
                while (bucket.get(offsetterIndex)) {
                    offsetterIndex++;
                }
                return offsetterIndex;
            }
            // diff is never negative here: the visible count at the new guess cannot pass offset,
            // so the guess only moves forward.
            offsetterIndex += diff;
        }
        return -1;
    }

    public void removeView(View view) {
        // Works from the absolute index, so it removes hidden and visible children alike.
        final int index = callback.indexOfView(view);
        if (index < 0) {
            return;
        }
        // bucket.remove reports whether the slot was hidden; only then is the view dropped from
        // hiddenViews.
        if (bucket.remove(index)) {
        	removeHidden(view);
        }
        callback.removeAt(index);
    }

    public void removeViewAt(int index) {
        final int offsetterIndex = offsetIndex(index);
        final View view = callback.getView(offsetterIndex);
        if (view == null) {
            return;
        }
        if (bucket.remove(offsetterIndex)) {
        	removeHidden(view);
        }
        callback.removeAt(offsetterIndex);
    }

    public View getChildAt(int index) {
        final int offsetterIndex = offsetIndex(index);
        return callback.getView(offsetterIndex);
    }

    public void removeAllViews() {
        bucket.reset();
        // Walking from the end lets remove(i) take the last element without shifting entries still
        // to be visited.
        for (int i = hiddenViews.size() - 1; i >= 0; i--) {
            callback.recycleView((View) hiddenViews.get(i));
            hiddenViews.remove(i);
        }
        callback.clearViews();
    }

    /**
     * Searches only the hidden views for a holder at the given layout position that is neither
     * invalid nor removed; a type of -1 accepts any item view type, and null means no match.
     */
    View findViewByPosition(int position, int type) {
        final int count = hiddenViews.size();
        for(int i = 0; i < count; i++) {
            final View view = (View) hiddenViews.get(i);
            final ViewHolder2 holder = callback.getViewHolder(view);
            if(holder.getLayoutPosition() == position &&
                    !holder.isInvalid() && !holder.isRemoved() &&
                    (type == -1 || holder.getItemViewType() == type)) {
                return view;
            }
        }

        return null;
    }
    
    public void addView(View child, int offset, ViewGroup.LayoutParams params, boolean hidden) {
        final int offsetterIndex;
        if (offset < 0) {
            offsetterIndex = callback.getCount();
        } else {
            offsetterIndex = offsetIndex(offset);
        }
        bucket.insert(offsetterIndex,hidden);
        if (hidden) {
            addHidden(child);
        }
        callback.addViewWithParams(child,offsetterIndex,params);
    }
    
    public int getVisibleChildCount() {
        return callback.getCount() - hiddenViews.size();
    }

    public int getAllChildCount() {
        return callback.getCount();
    }

    /**
     * Takes an absolute index, so hidden children are reachable here.
     */
    public View getUnfilteredChildAt(int index) {
        return callback.getView(index);
    }

    public void detachViewAt(int index) {
        final int offsetterIndex = offsetIndex(index);
        // The slot's bit is removed before the detach, as in removal, while hiddenViews is left as
        // it is.
        bucket.remove(offsetterIndex);
        callback.detachAt(offsetterIndex);
    }

    public int indexOfChild(View view) {
        final int index = callback.indexOfView(view);
        if (index == -1) {
            return -1;
        }
        // A hidden child has no visible position, so it reports -1.
        if (bucket.get(index)) {
            return -1;
        }
        // Example: a child at absolute index 3 with one hidden child before it is at visible
        // position 2.
        return index - bucket.countOnesBefore(index);
    }

    public boolean isHidden(View view) {
        return hiddenViews.contains(view);
    }

    public void hide(View view) {
        final int index = callback.indexOfView(view);
        if (index < 0) {
            throw new IllegalArgumentException("view is not a child, cannot hide " + view);
        }
        bucket.set(index);
        addHidden(view);
    }

    void unhide(View view) {
        final int index = callback.indexOfView(view);
        if(index < 0) {
            throw new IllegalArgumentException("view is not a child, cannot hide " + view);
        }
        // Unhiding a child whose bit is clear throws before the bit or hiddenViews change.
        if (!bucket.get(index)) {
            throw new RuntimeException("trying to unhide a view that was not hidden" + view);
        }
        bucket.clear(index);
        removeHidden(view);
    }

    private void addHidden(View view) {
        hiddenViews.add(view);
        callback.removeView(view);
    }

    /**
     * Returns whether the view was listed; recycleView is called only for a view that was.
     */
    private boolean removeHidden(View view) {
        if (hiddenViews.remove(view)) {
            callback.recycleView(view);
            return true;
        }
        return false;
    }

    @Override
    public String toString() {
        return bucket.toString() + ", hidden list:" + hiddenViews.size();
    }

    /**
     * Acts only on hidden children. A view the callback no longer holds is dropped from
     * hiddenViews and true is returned. A child whose bit is set loses its slot, its list entry
     * and its place in the container. A visible child is left alone and false is returned.
     */
    public boolean removeIfHidden(View view) {
        final int index = callback.indexOfView(view);
        if (index == -1) {
            removeHidden(view);
            return true;
        } else if (bucket.get(index)) {
            bucket.remove(index);
            if (removeHidden(view));
            callback.removeAt(index);
            return true;
        }
        return false;
    }
}
