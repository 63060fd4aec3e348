package com.qihoo.cleandroid.sdk.i.trashclear;

/** Events of a trash scan as TrashClearSDKHelper receives them from the engine. */
public interface ICallbackTrashScan {
    void onStart();

    void onProgress(int curCount, int total, String pkgName);

    /** A junk item the scan found. */
    void onFoundItem(TrashInfo trashInfo);

    /** The scan of one category (its type) ended. */
    void onSingleTaskEnd(int type);

    /** The whole scan ended (1 done, 0 cancelled). */
    void onFinished(int type);
}
