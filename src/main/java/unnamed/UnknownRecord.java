/*
 * Holds one saved unknown-type row as a list item, with a mutable state set through setProgress
 * and a sort key taken from the row's timestamp.
 */
package unnamed;

/**
 * 未知类型item
 */
public class UnknownRecord extends SortableItem {
    private int state;
    private Long fileId;
    private String name;
    private String thumbnail;

    public UnknownRecord(TransferUnKnownData data) {
        this.fileId = data.getId();
        // The row's path holds the download URL set by saveUnknownFiles, and its name, which
        // UnknownSaveCallback overwrites, becomes the thumbnail.
        this.name = data.getPath();
        this.thumbnail = data.getName();
        this.setSortKey(data.getTimestamp());
    }

    public Long getFileId() {
        return fileId;
    }

    public String getName() {
        return name;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public int getState() {
        return state;
    }

    @Override
    public void setProgress(int state) {
        this.state = state;
    }

    // 由id和名称生成的标识值
    @Override
    public long getId() {
        // Hashes the id concatenated with the name string, for example 7 and x hash the string 7x.
        return String.valueOf(fileId + name).hashCode();
    }
}
