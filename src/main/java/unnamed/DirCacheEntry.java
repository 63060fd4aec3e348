package unnamed;

/**
 * One cached scan result for a directory; path is also its key in FastScanCache.
 */
public class DirCacheEntry {
    public String path;
    public long lastModified;
    public long size;
    public long count;
    public int level;
    public boolean fastScan;
}
