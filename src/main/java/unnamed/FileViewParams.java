package unnamed;

/**
 * One entry of a folder listing: name, full path, size (bytes; for a storage root, its entry
 * count) and folder (1 for a directory, 0 for a file).
 */
public class FileViewParams {
    public String name;
    public String path;
    public long size;
    public int folder;
}
