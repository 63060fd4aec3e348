package unnamed;

/** A folder rule of the trash scan and the entries it matches on disk. */
public class ItemInfo extends FileEntry {
    public String name;
    public String path2;
    public String url;
    public boolean selected2;

    /** A copy (children in a new list), or a fresh ItemInfo if cloning fails. */
    public ItemInfo copySafely() {
        try {
            return (ItemInfo) copy();
        } catch (CloneNotSupportedException e) {
            return new ItemInfo();
        }
    }
}
