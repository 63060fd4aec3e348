package com.qihoo.cleandroid.sdk.i;

/** The host's services the engine may use (root helper, preferences, APK scan process, statistics). */
public interface IFunctionManager {
    /** The host's object for the given interface, or null. */
    Object query(Class iface);
}
