package com.qihoo.cleandroid.sdk.i.processclear;

import android.content.Context;

import com.qihoo.cleandroid.sdk.i.trashclear.TrashInfo;
import com.qihoo.cleandroid.sdk.utils.ClearSDKUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.ProcessClearCallback2;
import unnamed.ProcessClearSettings;
import unnamed.ProcessMemoryComparator;
import unnamed.ProcessScanCallback;

/**
 * The process clean as a screen uses it: scan the running packages on a worker thread, keep the
 * result list (selected first, largest first), let the user change the selection, then kill the
 * selected packages. Events go to the ICallbackScan2/ICallbackClear set by setCallback.
 */
public class ProcessClearHelper {

    private final Context context;
    private final IProcessCleaner cleaner;
    private final ProcessClearSettings settings;
    private ICallbackScan2 scanCallback;
    private ICallbackClear clearCallback;
    private List<AppPackageInfo> result = new ArrayList<AppPackageInfo>();
    private volatile boolean scanFinished = true;
    private volatile boolean clearFinished = true;
    /** Whether packages that are kept may still be offered through their clearable processes. */
    private boolean showProcesses = true;

    public ProcessClearHelper(Context context) {
        this.context = context;
        this.settings = ProcessClearSettings.getInstance(context);
        this.cleaner = ClearSDKUtils.getProcessCleanerImpl(context);
        this.cleaner.init(context);
    }

    /** Sets the listeners of scan and clear events (either may be null). */
    public void setCallback(ICallbackScan2 scanCallback, ICallbackClear clearCallback) {
        this.scanCallback = scanCallback;
        this.clearCallback = clearCallback;
    }

    /** Starts a scan on a worker thread. */
    public void scan() {
        scanFinished = false;
        final ProcessScanCallback callback = new ProcessScanCallback(this);
        new Thread("ProcessClearHelper-scan") {
            @Override
            public void run() {
                cleaner.scan(callback);
            }
        }.start();
    }

    /** Kills the selected packages of the last scan on a worker thread. */
    public void clear() {
        clearFinished = false;
        final List<AppPackageInfo> selected = new ArrayList<AppPackageInfo>();
        synchronized (this) {
            for (AppPackageInfo info : result) {
                if (info.isSelected)
                    selected.add(info);
            }
        }
        final ProcessClearCallback2 callback = new ProcessClearCallback2(this);
        new Thread("ProcessClearHelper-clear") {
            @Override
            public void run() {
                cleaner.clear(selected, callback);
            }
        }.start();
    }

    public void cancelScan() {
        cleaner.cancel();
    }

    public void cancelClear() {
        cleaner.cancel();
    }

    public boolean isScanFinished() {
        return scanFinished;
    }

    public boolean isClearFinished() {
        return clearFinished;
    }

    /** The last scan's packages, selected ones first. */
    public synchronized List<AppPackageInfo> getResult() {
        return new ArrayList<AppPackageInfo>(result);
    }

    /** Memory of the selected packages, in bytes. */
    public synchronized long getSelectedMemory() {
        long sum = 0;
        for (AppPackageInfo info : result) {
            if (info.isSelected)
                sum += info.usedMemory * 1024L;
        }
        return sum;
    }

    /** Takes the selection of a package from the list row the user changed. */
    public synchronized void onCheckedChanged(TrashInfo trashInfo) {
        for (AppPackageInfo info : result) {
            if (info.packageName.equals(trashInfo.packageName))
                info.isSelected = trashInfo.isSelected;
        }
    }

    /** The last scan's packages as rows of the trash list (type 31). */
    public synchronized List<TrashInfo> tranToTrashList() {
        List<TrashInfo> list = new ArrayList<TrashInfo>();
        for (AppPackageInfo info : result) {
            TrashInfo t = new TrashInfo();
            t.type = 31;
            t.packageName = info.packageName;
            t.desc = info.appName;
            t.size = info.usedMemory * 1024L;
            t.isSelected = info.isSelected;
            t.clearType = info.getClearType();
            t.count = info.pids.size();
            list.add(t);
        }
        return list;
    }

    /** Stops running work and saves the whitelist changes. */
    public void destroy() {
        cleaner.cancel();
        cleaner.destroy();
    }

    /** The stored process-clean settings. */
    public static ProcessClearSettings getSettings(ProcessClearHelper h) {
        return h.settings;
    }

    /** The scan listener. */
    public static ICallbackScan2 getScanCallback(ProcessClearHelper h) {
        return h.scanCallback;
    }

    /** Whether kept packages are offered through their clearable processes. */
    public static boolean isShowProcesses(ProcessClearHelper h) {
        return h.showProcesses;
    }

    /** The clear listener. */
    public static ICallbackClear getClearCallback(ProcessClearHelper h) {
        return h.clearCallback;
    }

    /** Sorts a part of the result, largest memory first. */
    public static void sortByMemory(ProcessClearHelper h, List list) {
        Collections.sort(list, new ProcessMemoryComparator(h));
    }

    /** Replaces the result with the finished scan's list. */
    public static void setResult(ProcessClearHelper h, List list) {
        synchronized (h) {
            h.result = list;
        }
    }

    /** Marks the scan finished. */
    public static void setScanFinished(ProcessClearHelper h, boolean finished) {
        h.scanFinished = finished;
    }

    /** Marks the clear finished. */
    public static void setClearFinished(ProcessClearHelper h, boolean finished) {
        h.clearFinished = finished;
    }
}
