/*
 * Runs a junk scan and clean for callers as one IClear, over a trash-clear helper and, when the
 * subclass's isContainProcess() is true, a running-process helper. Public scan and clear calls
 * only post messages to a handler on a dedicated background thread. The actual work is in the
 * private *Internal methods, which the static helpers at the end expose. Scan completion is
 * tracked by one flag per half plus a cancel flag, checked under lock, so the scan callbacks get
 * onAllTaskEnd at most once per scan. Process results are kept here as their own category (group
 * 12, type 31) and merged into the clear list and totals; everything else goes to the trash
 * helper.
 */
package com.qihoo.cleandroid.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;

import com.qihoo.cleandroid.sdk.i.IClear;
import com.qihoo.cleandroid.sdk.i.IClear.CleanWarnInfo;
import com.qihoo.cleandroid.sdk.i.IClear.ICallbackClear;
import com.qihoo.cleandroid.sdk.i.IClear.ICallbackScan;
import com.qihoo.cleandroid.sdk.i.processclear.ICallbackScan2;
import com.qihoo.cleandroid.sdk.i.processclear.ProcessClearHelper;
import com.qihoo.cleandroid.sdk.i.trashclear.TrashCategory;
import com.qihoo.cleandroid.sdk.i.trashclear.TrashClearUtils;
import com.qihoo.cleandroid.sdk.i.trashclear.TrashInfo;
import com.qihoo.cleandroid.sdk.utils.ClearSDKUtils;
import unnamed.CleanPrefs;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.ClearCallbackDispatcher;
import unnamed.ClearCallbackForwarder;
import unnamed.ClearHelperHandler;
import unnamed.JunkScanCallback2;
import unnamed.ScanCallbackForwarder;
import unnamed.WhitelistReceiver;

public abstract class BaseClearHelper implements IClear {
    /**
     * Replaced by the constructor's tag, which also names the background thread.
     */
    protected String logTag = BaseClearHelper.class.getSimpleName();

    /**
     * 4 while a scan runs (set in scan, reset in finishScanInternal), 5 during either clear, 0
     * otherwise; read and written only under lock.
     */
    private int status = 0;

    protected final Context context;
    /**
     * Wall-clock milliseconds at which the last scan ended or was cancelled; 0 until the first
     * scan ends.
     */
    public long mScanFinishTime = 0;

    private final TrashClearSDKHelper2 trashClearHelper;

    private final CallbackScanHelper scanHelper;
    private final ClearCallbackDispatcher clearHelper;

    /**
     * Set once the end of a scan has been reported; scan() clears it, and finishScanInternal
     * checks it so the end is reported only once.
     */
    private boolean scanFinished;
    private boolean mainScanFinished;
    private boolean processScanFinished;
    private boolean cancelled;

    /**
     * Holds the process entries instead of the trash helper. It is null until
     * updateProcessCategoryInternal first runs, and after that it is replaced as a whole, never
     * edited in place.
     */
    private TrashCategory processCategory;
    private long processSize;
    private long processSelectedSize;
    private long trashSize;
    private long trashSelectedSize;

    /**
     * Guards status and the scan flags. It is separate from the object monitor taken by the
     * synchronized methods.
     */
    private final Object lock = new Object();
    /**
     * Stays null when isContainProcess() is false, so every call on it in this class sits behind
     * that check; getProcessClearHelper can therefore return null.
     */
    private ProcessClearHelper processClearHelper;

    private List scanList;
    private final HandlerThread handlerThread;
    private final ClearHelperHandler scanHandler;
    private boolean destroyed;

    /**
     * Scratch sums used only by getCleanWarnInfos. Each call resets them, and they are instance
     * fields, so concurrent calls share them.
     */
    private long cacheWarnSize = 0;
    private long dataWarnSize = 0;
    private long systemWarnSize = 0;
    private long residualWarnSize = 0;

    /**
     * Registered for the whitelist-change action in the constructor and unregistered in destroy.
     */
    private final BroadcastReceiver whitelistReceiver = new WhitelistReceiver(
            this);

