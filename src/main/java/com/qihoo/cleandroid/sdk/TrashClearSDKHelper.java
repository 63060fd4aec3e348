package com.qihoo.cleandroid.sdk;

import android.content.Context;

import com.qihoo.cleandroid.sdk.i.IClear.ICallbackClear;
import com.qihoo.cleandroid.sdk.i.IClear.ICallbackScan;
import com.qihoo.cleandroid.sdk.i.trashclear.ICallbackTrashClear;
import com.qihoo.cleandroid.sdk.i.trashclear.ICallbackTrashScan;
import com.qihoo.cleandroid.sdk.i.trashclear.ITrashClear;
import com.qihoo.cleandroid.sdk.i.trashclear.TrashCategory;
import com.qihoo.cleandroid.sdk.i.trashclear.TrashClearUtils;
import com.qihoo.cleandroid.sdk.i.trashclear.TrashInfo;
import com.qihoo.cleandroid.sdk.utils.ClearSDKUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import unnamed.AppCacheSelection;
import unnamed.CacheConfigManager;
import unnamed.FileEntry;
import unnamed.ProgressListener2;
import unnamed.TaskListener;
import unnamed.TrashClearCallback;
import unnamed.TrashListProcessor;
import unnamed.TrashScanCallback;

/**
 * The trash clean as a screen uses it, over the module's ITrashClear: scans the storage into
 * categories of TrashInfo (32 caches, 323 residue, 33 leftovers, 34 APKs, 35 big files, 36 other
 * junk), keeps the user's selection and whitelist, and clears the selected items. scan() and the
 * clears run on the calling thread; their events go to the ICallbackScan/ICallbackClear set by
 * setCallback.
 */
public class TrashClearSDKHelper {

    /** Lets a subclass rebuild (reSpitData) or refresh (refreshData) its own views of the categories. */
    public interface ExpandCallback {
        void reSpitData();

        void refreshData();
    }

    /** The categories a scan covers when setType gives none. */
    private static final int[] DEFAULT_TYPES = new int[] {32, 323, 33, 34, 35, 36};

    protected final Context context;
    private final ITrashClear trashClear;

    /** Guards the categories, the entries and the callbacks. */
    public final Object lock = new Object();
    /** Listener of scan events. */
    public ICallbackScan scanListener;
    /** Listener of clear events. */
    public ICallbackClear clearListener;

    /** 11 all, 12 one-key clean, 13 suggested clean: the scan mode handed to the engine. */
    protected int currentDataType = 11;
    private int[] types = DEFAULT_TYPES;
    /** Totals of the last scan's categories. */
    protected ResultSummaryInfo summaryInfo = new ResultSummaryInfo();

    private final ArrayList<TrashCategory> categories = new ArrayList<TrashCategory>();
    /** App system caches (322), shown as one group at the head of category 32. */
    private TrashCategory appSystemCache = new TrashCategory(322);
    /** Special caches (324), added to category 32 at the end of a scan. */
    private TrashCategory specialCache = new TrashCategory(324);
    /** The engine's entries, by the "entryId" each TrashInfo carries in its bundle. */
    private final ArrayList<FileEntry> entries = new ArrayList<FileEntry>();
    /** The top entry each entry belongs to (itself for top entries). */
    private final ArrayList<FileEntry> roots = new ArrayList<FileEntry>();
    private final Map<FileEntry, TrashInfo> infoByEntry = new IdentityHashMap<FileEntry, TrashInfo>();

    private volatile boolean scanCancelled;
    private volatile boolean clearCancelled;
    private boolean scanning;
    private boolean clearing;
    private boolean singleClearASC;
    private List<TrashInfo> clearingList;
    private ExpandCallback expandCallback;

    private final ICallbackTrashScan trashScanCallback = new TrashScanCallback(this);
    private final ICallbackTrashClear trashClearCallback = new TrashClearCallback(this);

    public TrashClearSDKHelper(Context context) {
        this.context = context;
        this.trashClear = (ITrashClear) ClearSDKUtils.getClearModulel(context).getInterface(ITrashClear.class);
    }

