/*
 * Walks a directory tree depth-first and deletes files that match a rule, then removes directories
 * left empty, reporting its lifecycle to a ProgressListener2. Subclasses call begin, then
 * notifyProgress while working, then complete. cancel sets the shared state field, and
 * scanAndDelete checks it before each child, so a running walk stops early. Each deletion goes to
 * the optional MediaFileDeleter when deleteMode is set, and to File.delete otherwise.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public abstract class AbstractFileCleaner {
    protected String name;
    /**
     * Lifecycle code: begin sets 1, complete sets 2 and cancel sets 3. isCancelled tests only for
     * 3, so calling complete after cancel makes isCancelled return false again.
     */
    protected int state = 0;
    protected ProgressListener2 callback;
    protected Context context;
    protected MediaFileDeleter mediaDeleter = null;

    public AbstractFileCleaner(Context ctx) {
        context = ctx;
    }

    public void setMediaDeleter(MediaFileDeleter dm) {
        mediaDeleter = dm;
    }

    public void setCallback(ProgressListener2 cb) {
        callback = cb;
    }

    public void begin() {
        state = 1;
        if (callback != null) {
            callback.onStart();
        }
    }

    public void notifyProgress(int progress, int type, FileEntry entry) {
        if (callback != null) {
            callback.onResult(progress, type, entry);
        }
    }

    /**
     * Forwards the result to the listener's onProgress, not onResult.
     */
    public void complete(int result) {
        state = 2;
        if (callback != null) {
            callback.onProgress(result);
        }
    }

    public void cancel() {
        state = 3;
    }

    public boolean isCancelled() {
        return state == 3;
    }

    /**
     * Children are handled before their parent so that a directory emptied by the walk can be
     * removed. When forcePath is false, the starting path is only descended into and is never
     * deleted itself.
     */
    public void scanAndDelete(String dirPath, boolean forcePath, boolean skipCheckFlag,
                              int depth, boolean skipCurrentDir, FileEntry ruleEntry,
                              boolean timeFilter, boolean modeFlag, long refTime,
                              long threshold, String rootPath, List excludePaths,
                              boolean deleteMode) {
        // Bounds the recursion: nothing more than 20 levels below the first call is visited,
        // including through directory links that point back up the tree.
        if (depth > 20) {
            return;
        }
        if (TextUtils.isEmpty(dirPath) || isCancelled()) {
            return;
        }
        File dirFile = new File(dirPath);
        if (!dirFile.exists()) {
            return;
        }
        String absPath = dirFile.getAbsolutePath();
        int entryKind = ruleEntry.kind;
        if (dirFile.isDirectory()) {
            List fileNames = FileInfoCache.readFileNames(absPath);
            if (fileNames == null) {
                return;
            }
            // depth is a local copy, so this increment only changes the value passed to children,
            // and the decrement after the loop does not affect the caller.
            depth++;
            Iterator iter = fileNames.iterator();
            while (true) {
                if (!iter.hasNext()) {
                    break;
                }
                if (isCancelled()) {
                    return;
                }
                String sep = File.separator;
                String childName = (String) iter.next();
                String childPath = absPath + sep + childName;
                // An exclude entry matches only at a path boundary. With exPath /sdcard/a, the
                // children /sdcard/a and /sdcard/a/x are excluded but /sdcard/ab is not. The child
                // path is lowercased first, so entries must already be lowercase. The first entry
                // that is a prefix decides the result and ends the search.
                boolean excluded = false;
                if (excludePaths != null) {
                    String pathLower = childPath.toLowerCase();
                    Iterator exIter = excludePaths.iterator();
                    while (exIter.hasNext()) {
                        String exPath = (String) exIter.next();
                        if (pathLower.startsWith(exPath)) {
                            excluded = true;
                            if (pathLower.length() > exPath.length()) {
                                excluded = pathLower.startsWith(exPath + File.separator);
                            }
                            break;
                        }
                    }
                }
                if (!excluded) {
                    // Children always get forcePath true and skipCurrentDir false, so only the
                    // top-level call can protect its own path.
                    scanAndDelete(childPath, true, skipCheckFlag, depth, false, ruleEntry,
                            timeFilter, modeFlag, refTime, threshold, rootPath, excludePaths, deleteMode);
                }
            }
            depth--;
        }
        if (!forcePath) {
            return;
        }
        if (dirFile.isDirectory()) {
            // The directory is listed again after the child pass. It is removed only when that
            // listing is empty, not null, and skipCurrentDir is false.
            List results = FileInfoCache.readFileInfos(absPath, 10000);
            if (results != null && results.size() == 0 && !skipCurrentDir) {
                if (deleteMode && mediaDeleter != null) {
                    mediaDeleter.deleteFile(dirFile);
                } else {
                    dirFile.delete();
                }
            }
            return;
        }
        // Unless skipCheckFlag is set, files that FileTypeResolver reports as ignored are left
        // alone.
        if (!skipCheckFlag && FileTypeResolver.isIgnored(dirFile)) {
            return;
        }
        boolean canDelete = true;
        // For rule kinds 321, 32, 323 and 33, .apk files in any letter case are kept. When the
        // rule's state is 1, files that BigFileScanner.isBigFileCandidate accepts are kept as
        // well.
        if (entryKind == 321 || entryKind == 32 || entryKind == 323 || entryKind == 33) {
            String nameLower2 = dirFile.getName();
            String nameLower = nameLower2.toLowerCase(Locale.US);
            if (nameLower.endsWith(".apk")) {
                canDelete = false;
            } else {
                int entryState = ruleEntry.state;
                if (1 == entryState &&
                        BigFileScanner.isBigFileCandidate(ruleEntry, dirFile, absPath)) {
                    canDelete = false;
                }
            }
        }
        if (!canDelete) {
            return;
        } else if (timeFilter) {
            long fileTime = dirFile.lastModified();
            // isOutside means the modification time differs from refTime by more than threshold.
            // With modeFlag true only files inside the threshold are deleted; with false only
            // files outside it. Example: refTime 1000, threshold 100 and file time 850 make
            // isOutside true, so the file is deleted only when modeFlag is false.
            boolean isOutside = Math.abs(refTime - fileTime) > threshold;
            if (modeFlag && isOutside || !modeFlag && !isOutside) {
                return;
            }
        }
        // The result of either delete call is ignored.
        if (deleteMode && mediaDeleter != null) {
            mediaDeleter.deleteFile(dirFile);
        } else {
            dirFile.delete();
        }
    }
}
