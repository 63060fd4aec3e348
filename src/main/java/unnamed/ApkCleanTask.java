/*
 * Finds and deletes the files left on storage for a list of package names. scan() builds a tree of
 * FileEntry results and cleanResidues() deletes the selected paths in that tree. For each package,
 * scan() takes rule entries from JunkFileIndex through queryAppFiles, expands them into children
 * under every storage root, filters them through CacheConfigManager and merges them.
 * cleanResidues() walks the tree under each root and passes the selected paths to scanAndDelete.
 * Both methods share the results and scanRoots fields, and cleanResidues replaces results with its
 * argument. Progress and completion are reported through the inherited begin, notifyProgress and
 * complete calls.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ApkCleanTask extends AbstractFileCleaner {

    /**
     * The latest list of top-level FileEntry results. Both scan() and cleanResidues() replace it,
     * and scan() returns it unchanged when it exits early.
     */
    private List results;

    private List installedApks = null;

    /**
     * Root directories from mediaDeleter.getStoragePaths(), refreshed at the start of scan() and
     * of cleanResidues(). Every relative path is joined onto each of these roots in turn.
     */
    private ArrayList scanRoots;

    public ApkCleanTask(Context context) {
        super(context);
        name = ApkCleanTask.class.getSimpleName();
    }

    /**
     * Returns the JunkFileIndex entries for packageName, pruned in place, and fills outAppName[0]
     * if that slot is still empty. Entries with quality 10 or with null paths are dropped. An
     * entry that lists several paths is dropped when FileUtils3.isPackageInstalled reports any
     * other listed path as installed. A null index gives an empty list, and a null from
     * getFilesForPath is returned as null. An exception keeps whatever pruning was done before it.
     */
    private List queryAppFiles(String packageName, JunkFileIndex junkFileIndex, String[] outAppName) {
        List results = new ArrayList();

        if (junkFileIndex != null) {
            try {
                String sharedLibName = "";

                results = junkFileIndex.getFilesForPath(packageName);
                if (results != null) {

                    // Runs from the end so that results.remove(i) never shifts an entry that has
                    // not been visited yet.
                    for (int i = results.size() - 1; i >= 0; --i) {

                        FileEntry item = (FileEntry) results.get(i);

                        if (10 == item.quality) {
                            results.remove(i);
                            continue;
                        }

                        List paths = item.paths;

                        if (paths == null) {
                            results.remove(i);
                            continue;
                        }


                        // The loop skips packageName itself and takes its display name only when
                        // packageName is the first path. It removes the entry as soon as another
                        // listed path is installed. Example: with paths [other, pkg] and other
                        // installed, the entry is removed at k = 0.
                        if (paths.size() > 1) {

                            for (int k = 0; k < paths.size(); ++k) {
                                String pathx = (String) paths.get(k);
                                if (packageName.equals(pathx)) {
                                    if (outAppName != null && k == 0 && TextUtils.isEmpty(outAppName[0])) {
                                        outAppName[0] = item.displayName;
                                    }
                                    continue;
                                }

                                if (FileUtils3.isPackageInstalled(context, pathx)) {
                                    results.remove(i);
                                    break;
                                }
                            }

                            // The first shared entry's display name is kept as the last-resort
                            // label, even when that entry was just removed.
                            if (TextUtils.isEmpty(sharedLibName)) {
                                sharedLibName = item.displayName;
                            }
                            continue;
                        }

                        // Because the walk runs backwards, the last single-path entry in list
                        // order supplies the label.
                        if (outAppName != null && TextUtils.isEmpty(outAppName[0]))
                            outAppName[0] = item.displayName;
                    }
                }

                // When no entry gave a name, the rule label for packageName is tried next. After
                // that comes the shared entry's name, which can itself be empty.
                if (outAppName != null && TextUtils.isEmpty(outAppName[0])) {
                    String nameFromDb = junkFileIndex.findRuleLabel(packageName);
                    if (!TextUtils.isEmpty(nameFromDb)) {
                        outAppName[0] = nameFromDb;
                    } else
                        outAppName[0] = sharedLibName;
                }
            } catch (Exception e) {

            }
        }

        return results;
    }

    /**
     * Builds the residue tree for every name in selectedPackages and returns it, or returns null
     * if any step throws. An empty or null list, or null storage roots, returns the previous
     * results unchanged. Every top-level entry and every child gets kind 33 before filtering.
     */
    public List scan(List selectedPackages) {
        if (selectedPackages == null || selectedPackages.size() <= 0)
            return results;

        scanRoots = mediaDeleter.getStoragePaths();

        if (scanRoots == null)
            return results;

        results = new ArrayList();

        // The same slot is used for every package, so the first non-empty name found becomes the
        // displayName of every merged result.
        String[] outAppName = {""};

        JunkFileIndex junkFileIndex = null;
        FileScanner fileScanner = null;
        CacheConfigManager configManager = null;

        try {
            junkFileIndex = new JunkFileIndex(context);
            fileScanner = new FileScanner(context);

            installedApks = ApkFileUtils.getInstalledApks(context);
            fileScanner.setPaths(installedApks);

            configManager = CacheConfigManager.getInstance(context);

            List tempItems;
            String failSafes;
            for (Object packageName : selectedPackages) {

                tempItems = queryAppFiles((String) packageName, junkFileIndex, outAppName);

                if (tempItems != null) {

                    for (Object item : tempItems) {
                        FileEntry entry = (FileEntry) item;
                        failSafes = entry.relativePath.toLowerCase();

                        entry.kind = 33;

                        // The children are built in two steps. buildSubFiles gives a first list,
                        // and collectMatches takes it and returns the list actually used. That
                        // list goes through addOtherBucket to become entry.children.
                        List items = junkFileIndex.buildSubFiles(entry, (String) packageName, scanRoots, fileScanner);

                        items = TrashScanner.collectMatches(scanRoots, fileScanner, entry,
                                (String) packageName, failSafes, items, junkFileIndex);

                        if (items != null) {
                            for (Iterator subFiles = items.iterator(); subFiles.hasNext(); ) {
                                FileEntry subFile = (FileEntry) subFiles.next();
                                subFile.kind = 33;
                            }

                            entry.children = junkFileIndex.addOtherBucket(entry, scanRoots, items);
                        }
                    }

                    // Entries for which filterExcluded returns null are dropped. The rest go
                    // through a new TrashScanner's scanInThreads before being added to results.
                    ArrayList scanResults = new ArrayList();
                    if (tempItems != null) {
                        for (Iterator entry = tempItems.iterator(); entry.hasNext(); ) {
                            FileEntry scanedEntry = (FileEntry) entry.next();
                            FileEntry fileEntry = TrashScanner.filterExcluded(configManager, scanedEntry);
                            if (fileEntry != null) {
                                scanResults.add(fileEntry);
                            }
                        }
                    }

                    TrashScanner trashScanner = new TrashScanner(context);
                    trashScanner.scanInThreads(scanRoots, scanResults);

                    results.addAll(scanResults);
                }
            }
        } catch (Exception e) {
            // A failure throws away the partial tree and returns null, and the finally block still
            // closes the index.
            return null;
        } finally {
            if (junkFileIndex != null) {
                junkFileIndex.close();
            }

        }

        results = CacheUtils.mergeCacheItems(context, (ArrayList) results);

        for (Iterator it = results.iterator(); it.hasNext(); ) {
            ((FileEntry) it.next()).displayName = outAppName[0];
        }

        configManager = CacheConfigManager.getInstance(context);
        configManager.reload();

        // Runs backwards so removals are safe. A child for which isItemEnabled is true is removed,
        // and a parent left with no children is removed too. A leaf entry is removed on the same
        // test. Whatever stays is preselected only when its state is 2. Example: a parent whose
        // children are in states 2 and 1, neither enabled, keeps both, with selected true and
        // false.
        if (results != null && results.size() > 0) {
            for (int i = results.size() - 1; i >= 0; --i) {
                FileEntry tempItem = (FileEntry) results.get(i);
                if (tempItem.children != null) {
                    for (int k = tempItem.children.size() - 1; k >= 0; --k) {
                        FileEntry child = (FileEntry) tempItem.children.get(k);
                        if (configManager.isItemEnabled(child)) {
                            tempItem.children.remove(k);
                            continue;
                        } else {
                            child.selected = (2 == child.state);
                        }
                    }
                    if (tempItem.children.size() == 0) {
                        results.remove(i);
                    }
                    continue;
                } else {
                    if (configManager.isItemEnabled(tempItem)) {
                        results.remove(i);
                    } else {
                        tempItem.selected = (2 == tempItem.state);
                    }
                }
            }
        }

        return results;
    }

    /**
     * Deletes the selected parts of the given tree under every storage root, then deletes each
     * entry's ranges paths directly. It passes 0 to complete() when cancelled and 1 otherwise. The
     * list is stored in results and reordered in place.
     */
    public void cleanResidues(List filesToClean) {

        results = filesToClean;

        begin();

        if (results == null) {
            complete(isCancelled() ? 0 : 1);
            return;
        }

        List range = new ArrayList();

        if (results != null && results.size() > 0) {
            List hiddens = new ArrayList();

            // Hidden entries are moved to the end, so they are deleted after visible ones, and the
            // backward pass reverses their order among themselves. Each entry's ranges are
            // gathered whether or not it is hidden.
            for (int i = results.size() - 1; i >= 0; --i) {
                FileEntry tempItem = (FileEntry) results.get(i);
                if (tempItem.isHidden) {
                    hiddens.add(tempItem);
                    results.remove(i);
                }
                if (tempItem.ranges != null)
                    range.addAll(tempItem.ranges);
            }
            results.addAll(hiddens);
        }

        scanRoots = mediaDeleter.getStoragePaths();

        if (scanRoots == null) {
            complete(isCancelled() ? 0 : 1);
            return;
        }

        // index counts entries from 1 for notifyProgress. Progress is reported once per root, so
        // with two roots each index is reported twice.
        int totalCount = results.size(),
                index = 0;

        FileEntry p;
        for (Object item : results) {
            p = (FileEntry) item;
            ++index;

            for (Object scanRoot : scanRoots) {
                String rootNode = (String) scanRoot;
                boolean isSdcard = false;
                if (rootNode != null && mediaDeleter != null)
                    isSdcard = mediaDeleter.isUnderPending(rootNode);
                notifyProgress(index, totalCount, p);

                // A childless entry is deleted by its own relativePath when it is selected.
                // Otherwise only selected children are deleted, and the parent's own selected flag
                // is not read.
                if (p.children == null || p.children.size() == 0) {
                    if (!p.selected)
                        continue;
                    if (p.relativePath != null && p.relativePath.length() > 0) {
                        scanAndDelete(rootNode + File.separator + p.relativePath,
                                true,
                                true,
                                0,
                                false,
                                p,
                                false,
                                false,
                                0,
                                0,
                                rootNode,
                                null,
                                isSdcard);
                    }
                } else {
                    for (Object child : p.children) {
                        FileEntry tempSub = (FileEntry) child;
                        if (!tempSub.selected)
                            continue;
                        if (tempSub.relativePath != null && tempSub.relativePath.length() > 0) {

                            List tagFilters = tempSub.tags;
                            if (tagFilters != null) {
                                // A fresh copy is made for each root. Rewriting tempSub.tags
                                // itself would put the second root in front of paths that already
                                // carry the first root.
                                tagFilters = new ArrayList(tagFilters);

                                for (int i = 0; i < tagFilters.size(); ++i) {
                                    String tag = (String) tagFilters.get(i);
                                    tag = tag.toLowerCase();
                                    // A copy of the tags is filled with root-prefixed lowercase
                                    // paths, which are passed as filters.
                                    tagFilters.set(i, rootNode + File.separator + tag);
                                }
                            }
                            // When items is present, each of its paths is deleted and relativePath
                            // only decides whether this branch runs. Otherwise relativePath itself
                            // is deleted.
                            if (tempSub.items != null) {
                                int l = tempSub.items.size();
                                for (int j = 0; j < l; ++j) {
                                    String item1 = (String) tempSub.items.get(j);

                                    scanAndDelete(rootNode + File.separator + item1,
                                            true,
                                            true,
                                            0,
                                            false,
                                            tempSub,
                                            false,
                                            false,
                                            0,
                                            0,
                                            rootNode,
                                            tagFilters,
                                            isSdcard);
                                }
                            } else {
                                scanAndDelete(rootNode + File.separator + tempSub.relativePath,
                                        true,
                                        true,
                                        0,
                                        false,
                                        tempSub,
                                        false,
                                        false,
                                        0,
                                        0,
                                        rootNode,
                                        tagFilters,
                                        isSdcard);
                            }
                        }
                    }

                }

                // The break leaves only the loop over roots. The loop over entries goes on, and
                // after cancellation each later entry stops after its first root.
                if (isCancelled())
                    break;

            }

        }

        TrashCollector.reportAppCaches(context);
        deleteResidues(scanRoots, range);
        complete(isCancelled() ? 0 : 1);
    }

    /**
     * Deletes rootNode/residue for every pair of root and residue path. On roots where
     * isUnderPending is true it uses mediaDeleter.deleteFile, and File.delete elsewhere. Example:
     * roots [/a, /b] and residues [x/y] delete /a/x/y and /b/x/y. A null list on either side does
     * nothing.
     */
    private void deleteResidues(ArrayList scanRoots, List residues) {

        if (scanRoots == null || residues == null) {
            return;
        }

        String residueItem,
                selectPath;

        File file;

        String rootNode;
        List residueItems;
        boolean isSdcard = false;

        for (Iterator it = scanRoots.iterator(); it.hasNext(); ) {

            rootNode = (String) it.next();

            isSdcard = (rootNode != null && mediaDeleter != null) ? mediaDeleter.isUnderPending(rootNode) : false;

            residueItems = residues;

            for (Iterator it2 = residueItems.iterator(); it2.hasNext(); ) {

                residueItem = (String) it2.next();

                selectPath = rootNode + File.separator + residueItem;
                file = new File(selectPath);
                if (isSdcard) {
                    mediaDeleter.deleteFile(file);
                } else
                    file.delete();
            }
        }


    }
}
