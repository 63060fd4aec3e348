package com.qihoo.cleandroid.sdk.i.plugins;

/** Update of the engine's rule files. */
public interface IUpdateEx {
    void startUpdate();

    void stopUpdate();
}
