package com.qihoo.cleandroid.sdk.i.plugins;

/** The host's counter of engine events. */
public interface IStatistician {
    /** Adds count to the event with the given id. */
    void log(int id, int count);
}
