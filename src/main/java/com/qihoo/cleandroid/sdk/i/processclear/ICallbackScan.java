package com.qihoo.cleandroid.sdk.i.processclear;

/** Events of a process scan, as IProcessCleaner reports them. */
public interface ICallbackScan {
    void onStart();

    void onProgress(int current, int max, String label);

    void onFoundItem(AppPackageInfo info);

    void onFinished(int count);
}