    private ICallbackScan2 processScanCallback = new JunkScanCallback2(this);


    /**
     * Handed to the trash helper as its callbacks, so its scan and clear events come back through
     * this object.
     */
    private final ICallbackScan scanCallback = new ScanCallbackForwarder(this);
    private final ICallbackClear clearCallback = new ClearCallbackForwarder(
            this);

    public BaseClearHelper(Context context, String tag) {
        this.context = context;
        logTag = tag;
        // The thread must be started before getLooper(), which gives no looper for a thread that
        // has not started.
        handlerThread = new HandlerThread(logTag);
        handlerThread.start();
        scanHandler = new ClearHelperHandler(this, handlerThread.getLooper());

        scanHelper = new CallbackScanHelper();
        clearHelper = new ClearCallbackDispatcher();

        trashClearHelper = new TrashClearSDKHelper2(this.context);
        // Scan type 11 is the default until setScanParams replaces it.
        trashClearHelper.setType(11, null);
        trashClearHelper.setCallback(scanCallback, clearCallback);

        // This abstract call runs inside the superclass constructor, before any subclass field is
        // assigned, so implementations must not depend on those fields.
        if (isContainProcess()) {
            processClearHelper = new ProcessClearHelper(this.context);
            processClearHelper.setCallback(processScanCallback, null);
        }

        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.qihoo.cleandroid.sdk.WHITELIST_CHANGED");
        LocalBroadcastManager.getInstance(this.context).registerReceiver(whitelistReceiver,
                intentFilter);

        destroyed = false;
    }

    @Override
    public void setScanParams(int type, int[] params) {
        // store the "special_clear" option according to the scan type
        try {
            // Type 12 stores "0" and every other type stores "1". Any error is swallowed so that
            // setType below still runs.
            if (12 == type) {
                ClearSDKUtils.getClearModulel(context).setOption(
                        "special_clear", "0");
            } else
                ClearSDKUtils.getClearModulel(context).setOption(
                        "special_clear", "1");
        } catch (Throwable e) {

        }

        trashClearHelper.setType(type, params);
    }

    @Override
    public List getCleanWarnInfos(List list) {
        // Reset first so each call counts only the list it is given.
        cacheWarnSize = 0;
        dataWarnSize = 0;
        systemWarnSize = 0;
        residualWarnSize = 0;

        if (list != null) {
            List trashInfos;
            List trashInfos_2;
            for (Iterator trashInfo_it = list.iterator(); trashInfo_it
                    .hasNext();) {
                TrashInfo oTrashInfo = (TrashInfo) trashInfo_it.next();
                // An entry whose bundle holds a "subList" is counted through its children only,
                // and its own size is ignored. The children are copied into a new list before
                // being walked.
                trashInfos = oTrashInfo.bundle
                        .getParcelableArrayList("subList");
                if (trashInfos != null) {
                    trashInfos_2 = new ArrayList(trashInfos);
                    Iterator it2 = trashInfos_2.iterator();
                    while (it2.hasNext()) {
                        accumulateWarnSize((TrashInfo) it2.next());
                    }
                    continue;
                }
                accumulateWarnSize(oTrashInfo);
            }

        }

        // Emits one entry for each nonzero sum, in the fixed order cache (0), data (1), system
        // (2), residual (4). For example, with one parent whose subList holds a type-35,
        // dataType-0 item of 100 bytes and a type-362 item of 50 bytes, both selected and not
        // whitelisted, the result is one entry: type 0, size 150.
        List cleanWarnInfos = new ArrayList(4);

        if (cacheWarnSize > 0) {
            CleanWarnInfo cwi = new CleanWarnInfo();
            cwi.type = 0;
            cwi.size = cacheWarnSize;
            cleanWarnInfos.add(cwi);
        }

        if (dataWarnSize > 0) {
            CleanWarnInfo cwi = new CleanWarnInfo();
            cwi.type = 1;
            cwi.size = dataWarnSize;
            cleanWarnInfos.add(cwi);
        }

        if (systemWarnSize > 0) {
            CleanWarnInfo cwi = new CleanWarnInfo();
            cwi.type = 2;
            cwi.size = systemWarnSize;
            cleanWarnInfos.add(cwi);
        }

        if (residualWarnSize > 0) {
            CleanWarnInfo cwi = new CleanWarnInfo();
            cwi.type = 4;
            cwi.size = residualWarnSize;
            cleanWarnInfos.add(cwi);
        }

        return cleanWarnInfos;
    }