    /** Sets the scan mode (11, 12 or 13) and the categories to scan (null = all). */
    public void setType(int dataType, int[] types) {
        currentDataType = dataType;
        this.types = types == null ? DEFAULT_TYPES : types;
    }

    /** Sets the listeners of scan and clear events (either may be null). */
    public void setCallback(ICallbackScan scanCallback, ICallbackClear clearCallback) {
        synchronized (lock) {
            scanListener = scanCallback;
            clearListener = clearCallback;
        }
    }

    public void setExpandCallback(ExpandCallback callback) {
        expandCallback = callback;
    }

    /**
     * Whether app system caches may be cleared one app at a time (needs system permission);
     * without it they are cleared all together or not at all.
     */
    public void setSingleClearASC(boolean single) {
        singleClearASC = single;
    }

    /** Scans the storage; returns when the scan ends. */
    public void scan() {
        synchronized (lock) {
            scanCancelled = false;
            scanning = true;
            entries.clear();
            roots.clear();
            infoByEntry.clear();
            categories.clear();
            appSystemCache = new TrashCategory(322);
            specialCache = new TrashCategory(324);
            for (int type : types) {
                categories.add(new TrashCategory(type));
            }
            summaryInfo = new ResultSummaryInfo();
            if (scanListener != null) {
                scanListener.onStart();
            }
        }
        trashClear.startScan(currentDataType, types, new TaskListener() {
            public void onBegin() {
                trashScanCallback.onStart();
            }

            public void onMessage(int current, int max, String message) {
                trashScanCallback.onProgress(current, max, message);
            }

            public void onItem(FileEntry item) {
                TrashInfo info;
                synchronized (lock) {
                    info = toTrashInfo(item, item);
                }
                trashScanCallback.onFoundItem(info);
            }

            public void onStep(int step) {
                trashScanCallback.onSingleTaskEnd(step);
            }

            public void onError(int code) {
                trashScanCallback.onFinished(code);
            }
        });
        synchronized (lock) {
            scanning = false;
        }
    }

    /** Makes the TrashInfo of an engine entry (and of its children) and remembers the entry. */
    private TrashInfo toTrashInfo(FileEntry entry, FileEntry root) {
        TrashInfo info = new TrashInfo();
        info.type = entry.kind;
        info.path = entry.relativePath;
        info.packageName = (entry.kind == 32 || entry.kind == 321 || entry.kind == 322 || entry.kind == 324)
                ? entry.path : entry.packageName;
        info.desc = entry.displayName;
        info.size = entry.createdTime > 0 ? entry.createdTime : entry.length;
        info.count = entry.items != null ? entry.items.size() : 1;
        info.isSelected = entry.selected;
        info.isInWhiteList = entry.locked;
        info.clearType = entry.selected ? 2 : 1;
        info.dataType = entry.mode;
        if (entry.kind == 34) {
            info.bundle.putString("apkVersionName", entry.extra);
            info.bundle.putInt("apkVersionCode", entry.version);
        }
        info.bundle.putInt("entryId", entries.size());
        entries.add(entry);
        roots.add(root);
        infoByEntry.put(entry, info);
        if (entry.children != null && entry.children.size() > 0) {
            ArrayList<TrashInfo> subList = new ArrayList<TrashInfo>(entry.children.size());
            for (Object child : entry.children) {
                subList.add(toTrashInfo((FileEntry) child, root));
            }
            info.bundle.putParcelableArrayList("subList", subList);
        }
        return info;
    }

    /** The category of an item type (321, 322, 324 are caches of 32; 361-369 other junk of 36). */
    private static int categoryType(int type) {
        if (type == 321 || type == 322 || type == 324) {
            return 32;
        }
        if (type > 360 && type < 370) {
            return 36;
        }
        return type;
    }

    /** The base category for an item type, made when the scan had none. */
    private TrashCategory categoryFor(int type) {
        int cateType = categoryType(type);
        TrashCategory cate = getTrashClearCategory(cateType);
        if (cate == null) {
            cate = new TrashCategory(cateType);
            categories.add(cate);
        }
        return cate;
    }

