package com.qihoo.cleandroid.sdk.i;

import android.os.Handler;

import com.qihoo.cleandroid.sdk.ResultSummaryInfo;
import com.qihoo.cleandroid.sdk.i.trashclear.TrashCategory;
import com.qihoo.cleandroid.sdk.i.trashclear.TrashInfo;

import java.util.List;

/** A one-button clean (trash and processes) as a screen drives it. */
public interface IClear {

    /** Events of a scan. */
    interface ICallbackScan {
        void onStart();

        void onProgressUpdate(int curType, int total, String name);

        /** A junk item of a category, with the category's totals. */
        void onFoundJunk(int type, long size, long selectedSize, TrashInfo info);

        /** A junk item, with the totals of the whole scan. */
        void onFoundJunk(long size, long selectedSize, TrashInfo info);

        void onSingleTaskEnd(int type, long size, long selectedSize);

        void onAllTaskEnd(boolean cancelled);
    }

    /** Events of a clear. */
    interface ICallbackClear {
        void onStart();

        void onProgressUpdate(int curCount, int totalCount, TrashInfo trashInfo);

        void onFinish(boolean success);
    }

    /** How much of the selection may hold data the user wants (0 cache, 1 data, 2 system, 4 residue). */
    class CleanWarnInfo {
        public int type;
        public long size;
    }

    void setScanParams(int type, int[] params);

    /** Warnings (CleanWarnInfo) for the given selection of TrashInfo. */
    List getCleanWarnInfos(List trashInfos);

    TrashCategory getTrashCategory(int groupType, int category);

    /** The selected items (TrashInfo) a clear() would delete. */
    List getClearList();

    ResultSummaryInfo getResultInfo();

    void onCheckedChanged(TrashCategory category);

    void onCheckedChanged(TrashInfo trashInfo);

    void registerCallback(ICallbackScan callbackScan, ICallbackClear callbackClear, Handler handler);

    void unregisterCallback(ICallbackScan callbackScan, ICallbackClear callbackClear);

    void onWhitelistChanged(TrashInfo trashInfo);

    void scan();

    boolean isScanFinished();

    void clear();

    void clear(List trashInfos);

    int getStatus();

    boolean destroy(String statPath);

    void cancelScan();

    void cancelClear();
}
