package com.qihoo.cleandroid.sdk.i.trashclear;

/** Events of a trash clear as TrashClearSDKHelper receives them from the engine. */
public interface ICallbackTrashClear {
    void onStart();

    /** One item was handled. */
    void onProgress(int curCount, int total, TrashInfo trashInfo);

    /** The clear ended (1 done, 0 cancelled). */
    void onFinished(int result);
}