    /** The base category of the given type, or null. */
    public TrashCategory getTrashClearCategory(int type) {
        synchronized (lock) {
            for (TrashCategory cate : categories) {
                if (cate.type == type) {
                    return cate;
                }
            }
            return null;
        }
    }

    /** The base categories of the last scan, in scan order. */
    public List getTrashClearCategoryList() {
        synchronized (lock) {
            return new ArrayList(categories);
        }
    }

    /** Recomputes a category's totals and the summary, then the subclass's views. */
    public void refreshCategory(TrashCategory cate) {
        synchronized (lock) {
            TrashClearUtils.refresh(cate);
            updateSummary();
        }
        if (expandCallback != null) {
            expandCallback.refreshData();
        }
    }

    private void updateSummary() {
        ResultSummaryInfo info = new ResultSummaryInfo();
        for (TrashCategory cate : categories) {
            info.size += cate.size;
            info.count += cate.count;
            info.selectedSize += cate.selectedSize;
            info.selectedCount += cate.selectedCount;
        }
        summaryInfo = info;
    }

    /** Totals of the last scan. */
    public ResultSummaryInfo getResultInfo() {
        synchronized (lock) {
            return summaryInfo;
        }
    }

    /** Toggles a whole category. */
    public void onSelectedChanged(TrashCategory cate) {
        TrashClearUtils.onSelectedChanged(cate);
        refreshCategory(cate);
    }

    /** Toggles one item (and its children). */
    public void onSelectedChanged(TrashInfo trashInfo) {
        TrashClearUtils.onSelectedChanged(trashInfo, !trashInfo.isSelected);
        refreshCategory(getTrashClearCategory(categoryType(trashInfo.type)));
    }

    /** The selected items of all categories, as clear() would delete them. */
    public List getClearList() {
        return getClearList(currentDataType, getTrashClearCategoryList());
    }

    /**
     * The selected items of the given categories that are not on the whitelist; a grouped item
     * gives its selected children. A null list gives none.
     */
    public List getClearList(int dataType, List cateList) {
        List list = new ArrayList();
        if (cateList != null) {
            for (Object o : cateList) {
                TrashCategory cate = (TrashCategory) o;
                if (cate != null) {
                    collectSelected(cate.trashInfoList, list, false);
                }
            }
        }
        return list;
    }

    /** Adds the selected leaves of infos to out; with marked, only those marked "isClearFlag" (the mark is taken off). */
    private static void collectSelected(List infos, List out, boolean marked) {
        for (Object o : infos) {
            TrashInfo info = (TrashInfo) o;
            List subList = info.bundle.getParcelableArrayList("subList");
            if (subList != null && subList.size() > 0) {
                collectSelected(subList, out, marked);
            } else if (info.isSelected && !info.isInWhiteList) {
                if (!marked) {
                    out.add(info);
                } else if (info.bundle.getBoolean("isClearFlag")) {
                    info.bundle.remove("isClearFlag");
                    out.add(info);
                }
            }
        }
    }

    /** Deletes every selected item of the last scan. */
    public void clear() {
        doClear(currentDataType, getTrashClearCategoryList(), false);
    }

    /** Deletes the given items (a grouped item: its selected children). */
    public void clear(List trashInfos) {
        clearInfos(trashInfos);
    }

    /** Deletes the selected items of the given categories; with onlyMarked, those marked "isClearFlag". */
    public void doClear(int dataType, List cateList, boolean onlyMarked) {
        List list = new ArrayList();
        synchronized (lock) {
            for (Object o : cateList) {
                TrashCategory cate = (TrashCategory) o;
                if (cate != null) {
                    collectSelected(cate.trashInfoList, list, onlyMarked);
                }
            }
        }
        clearInfos(list);
    }

