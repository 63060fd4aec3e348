package com.qihoo.cleandroid.sdk.i;

/** Update of the cloud rule store. */
public interface IUpdate {
    int doUpdate();

    void stopUpdate();

    void setAutoUpdateEnabled(boolean enabled);
}