    /**
     * Adds an item's size to one of the four sums only if the item is selected, not whitelisted
     * and at least 1 byte; any type or dataType not listed below adds nothing.
     */
    private void accumulateWarnSize(final TrashInfo trashInfo) {
        if (!trashInfo.isInWhiteList && trashInfo.isSelected
                && trashInfo.size >= 1) {
            // 垃圾文件 ：用户选择/不在白名单/文件大小大于0，之后累加特定类型的垃圾文件大小
            switch (trashInfo.type) {
                // Types 33 and 321 count only when clearType is 1. Here dataType 3 means cache,
                // whereas type 35 below uses dataType 0 for cache.
                case 33:
                case 321:
                    if (1 == trashInfo.clearType) {
                        switch (trashInfo.dataType) {
                            case 1:
                                dataWarnSize += trashInfo.size;
                                break;
                            case 2:
                                systemWarnSize += trashInfo.size;
                                break;
                            case 3:
                                cacheWarnSize += trashInfo.size;
                                break;

                        }

                    }
                    break;
                case 35:
                    switch (trashInfo.dataType) {
                        case 0:
                            cacheWarnSize += trashInfo.size;
                            break;
                        case 1:
                            dataWarnSize += trashInfo.size;
                            break;
                        case 2:
                            systemWarnSize += trashInfo.size;
                            break;
                        case 4:
                            residualWarnSize += trashInfo.size;
                            break;
                    }
                    break;

                // Type 362 always counts as cache, whatever its dataType.
                case 362:
                    cacheWarnSize += trashInfo.size;
                    break;
            }
        }
    }

    @Override
    public TrashCategory getTrashCategory(int groupType, int category) {
        TrashCategory trashCategory;
        // The pair 12/31 is answered from processCategory, which may be null before any process
        // results exist; every other pair is delegated.
        if (12 == groupType
                && 31 == category) {
            trashCategory = processCategory;
        } else {
            trashCategory = trashClearHelper.getTrashClearCategory(groupType,
                    category);
        }
        return trashCategory;
    }

    @Override
    @SuppressWarnings("unchecked")
    public List getClearList() {
        // Selected, non-whitelisted process entries are appended to the list the trash helper
        // returned.
        List itemDatas = trashClearHelper.getClearList();
        if (isContainProcess()) {
            TrashCategory category = getTrashCategory(12,
                    31);

            if (category != null && category.trashInfoList != null) {
                List<TrashInfo> trashInfos = category.trashInfoList;
                for (TrashInfo trashInfo : trashInfos) {
                    if (trashInfo.isSelected && !trashInfo.isInWhiteList) {
                        itemDatas.add(trashInfo);
                    }
                }
            }
        }
        return itemDatas;
    }

    @Override
    public ResultSummaryInfo getResultInfo() {
        // Starts from zeros and adds the trash totals, then the process category's totals. For
        // example, trash 10 MB across 4 items plus processes 2 MB across 3 items gives 12 MB and
        // 7.
        ResultSummaryInfo info = new ResultSummaryInfo();
        ResultSummaryInfo trashInfo = trashClearHelper.getResultInfo();
        if (trashInfo != null) {
            info.size += trashInfo.size;
            info.count += trashInfo.count;
            info.selectedSize += trashInfo.selectedSize;
            info.selectedCount += trashInfo.selectedCount;
        }

        if (isContainProcess()) {
            TrashCategory category = getTrashCategory(12,
                    31);
            if (category != null) {
                info.size += category.size;
                info.count += category.count;
                info.selectedSize += category.selectedSize;
                info.selectedCount += category.selectedCount;
            }
        }
        return info;
    }