    private void clearInfos(List trashInfos) {
        List<TrashInfo> leaves = new ArrayList<TrashInfo>();
        collectSelected(trashInfos, leaves, false);
        List<FileEntry> rootList = new ArrayList<FileEntry>();
        synchronized (lock) {
            clearCancelled = false;
            clearing = true;
            clearingList = leaves;
            // The engine deletes by the selection of its entries: only the chosen ones are set.
            for (TrashInfo info : leaves) {
                int id = info.bundle.getInt("entryId", -1);
                if (id < 0 || id >= entries.size()) {
                    continue;
                }
                FileEntry root = roots.get(id);
                if (!rootList.contains(root)) {
                    setSelected(root, false);
                    rootList.add(root);
                }
            }
            for (TrashInfo info : leaves) {
                int id = info.bundle.getInt("entryId", -1);
                if (id >= 0 && id < entries.size()) {
                    entries.get(id).selected = true;
                }
            }
            for (FileEntry root : rootList) {
                markGroups(root);
            }
            // Keeps the user's choice of app system caches for the next scan.
            AppCacheSelection.restoreFromCategory(getTrashClearCategory(32), context);
            if (clearListener != null) {
                clearListener.onStart();
            }
        }
        trashClear.clear(rootList, new ProgressListener2() {
            public void onStart() {
                trashClearCallback.onStart();
            }

            public void onProgress(int result) {
                trashClearCallback.onFinished(result);
            }

            public void onResult(int progress, int total, FileEntry entry) {
                TrashInfo info;
                synchronized (lock) {
                    info = infoByEntry.get(entry);
                }
                trashClearCallback.onProgress(progress, total, info);
            }
        });
        synchronized (lock) {
            clearing = false;
        }
    }

    private static void setSelected(FileEntry entry, boolean selected) {
        entry.selected = selected;
        if (entry.children != null) {
            for (Object child : entry.children) {
                setSelected((FileEntry) child, selected);
            }
        }
    }

    /** A group entry is selected when all its children are. */
    private static boolean markGroups(FileEntry entry) {
        if (entry.children == null || entry.children.size() == 0) {
            return entry.selected;
        }
        boolean all = true;
        for (Object child : entry.children) {
            all &= markGroups((FileEntry) child);
        }
        entry.selected = all;
        return all;
    }

    /**
     * Puts an item on the trash whitelist or takes it off (as its isInWhiteList says): the engine
     * keeps it for later scans and clears, and the item of the last scan follows.
     */
    public void onWhitelistChanged(TrashInfo trashInfo) {
        synchronized (lock) {
            int id = trashInfo.bundle.getInt("entryId", -1);
            if (id < 0 || id >= entries.size()) {
                return;
            }
            FileEntry entry = entries.get(id);
            entry.locked = trashInfo.isInWhiteList;
            CacheConfigManager.getInstance(context).saveCacheItems(Collections.singletonList(entry));
            TrashInfo info = infoByEntry.get(entry);
            info.isInWhiteList = trashInfo.isInWhiteList;
            if (info.isInWhiteList) {
                TrashClearUtils.onSelectedChanged(info, false);
            }
            TrashClearUtils.refresh(categoryFor(info.type));
            updateSummary();
        }
        if (expandCallback != null) {
            expandCallback.reSpitData();
        }
    }

    /** onWhitelistChanged for each item of the list (TrashInfo); a null list does nothing. */
    public void onWhitelistChanged(List trashInfos) {
        if (trashInfos != null) {
            for (Object o : trashInfos) {
                onWhitelistChanged((TrashInfo) o);
            }
        }
    }

    public boolean isScanCancelled() {
        return scanCancelled;
    }

    public boolean isClearCancelled() {
        return clearCancelled;
    }

    /** Stops a running scan; its listener hears onAllTaskEnd(true). */
    public void cancelScan() {
        boolean running;
        synchronized (lock) {
            scanCancelled = true;
            running = scanning;
        }
        trashClear.stopScan();
        synchronized (lock) {
            if (running && scanListener != null) {
                scanListener.onAllTaskEnd(true);
            }
        }
    }

    /** Stops a running clear; its listener hears onFinish(false). */
    public void cancelClear() {
        boolean running;
        synchronized (lock) {
            clearCancelled = true;
            running = clearing;
        }
        trashClear.stopClear();
        synchronized (lock) {
            if (running && clearListener != null) {
                clearListener.onFinish(false);
            }
        }
    }

