package com.qihoo.cleandroid.sdk.i.processclear;

/** Events of a process scan as ProcessClearHelper reports them to its user, with memory totals in bytes. */
public interface ICallbackScan2 {
    void onStart();

    void onProgressUpdate(int current, int max);

    void onFoundJunk(long totalMemory, long selectedMemory, AppPackageInfo info);

    void onFinished(int count);
}