    @Override
    public void onCheckedChanged(TrashCategory category) {
        // The category's own selection is applied and refreshed first, then each child's resulting
        // state is passed on to the process helper.
        if (31 == category.type
                && isContainProcess()) {
            TrashClearUtils.onSelectedChanged(category);
            TrashClearUtils.refresh(category);
            List<TrashInfo> trashInfos = category.trashInfoList;
            if (trashInfos != null) {
                for (TrashInfo trashInfo : trashInfos) {
                    processClearHelper.onCheckedChanged(trashInfo);
                }
            }
        } else {
            trashClearHelper.onSelectedChanged(category);
        }
    }

    @Override
    public void onCheckedChanged(TrashInfo trashInfo) {
        if (31 == trashInfo.type && isContainProcess()) {
            // Passes the inverse of the current flag, so this call toggles the entry. The process
            // category is then refreshed so its totals follow the change.
            TrashClearUtils.onSelectedChanged(trashInfo, !trashInfo.isSelected);
            processClearHelper.onCheckedChanged(trashInfo);
            TrashClearUtils.refresh(getTrashCategory(12, 31));
        } else {
            trashClearHelper.onSelectedChanged(trashInfo);
        }
    }

    @Override
    public synchronized void registerCallback(ICallbackScan callbackScan, ICallbackClear callbackClear, Handler handler) {
        if (callbackScan != null)
            scanHelper.addCallback(callbackScan, handler);
        if (callbackClear != null)
            clearHelper.addCallback(callbackClear, handler);
    }

    @Override
    public synchronized void unregisterCallback(ICallbackScan callbackScan, ICallbackClear callbackClear) {
        if (callbackScan != null)
            scanHelper.removeCallback(callbackScan);
        if (callbackClear != null)
            clearHelper.removeCallback(callbackClear);
    }

    @Override
    public void onWhitelistChanged(TrashInfo trashInfo) {
        trashClearHelper.onWhitelistChanged(trashInfo);
    }

    @Override
    public void scan() {

        // init() runs before the flags are reset. The scan itself is only posted as message 2, so
        // this method returns before any scanning starts.
        init();

        synchronized (lock) {
            status = 4;
            scanFinished = false;

            mainScanFinished = false;
            processScanFinished = false;

            cancelled = false;
            // onStart is sent under lock, before the message is posted, so listeners see the start
            // before any result.
            scanHelper.onStart();
        }

        if (scanHandler != null) {
            scanHandler.sendEmptyMessage(2);
        }
    }

    private void startScanInternal() {
        // Cancellation is checked both before and after the process scan, because cancelScan can
        // be called from another thread while this runs.
        if (cancelled) {
            finishScanInternal();
            return;
        }

        // Fetched once per instance and kept for later scans.
        if (scanList == null) {
            scanList = TrashClearUtils.getScanList(context);
        }
        if (isContainProcess()) {
            // A process clear that is still running is cancelled before the process scan starts
            // again.
            if (!processClearHelper.isClearFinished()) {
                processClearHelper.cancelClear();
            }
            processClearHelper.scan();
        }

        if (cancelled) {
            finishScanInternal();
            return;
        }

        // Single-clear mode follows whether the app holds system permission.
        trashClearHelper.setSingleClearASC(ClearSDKUtils
                .hasSystemPermission(context));
        trashClearHelper.scan();
    }

    @Override
    public boolean isScanFinished() {
        return scanFinished;
    }

    @Override
    public void clear() {
        // Message 3 clears all selected items; clear(List) posts message 4 with the list in obj.
        if (scanHandler != null) {
            Message msg = scanHandler.obtainMessage(3);
            scanHandler.sendMessage(msg);
        }
    }

    @Override
    public void clear(List trashInfos) {
        if (scanHandler != null) {
            Message msg = scanHandler.obtainMessage(4);
            msg.obj = trashInfos;
            scanHandler.sendMessage(msg);
        }
    }

