package com.qihoo.cleandroid.sdk.i.videoclear;

/** Events of a video scan. */
public interface ICallbackVideoScan {
    void onStart();

    /** 1 when the scan ended normally. */
    void onFinished(int result);
}
