package com.qihoo.cleandroid.sdk.i.videoclear;

/** Events of a video delete. */
public interface ICallbackVideoClear {
    void onStart();

    /** 1 on success, -1 on failure, or the number deleted. */
    void onFinished(int result);
}