    private void clearAllInternal() {
        synchronized (lock) {
            status = 5;
        }

        // Skipped when there are no process results yet (processCategory is null).
        if (isContainProcess() && processCategory != null) {
            List<TrashInfo> children = new ArrayList<TrashInfo>();
            if (processCategory.trashInfoList != null) {
                processClearHelper.clear();
                List<TrashInfo> trashInfos = processCategory.trashInfoList;
                for (TrashInfo trashInfo : trashInfos) {
                    // Only unselected entries survive, and clearFlag true keeps all of them. For
                    // example, 3 entries with 2 selected leave a category of 1; a null entry list
                    // leaves an empty category.
                    if (!trashInfo.isSelected) {
                        children.add(trashInfo);
                    }
                }
            }

            updateProcessCategoryInternal(children, true);
        }

        trashClearHelper.clear();

        // Status goes back to 0 only after the trash clear call returns.
        synchronized (lock) {
            status = 0;
        }
    }

    private void clearTrashInternal(List datas) {
        synchronized (lock) {
            status = 5;
        }

        trashClearHelper.clear(datas);

        synchronized (lock) {
            status = 0;
        }
    }

    @Override
    public int getStatus() {
        synchronized (lock) {
            return status;
        }
    }

    @Override
    public boolean destroy(String statPath) {
        // Locks the class object, so destroy calls on any instance run one at a time; the
        // cancelScan call inside also takes this object's monitor.
        synchronized (BaseClearHelper.class) {

            LocalBroadcastManager.getInstance(context).unregisterReceiver(whitelistReceiver);

            cancelScan();
            trashClearHelper.onDestroy();
            if (isContainProcess()) {
                processClearHelper.destroy();
            }

            if (scanHandler != null) {
                // Pending scan and clear-all messages are dropped before the thread's looper is
                // told to quit.
                scanHandler.removeMessages(2);
                scanHandler.removeMessages(3);
            }
            if (handlerThread != null) {
                handlerThread.quit();
            }

            destroyed = true;
            // Returns true on every call.
            return true;
        }
    }

    @Override
    public synchronized void cancelScan() {
        // startScanInternal and finishScanInternal read this flag, so a cancelled scan is reported
        // as ended only when one of them runs.
        cancelled = true;
        if (trashClearHelper != null) {
            trashClearHelper.cancelScan();
        }
        if (isContainProcess()) {
            processClearHelper.cancelScan();
        }
    }

    @Override
    public synchronized void cancelClear() {
        if (trashClearHelper != null) {
            trashClearHelper.cancelClear();
        }
        if (isContainProcess()) {
            processClearHelper.cancelClear();
        }
    }

    /**
     * Returns true when no timestamp is stored (0), or when the stored one is at least 2 * 60 *
     * 1000 = 120000 ms away from now. For example, a timestamp 60 s old gives false and one 3
     * minutes old gives true; Math.abs makes a timestamp in the future count the same way.
     */
    public static boolean isClearFinished(Context context) {
        boolean result = false;
        long timestamp = CleanPrefs.getLong(context, "clear_trashclear_status", 0);
        if (timestamp != 0) {
            if (Math.abs(System.currentTimeMillis() - timestamp) >= 2 * 60 * 1000) {
                result = true;
            }
        } else {
            result = true;
        }

        return result;
    }

    private void updateProcessCategoryInternal(List trashInfos, boolean clearFlag) {
        // Null or empty input gives a fresh, empty type-31 category.
        if (trashInfos == null || trashInfos.size() == 0) {
            processCategory = new TrashCategory(31);
            return;
        }

        TrashCategory category = new TrashCategory(31);
        ArrayList<TrashInfo> children = new ArrayList<TrashInfo>();
        if (trashInfos != null) {
            List<TrashInfo> childrenInfos = trashInfos;
            for (TrashInfo trashInfo : childrenInfos) {
                if (clearFlag) {
                    children.add(trashInfo);
                } else if (trashInfo.isSelected) {
                    children.add(trashInfo);
                }
            }
        }
        category.trashInfoList = children;
        // The new category is refreshed through TrashClearUtils before it replaces
        // processCategory.
        TrashClearUtils.refresh(category);
        processCategory = category;
    }

