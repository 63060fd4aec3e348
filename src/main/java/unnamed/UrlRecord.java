/*
 * Holds one saved link row as a list item, with its URL, title and summary and a sort key taken
 * from the row's timestamp.
 */
package unnamed;

/**
 * 链接item
 */
public class UrlRecord extends SortableItem {
    private Long itemId;
    private String url;
    private String title;
    private String summary;

    public UrlRecord(TransferUrlData data) {
        this.itemId = data.getId();
        this.url = data.getUrl();
        this.title = data.getTitle();
        // saveOtherData stores the summary in the icon field, so it is read back from getIcon.
        this.summary = data.getIcon();
        this.setSortKey(data.getTimestamp());
    }

    public Long getItemId() {
        return itemId;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getSummary() {
        return summary;
    }

    /**
     * Link items keep no state, so progress updates are ignored.
     */
    @Override
    public void setProgress(int state) {

    }

    // 由id和链接生成的标识值
    @Override
    public long getId() {
        // Hashes the id concatenated with the URL string: id 2 and URL u hash the string 2u.
        return String.valueOf(itemId + url).hashCode();
    }
}
