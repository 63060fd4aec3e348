/*
 * Abstract item animator that turns pre- and post-layout bounds into add, move, remove and change
 * animations implemented by subclasses. Each animate* entry point compares the left and top values
 * to choose which abstract method to call. The end* helpers run a subclass hook and then notify
 * the base class. The dispatch* helpers only run the hook.
 */
package unnamed;

import android.view.View;

public abstract class SimpleItemAnimator extends ItemAnimatorBase {

    /**
     * Set to true by the constructor; while true, canReuseViewHolder allows reuse only for an
     * invalid holder.
     */
    boolean supportsChangeAnimations;
    
    public SimpleItemAnimator() {
        supportsChangeAnimations = true;
    }

    @Override
    public boolean canReuseViewHolder(ViewHolder2 viewHolder) {
        return !supportsChangeAnimations || viewHolder.isInvalid();
    }

    @Override
    public boolean animateAppearance(ViewHolder2 viewHolder,
            ViewBounds preLayoutInfo, ViewBounds postLayoutInfo) {
        boolean changed;

        int postLeft;
        int postTop;

        // preLayoutInfo is read without a null check, so callers must supply it; a null
        // postLayoutInfo falls back to the view's current left and top.
        int preLeft = preLayoutInfo.left;
        int preTop = preLayoutInfo.top;
        View view = viewHolder.itemView;

        if (postLayoutInfo == null) {
            postLeft = view.getLeft();
        } else {
            postLeft = postLayoutInfo.left;
        }
        if (postLayoutInfo == null) {
            postTop = view.getTop();
        } else {
            postTop = postLayoutInfo.top;
        }

        // A removed holder, or one that has not moved, is animated as an add. Otherwise the view
        // is first laid out at its final spot with its current size. Example: pre (0,100) and post
        // (0,200) lay the view out at top 200 and then call animateMove from (0,100) to (0,200).
        if (!viewHolder.isRemoved() && (preLeft != postLeft || preTop != postTop)) {
            view.layout(postLeft, postTop,
                    postLeft + view.getWidth(),
                    postTop + view.getHeight());
            changed = animateMove(viewHolder,
                    preLeft, preTop,
                    postLeft, postTop);
        } else {
            changed = animateAdd(viewHolder);
        }
        return changed;
    }

    @Override
    public boolean animateDisappearance(ViewHolder2 viewHolder,
            ViewBounds preLayoutInfo, ViewBounds postLayoutInfo) {

        boolean changed;

        // A null preLayoutInfo means a plain removal. Otherwise postLayoutInfo is read and must be
        // non-null, and only a changed left or top turns the disappearance into a move.
        if (preLayoutInfo == null ||
                (preLayoutInfo.left == postLayoutInfo.left) &&
                (preLayoutInfo.top == postLayoutInfo.top)) {
            changed = animateRemove(viewHolder);
        } else {
            changed = animateMove(viewHolder,
                    preLayoutInfo.left,
                    preLayoutInfo.top, postLayoutInfo.left, postLayoutInfo.top);
        }
        return changed;
    }

    @Override
    public boolean animatePositionChange(ViewHolder2 viewHolder, ViewBounds preLayoutInfo, ViewBounds postLayoutInfo) {
        boolean changed;

        // With no movement, the change is finished at once through endChangeAnimation and false is
        // returned.
        if (preLayoutInfo.left == postLayoutInfo.left && preLayoutInfo.top == postLayoutInfo.top) {
            endChangeAnimation(viewHolder);
            changed = false;
        } else {
            changed = animateMove(viewHolder, preLayoutInfo.left, preLayoutInfo.top, postLayoutInfo.left, postLayoutInfo.top);
        }
        return changed;
    }

    @Override
    public boolean animatePersistence(ViewHolder2 oldHolder, ViewHolder2 newHolder, ViewBounds preLayoutInfo, ViewBounds postLayoutInfo) {

        int newX;
        int newY;
        int oldX = preLayoutInfo.left;
        int oldY = preLayoutInfo.top;
        // An ignored holder keeps its pre-layout position as the target
        if (!newHolder.shouldIgnore()) {
            newX = postLayoutInfo.left;
            newY = postLayoutInfo.top;
        } else {
            newX = preLayoutInfo.left;
            newY = preLayoutInfo.top;
        }
        return animateChange(oldHolder, newHolder, oldX, oldY, newX, newY);
    }

    /**
     * The hook runs before notifyAnimationFinished, so a subclass sees the holder before the base
     * class is told the animation ended.
     */
    public final void endAddAnimation(ViewHolder2 item) {
        onAddFinished(item);
        notifyAnimationFinished(item);
    }

    public final void endChangeAnimation(ViewHolder2 item) {
        onChangeFinished(item);
        notifyAnimationFinished(item);
    }

    public final void endMoveAnimation(ViewHolder2 item) {
        onMoveFinished(item);
        notifyAnimationFinished(item);
    }

    public final void endAnimation(ViewHolder2 item, boolean disappearing) {
        onAnimationEnd(item, disappearing);
        notifyAnimationFinished(item);
    }

    /**
     * Unlike the end* helpers, the dispatch* helpers never call notifyAnimationFinished.
     */
    public final void dispatchRemoveFinished(ViewHolder2 item) {
        onRemoveFinished(item);
    }

    public final void dispatchAddFinished(ViewHolder2 item) {
        onAddDispatched(item);
    }

    public final void dispatchMoveFinished(ViewHolder2 item) {
        onMoveDispatched(item);
    }

    public final void dispatchChangeFinished(ViewHolder2 item, boolean oldItem) {
        onChangeDispatched(item, oldItem);
    }

    public abstract boolean animateAdd(ViewHolder2 arg1);

    public abstract boolean animateMove(ViewHolder2 arg1, int arg2, int arg3, int arg4, int arg5);

    public abstract boolean animateRemove(ViewHolder2 arg1);

    public abstract boolean animateChange(ViewHolder2 arg1, ViewHolder2 arg2, int arg3, int arg4, int arg5, int arg6);

    /**
     * These hooks do nothing by default; subclasses override the ones they need.
     */
    public void onRemoveFinished(ViewHolder2 holder) {
    }

    public void onAddFinished(ViewHolder2 holder) {
    }

    public void onMoveFinished(ViewHolder2 holder) {
    }

    public void onMoveDispatched(ViewHolder2 holder) {
    }

    public void onAddDispatched(ViewHolder2 holder) {
    }

    public void onChangeFinished(ViewHolder2 holder) {
    }

    public void onChangeDispatched(ViewHolder2 holder, boolean oldItem) {
    }

    public void onAnimationEnd(ViewHolder2 holder, boolean oldItem) {

    }
}
