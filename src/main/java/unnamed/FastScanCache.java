/*
 * Keeps a per-directory scan record (modification time, size, item count, level, fast-scan flag)
 * in a static map keyed by path. The map is shared by every instance and guarded by one static
 * ReentrantLock, and it is persisted to a file under the app's files directory. ensureLoaded fills
 * the map from the file only while the map is empty. putEntry and removeEntry change memory only,
 * and saveToFile rewrites the whole file from the map. Each line holds the encoded path and five
 * decimal fields separated by semicolons, with the flag written as 1 or 0.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

public class FastScanCache {

    private static final String TAG = FastScanCache.class.getSimpleName();
    private static HashMap entries = new HashMap();
    /**
     * Must be reentrant: ensureLoaded holds it while loadFromFile locks it again.
     */
    private static ReentrantLock lock = new ReentrantLock();

    private final Context context;

    public FastScanCache(Context context) {
        this.context = context;
    }

    /**
     * Loading depends on an empty map, so call this before any putEntry, or the stored file is
     * never read. An empty or unreadable file leaves the map empty, so later calls try the file
     * again.
     */
    public boolean ensureLoaded() {
        boolean ret;
        lock.lock();

        try {
            if (!entries.isEmpty()) {
                ret = true;
            }
            else {
                ret = loadFromFile();
            }
        }
        catch (Exception ex) {
            ret = false;
        }
        finally {
            lock.unlock();
        }

        return ret;
    }

    private boolean loadFromFile() {
        boolean ret = true;
        lock.lock();
        File dataFile;
        List lines;

        try {
            // Clearing first means a parse error midway leaves the lines before it in the map
            // while returning false; e.g. three valid lines then a non-numeric size keeps three
            // entries.
            entries.clear();
            dataFile = new File(this.context.getFilesDir().getAbsolutePath(), "o_c_b_f_f_s");
            lines = CacheFileIO.readLines(dataFile.getAbsolutePath());
            if (lines != null) {
                Iterator iterator = lines.iterator();

                while (true) {
                    if (!iterator.hasNext()) {
                        break;
                    }

                    String line = (String) iterator.next();
                    if (!TextUtils.isEmpty(line) && !line.startsWith("#")) {
                        String parts[] = line.split(";");
                        // split drops trailing empty fields, so a line like x;1;2;3;4; yields five
                        // parts and is skipped; fields past the sixth are ignored.
                        if (parts == null || parts.length < 6) {
                            continue;
                        }

                        DirCacheEntry entry = new DirCacheEntry();
                        // The path is decoded with FileUtils3 and rebuilt with the default
                        // charset, matching saveToFile's encodeToString of getBytes.
                        entry.path = new String(FileUtils3.decodeBytes(parts[0]));
                        entry.lastModified = Long.valueOf(parts[1], 10);
                        entry.size = Long.valueOf(parts[2], 10);
                        entry.count = Long.valueOf(parts[3], 10);
                        entry.level = Integer.valueOf(parts[4], 10);
                        entry.fastScan = (Integer.valueOf(parts[5], 10) == 1);
                        // A later line with the same path replaces the earlier one.
                        entries.put(entry.path, entry);
                    }
                }
            }
        }
        catch (Exception ex) {
            ret = false;
        }
        finally {
            lock.unlock();
        }

        return ret;
    }

    /**
     * Null entries and entries with an empty path are not written; any exception is swallowed,
     * leaving no signal to the caller.
     */
    public void saveToFile() {
        lock.lock();
        try {
            ArrayList items = new ArrayList();
            ArrayList lines = new ArrayList();

            Map.Entry entry;
            for (Iterator i = entries.entrySet().iterator(); i.hasNext(); ) {
                entry = (Map.Entry) i.next();
                DirCacheEntry ce = (DirCacheEntry) entry.getValue();
                if (ce != null && !TextUtils.isEmpty(ce.path)) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(FileUtils3.encodeToString(ce.path.getBytes())).append(";");
                    sb.append(Long.toString(ce.lastModified, 10)).append(";");
                    sb.append(Long.toString(ce.size, 10)).append(";");
                    sb.append(Long.toString(ce.count, 10)).append(";");
                    sb.append(Integer.toString(ce.level, 10)).append(";");
                    sb.append(ce.fastScan ? "1" : "0");
                    lines.add(sb.toString());
                }
            }

            File dataFile = new File(this.context.getFilesDir().getAbsolutePath(), "o_c_b_f_f_s");
            CacheFileIO.writeLines(dataFile.getAbsolutePath(), lines);
        }
        catch (Exception ex) {
        } finally {
            lock.unlock();
        }
    }

    public DirCacheEntry getEntry(String path) {
        DirCacheEntry retCacheEntry = null;
        lock.lock();
        try {
            if (path == null)
                retCacheEntry = null;
            else {
                retCacheEntry = (DirCacheEntry) entries.get(path);
            }
        }
        catch (Exception ex) {
            return null;
        }
        finally {
            lock.unlock();
        }
        return retCacheEntry;
    }

    /**
     * Stores nothing unless path is an existing directory, and lastModified comes from disk at
     * call time, not from the caller. An existing entry object is updated in place, so a reference
     * from getEntry sees the new values. If the directory has vanished, the old entry is left as
     * it was.
     */
    public void putEntry(String path, long size, long count, int level, boolean fastScan) {
        lock.lock();

        try {
            if (path == null)
                return;

            DirCacheEntry entry = (DirCacheEntry) entries.get(path);
            if (entry == null) {
                entry = new DirCacheEntry();
            }

            File f = new File(path);
            if (!f.isDirectory()) {
                return;
            }

            entry.path = path;
            entry.lastModified = f.lastModified();
            entry.size = size;
            entry.count = count;
            entry.level = level;
            entry.fastScan = fastScan;

            entries.put(path, entry);
        }
        catch (Exception ex) {
        }
        finally {
            lock.unlock();
        }
    }

    public void removeEntry(String path) {
        lock.lock();

        try {
            entries.remove(path);
        }
        catch (Exception ex) {
        }
        finally {
            lock.unlock();
        }
    }
}
