/*
 * Holds one file or group record as plain public fields, with a copy that gives the copy its own
 * children list, so callers can edit a copy's children without touching the original.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class FileEntry implements Cloneable {
    public String category;
    public String description;
    public String extension;
    public String extra;
    public String format;
    public String mimeType;
    public String path;
    public String primaryPath;
    public String query;
    public String source;
    public String sourcePath;
    public ArrayList paths;

    /**
     * Starts at 1; activate moves only 0 to 1, and updateChecked treats 2 as checked.
     */
    public int state = 1;
    public boolean selected;
    public int kind;
    public int type;
    public int version;
    public int level;
    public int mode;
    public int total;
    public int quality;
    public int score;
    public ArrayList items;
    public ArrayList tags = null;
    public ArrayList categories = null;
    public ArrayList keywords = null;
    public boolean isHidden = false;
    public boolean isNew = false;
    public boolean isCompressed = false;
    public long length;
    public long lastModified;
    public long createdTime;
    public List children;
    public boolean locked;
    public boolean enabled;
    public boolean flagged;
    public int limit;
    public int width;

    public String label;
    public String relativePath;
    public List ranges = null;

    public String displayName;
    public String title;
    public String groupTitle;
    public String advice;
    public String idText;
    public String packageName;
    public List packages;
    public List subPaths;
    public List coveredPaths;
    public int id;
    public int labelId;
    public int originalType;
    public int uninstalledType;
    public int archiveValue;
    public int flags;
    public int priority;
    public boolean inArchive;
    public boolean isBucket;
    public boolean isSelectable = true;

    /**
     * Delegates to copy, so a clone also gets its own children list.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return this.copy();
    }

    /**
     * Recomputes selected from state alone: true only when state is 2 and the entry is not locked,
     * and any earlier selected value is overwritten.
     */
    public void updateChecked() {
        this.selected = (state == 2 && (!locked));
    }

    public void activate() {
        if (state == 0) {
            state = 1;
        }
    }

    /**
     * Shallow clone: every field, including paths, items, tags and the other lists, stays shared
     * with the original, except children, which gets a new ArrayList holding the same elements; a
     * null children stays null.
     */
    public FileEntry copy() throws CloneNotSupportedException {
        FileEntry file = (FileEntry) super.clone();
        file.children = this.children == null ? null : new ArrayList(this.children);
        return file;
    }

    @Override
    public String toString() {
        return super.toString();
    }
}
