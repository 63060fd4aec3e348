/*
 * Forwards scroll callbacks to the list's delegateScrollListener, when one is set, and then
 * updates the pinned section header. The header shown is the section that owns the first visible
 * item, or that item itself when it is a header. The pinned header is hidden when a real header
 * sits exactly at the top padding or no section precedes the item.
 */
package unnamed;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;

import com.qihoo.wifi.appkit.view.SectionListView;

/**
 * 转发滚动事件并更新分组头部
 */
public class SectionScrollDelegate implements AbsListView.OnScrollListener {

	final SectionListView sectionList;
	
    public SectionScrollDelegate(SectionListView sectionList) {
    	this.sectionList = sectionList;
    }

    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (sectionList.delegateScrollListener != null) {
            sectionList.delegateScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        AbsListView.OnScrollListener scrollListener = sectionList.delegateScrollListener;
        if (scrollListener != null) {
            scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }

        ListAdapter adapter = sectionList.getAdapter();
        // Skipped with no adapter or no visible items, since getChildAt(0) would then have no
        // child to return.
        if (adapter != null && visibleItemCount != 0) {
            if (SectionListView.isSectionViewType(adapter, adapter.getItemViewType(firstVisibleItem))) {
                View firstChild = sectionList.getChildAt(0);
                // A section row flush with the top padding is already fully shown, so the pinned
                // copy is hidden.
                if (firstChild.getTop() == sectionList.getPaddingTop()) {
                    sectionList.hideSectionHeader();
                } else {
                    sectionList.showSectionHeader(firstVisibleItem, firstVisibleItem, visibleItemCount);
                }
            } else {
                int sectionPosition = sectionList.findSectionPosition(firstVisibleItem);
                // -1 means no section comes before this item, so the pinned header is hidden.
                if (sectionPosition > -1) {
                    sectionList.showSectionHeader(sectionPosition, firstVisibleItem, visibleItemCount);
                } else {
                    sectionList.hideSectionHeader();
                }
            }
        }

    }
}
