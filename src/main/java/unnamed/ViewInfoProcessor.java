/*
 * Forwards a RecyclerView's per-holder layout results to the view's animation methods, choosing by
 * whether a holder disappeared, appeared, persisted or went unused. preInfo and postInfo carry the
 * holder's bounds before and after layout.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;

public class ViewInfoProcessor implements ViewInfoProcessCallback
{

    final RecyclerView recyclerView;

    public ViewInfoProcessor(RecyclerView recyclerView)
    {
        super();
        this.recyclerView = recyclerView;
    }

    @Override
    public void processDisappeared(ViewHolder2 holder, ViewBounds preInfo, ViewBounds postInfo)
    {
        recyclerView.mRecycler.d(holder);
        recyclerView.animateDisappearance(holder, preInfo, postInfo);
    }

    @Override
    public void processAppeared(ViewHolder2 holder, ViewBounds preInfo, ViewBounds postInfo)
    {
        recyclerView.animateAppearance(holder, preInfo, postInfo);
    }

    @Override
    public void processPersistent(ViewHolder2 holder, ViewBounds preInfo, ViewBounds postInfo)
    {
        // A persisting holder is kept from recycling while its animation may run.
        holder.setIsRecyclable(false);
        // After a data set change, the animator's a is passed the holder twice; otherwise c is
        // used. The animation runner is posted only when the chosen call returns true.
        if(recyclerView.mDataSetHasChangedAfterLayout)
        {
            if(!recyclerView.mItemAnimator.a(holder, holder, preInfo, postInfo)) {
                return;
            }
            recyclerView.postAnimationRunner();
        }
        else
        {
            if(!recyclerView.mItemAnimator.c(holder, preInfo, postInfo)) {
                return;
            }
            recyclerView.postAnimationRunner();
        }
    }

    @Override
    public void processUnused(ViewHolder2 holder)
    {
        recyclerView.mLayout.a(holder.itemView, recyclerView.mRecycler);
    }
}