    private void finishScanInternal() {
        // With a process helper, both halves must be finished; without one, only the trash half
        // must be. For example, if the trash half finishes first, nothing happens until the
        // process half also finishes, unless a cancel came in.
        boolean finish = false;
        synchronized (lock) {
            if (isContainProcess()) {
                if (processScanFinished && mainScanFinished) {
                    finish = true;
                }
            } else {
                if (mainScanFinished) {
                    finish = true;
                }
            }

            // The scanFinished check keeps a second call from reporting the end again;
            // onAllTaskEnd receives whether the scan was cancelled.
            if (!scanFinished && (finish || cancelled)) {
                status = 0;
                scanFinished = true;
                mScanFinishTime = System.currentTimeMillis();
                scanHelper.onAllTaskEnd(cancelled);
            }
        }
    }

    /** Whether this clean also covers running processes (category 12-31). */
    public abstract boolean isContainProcess();

    /** Prepares a scan; runs at the start of scan(). */
    protected abstract void init();

    /** Starts the scan on the handler thread. */
    public static void startScan(BaseClearHelper h) {
        h.startScanInternal();
    }

    /** Clears everything selected, on the handler thread. */
    public static void clearAll(BaseClearHelper h) {
        h.clearAllInternal();
    }

    /** Clears the given items, on the handler thread. */
    public static void clearTrash(BaseClearHelper h, List list) {
        h.clearTrashInternal(list);
    }

    /** Rebuilds the process category from the given entries. */
    public static void updateProcessCategory(BaseClearHelper h, List list, boolean clearFlag) {
        h.updateProcessCategoryInternal(list, clearFlag);
    }

    /** Sets the process size. */
    public static void setProcessSize(BaseClearHelper h, long size) {
        h.processSize = size;
    }

    /** Sets the selected process size. */
    public static void setProcessSelectedSize(BaseClearHelper h, long size) {
        h.processSelectedSize = size;
    }

    /** Sets the trash size. */
    public static void setTrashSize(BaseClearHelper h, long size) {
        h.trashSize = size;
    }

    /** Sets the selected trash size. */
    public static void setTrashSelectedSize(BaseClearHelper h, long size) {
        h.trashSelectedSize = size;
    }

    /**
     * These getters and the setters above read and write the fields directly, without taking lock.
     */
    public static long getProcessSize(BaseClearHelper h) {
        return h.processSize;
    }

    public static long getTrashSize(BaseClearHelper h) {
        return h.trashSize;
    }

    public static long getProcessSelectedSize(BaseClearHelper h) {
        return h.processSelectedSize;
    }

    public static long getTrashSelectedSize(BaseClearHelper h) {
        return h.trashSelectedSize;
    }

    /** Marks the process scan finished. */
    public static void setProcessScanFinished(BaseClearHelper h, boolean finished) {
        // These setters do not take lock, while finishScanInternal reads the flags under it; set a
        // flag before calling finishScan so the check sees it.
        h.processScanFinished = finished;
    }

    /** Marks the trash scan finished. */
    public static void setMainScanFinished(BaseClearHelper h, boolean finished) {
        h.mainScanFinished = finished;
    }

    public static TrashClearSDKHelper2 getTrashClearHelper(BaseClearHelper h) {
        return h.trashClearHelper;
    }

    /** The registered scan callbacks, as one. */
    public static ICallbackScan getScanCallbacks(BaseClearHelper h) {
        return h.scanHelper;
    }

    public static ProcessClearHelper getProcessClearHelper(BaseClearHelper h) {
        return h.processClearHelper;
    }

    public static TrashCategory getProcessCategory(BaseClearHelper h) {
        return h.processCategory;
    }

    /** Ends the scan when both halves have finished (or it was cancelled). */
    public static void finishScan(BaseClearHelper h) {
        h.finishScanInternal();
    }

    /** Whether destroy() has run. */
    public static boolean isDestroyed(BaseClearHelper h) {
        return h.destroyed;
    }

    /** The registered clear callbacks, as one. */
    public static ICallbackClear getClearCallbacks(BaseClearHelper h) {
        return h.clearHelper;
    }

}
