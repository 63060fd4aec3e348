package com.qihoo.cleandroid.sdk.i.trashclear;

import java.util.List;

import unnamed.ProgressListener2;
import unnamed.TaskListener;

/** The trash clean: scan the storage for junk of the given kinds, then delete chosen items. */
public interface ITrashClear {
    void setOption(String key, String value);

    /** Scans; type is the scan mode, kinds the junk kinds; events go to listener. */
    int startScan(int type, int[] kinds, TaskListener listener);

    void stopScan();

    /** Deletes the given items (FileEntry). */
    int clear(List items, ProgressListener2 listener);

    void stopClear();

    void release();
}
