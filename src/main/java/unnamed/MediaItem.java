package unnamed;

import android.content.Context;

import java.io.File;

/**
 * One picture, video or picture album (bucket) of the phone's media store, as the upload picker
 * lists it. For an album, size holds the number of pictures in it and path its cover picture.
 */
public class MediaItem {
    public static final int TYPE_IMAGE = 0;
    public static final int TYPE_ALBUM = 1;
    public static final int TYPE_VIDEO = 2;

    private long id;
    private final String path;
    private final int type;
    /** Edge of the square thumbnail in pixels. */
    private final int thumbSize;
    private long bucketId;
    private String bucketName;
    private String thumbnailPath;
    private long size;
    private long date;
    private boolean selected;
    private boolean checked;

    public MediaItem(String path, int type, int thumbSize) {
        this.path = path;
        this.type = type;
        this.thumbSize = thumbSize;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getPath() {
        return path;
    }

    public int getType() {
        return type;
    }

    public int getThumbSize() {
        return thumbSize;
    }

    public long getBucketId() {
        return bucketId;
    }

    public void setBucketId(long bucketId) {
        this.bucketId = bucketId;
    }

    public String getBucketName() {
        return bucketName;
    }

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    public String getThumbnailPath() {
        return thumbnailPath;
    }

    /** The media store's thumbnail file; without one the picture itself is the thumbnail. */
    public void setThumbnailPath(String thumbnailPath, Context context) {
        this.thumbnailPath = thumbnailPath != null && new File(thumbnailPath).exists() ? thumbnailPath : path;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    /** The number of pictures of an album (its size). */
    public long getQuantity() {
        return size;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public long getDateModified() {
        return date;
    }

    public long getModifiedTime() {
        return date;
    }

    /** An album's name, else the file's name. */
    public String getName() {
        return type == TYPE_ALBUM ? bucketName : new File(path).getName();
    }

    /** The title an album's page shows: its name. */
    public String getTitle() {
        return getName();
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
