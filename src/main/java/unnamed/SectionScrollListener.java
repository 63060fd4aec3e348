/*
 * Callback that reports scrolling with the section type of the first visible item.
 */
package unnamed;

/**
 * 分组滚动的回调
 */
public interface SectionScrollListener {
    public void onSectionScroll(int sectionType, int firstVisibleItem, int visibleItemCount, int totalItemCount);
}
