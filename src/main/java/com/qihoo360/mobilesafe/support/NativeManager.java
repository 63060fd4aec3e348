package com.qihoo360.mobilesafe.support;

import android.content.Context;

/**
 * Holds the state of the native helper once NativeUtils.isSupported has loaded it.
 */
public class NativeManager {

    private static Context sContext;

    /** Records the context the native helper runs with. */
    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }
}
