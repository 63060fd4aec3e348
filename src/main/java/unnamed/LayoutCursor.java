/*
 * Tracks one layout pass: the position to fill next, the direction of travel and spacing figures.
 * nextView either asks the recycler for the view at position and steps by itemDirection, or, when
 * scrapList is set, serves views from that list. In the scrap case, position moves to the nearest
 * remaining scrap view ahead.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.List;

public class LayoutCursor {

    public boolean layoutEnabled = true;
    public int cursorIndex = 0;
    /**
     * Position of the next view to lay out; -1 once no scrap view remains ahead.
     */
    public int position;
    public boolean trackingLast = false;
    /**
     * Added to position after each recycler fetch, and used to sign distances in findNearestView.
     */
    public int itemDirection;
    public int extraSpace;
    public int scrollingOffset;
    /**
     * When non-null, views come only from this list instead of the recycler.
     */
    public List<ViewHolder2> scrapList = null;
    public int offset;
    public int available;
    public int layoutDirection;
    public boolean reverseLayout;

    public boolean isValidPosition(LayoutState layoutState) {
        return position >= 0 && position < layoutState.getItemCount();
    }


    public View nextView(Recycler recycler) {
        View itemView;
        if (scrapList == null) {
            itemView = recycler.getViewForPosition(position);
            position = position + itemDirection;
        } else {
            itemView = findScrapView();
        }
        return itemView;
    }

    /**
     * Returns the first scrap view whose e() equals position, skipping those whose c() is true. It
     * then moves position on to the next candidate, and returns null when none matches.
     */
    private View findScrapView() {
        final int scrapListSize = scrapList.size();
        for (int i = 0; i < scrapListSize; ++i) {
            final ViewHolder2 holder = scrapList.get(i);
            final View view = holder.itemView;
            final RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
            if (lp.c()) {
                continue;
            }
            if (position == lp.e()) {
                setPositionFrom(view);
                return view;
            }

        }
        return null;
    }

    public void reset() {
        setPositionFrom(null);
    }

    public void setPositionFrom(View view) {
        final View nextCursorView = findNearestView(view);
        position = nextCursorView == null ? -1 : ((RecyclerView.LayoutParams) nextCursorView.getLayoutParams()).e();
    }

    /**
     * 在scrapList中找到沿itemDirection距离当前position最近的View
     */
    public View findNearestView(View ignore) {
        // Requires scrapList to be non-null. The ignored view and views with c() true are skipped,
        // and so is any view behind position along itemDirection. For example, at position 5 with
        // itemDirection -1, e() of 3 gives distance 2 and e() of 7 gives -2. An exact match ends
        // the search.
        View closestNextLayoutCursorView = null;
        int closestNextCursorDistance = Integer.MAX_VALUE;
        final int holderSize = scrapList.size();
        for (int i = 0; i < holderSize; i++) {
            final ViewHolder2 holder = scrapList.get(i);
            final View view = holder.itemView;
            final RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
            if (view == ignore || lp.c()) {
                continue;//忽略已经处理过的
            }
            final int distance = (lp.e() - position) * itemDirection;
            if (distance < 0) {
                continue;//忽略掉已处理(或者不相关)的View
            }
            if (distance < closestNextCursorDistance) {
                closestNextCursorDistance = distance;
                closestNextLayoutCursorView = view;
                if (distance == 0) {
                    break;
                }
            }
        }
        return closestNextLayoutCursorView;
    }
}
