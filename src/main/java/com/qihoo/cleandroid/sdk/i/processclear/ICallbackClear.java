package com.qihoo.cleandroid.sdk.i.processclear;

/** Events of a process clear. */
public interface ICallbackClear {
    void onStart();

    void onProgress(int current, int max, String label, int count);

    void onFinished(int count);
}
