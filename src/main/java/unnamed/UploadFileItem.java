package unnamed;

/**
 * A document found on the phone's storage for the upload picker's document tab.
 */
public class UploadFileItem {
    private final String name;
    private final String path;
    private final long size;
    private final long modifiedTime;
    private final int iconRes;

    public UploadFileItem(String name, String path, long size, long modifiedTime, int iconRes) {
        this.name = name;
        this.path = path;
        this.size = size;
        this.modifiedTime = modifiedTime;
        this.iconRes = iconRes;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public long getSize() {
        return size;
    }

    public long getModifiedTime() {
        return modifiedTime;
    }

    /** The icon of the file's type. */
    public int getIconRes() {
        return iconRes;
    }
}