    /** Stops running work and frees the engine. */
    public void onDestroy() {
        cancelScan();
        cancelClear();
        trashClear.release();
    }

    /** The category of app system caches (322). */
    public static TrashCategory getAppSystemCache(TrashClearSDKHelper helper) {
        return helper.appSystemCache;
    }

    /** The category of special caches (324). */
    public static TrashCategory getSpecialCache(TrashClearSDKHelper helper) {
        return helper.specialCache;
    }

    /** The base category an item of this type goes to. */
    public static TrashCategory getCategoryFor(TrashClearSDKHelper helper, int type) {
        return helper.categoryFor(type);
    }

    /** The cache category (32), which also counts the app system caches. */
    public static TrashCategory getCacheCategory(TrashClearSDKHelper helper) {
        return helper.categoryFor(32);
    }

    /**
     * Ends a scan (under lock): the app system caches become one group at the head of category 32,
     * special caches join 32, APKs are marked (duplicates, old versions) and sorted, totals are
     * recomputed, and the listener hears onAllTaskEnd(false).
     */
    public static void finishScan(TrashClearSDKHelper helper) {
        helper.finishScan();
    }

    /** Ends a clear (under lock): the deleted items leave the categories and the listener hears onFinish(true). */
    public static void finishClear(TrashClearSDKHelper helper) {
        helper.finishClear();
    }

    private void finishScan() {
        if (appSystemCache.trashInfoList.size() > 0) {
            if (!singleClearASC) {
                AppCacheSelection.enforceSelectionPolicy(appSystemCache.trashInfoList, context);
            }
            TrashInfo group = new TrashInfo();
            group.type = 322;
            group.clearType = 2;
            group.bundle.putInt("entryId", -1);
            for (TrashInfo info : appSystemCache.trashInfoList) {
                group.size += info.size;
                group.count++;
            }
            group.bundle.putParcelableArrayList("subList", new ArrayList<TrashInfo>(appSystemCache.trashInfoList));
            categoryFor(32).trashInfoList.add(0, group);
        }
        if (specialCache.trashInfoList.size() > 0) {
            categoryFor(32).trashInfoList.addAll(specialCache.trashInfoList);
        }
        TrashCategory apk = getTrashClearCategory(34);
        if (apk != null && apk.trashInfoList.size() > 0) {
            apk.trashInfoList = new ArrayList<TrashInfo>(new TrashListProcessor().filterAndSort(apk.trashInfoList));
        }
        for (TrashCategory cate : categories) {
            TrashClearUtils.refresh(cate);
        }
        updateSummary();
        if (expandCallback != null) {
            expandCallback.reSpitData();
        }
        if (scanListener != null) {
            scanListener.onAllTaskEnd(false);
        }
    }

    private void finishClear() {
        if (clearingList != null) {
            Map<TrashInfo, Boolean> cleared = new IdentityHashMap<TrashInfo, Boolean>();
            for (TrashInfo info : clearingList) {
                cleared.put(info, Boolean.TRUE);
            }
            for (TrashCategory cate : categories) {
                removeCleared(cate.trashInfoList, cleared);
                TrashClearUtils.refresh(cate);
            }
            clearingList = null;
        }
        updateSummary();
        if (expandCallback != null) {
            expandCallback.reSpitData();
        }
        if (clearListener != null) {
            clearListener.onFinish(true);
        }
    }

    /** Removes the cleared items, and groups left without children. */
    private static void removeCleared(List infos, Map cleared) {
        for (int i = infos.size() - 1; i >= 0; i--) {
            TrashInfo info = (TrashInfo) infos.get(i);
            List subList = info.bundle.getParcelableArrayList("subList");
            if (subList != null && subList.size() > 0) {
                removeCleared(subList, cleared);
                if (subList.size() == 0) {
                    infos.remove(i);
                }
            } else if (cleared.containsKey(info)) {
                infos.remove(i);
            }
        }
    }
}
