package com.qihoo.cleandroid.sdk.i.processclear;

import android.content.Context;

import java.util.List;

/** Lists running packages with the protect rules applied and kills chosen ones. */
public interface IProcessCleaner {

    /** Sets up the cleaner for context. */
    void init(Context context);

    /** Releases what init took. */
    void destroy();

    /** Names of installed packages the process clean may kill (the whitelist screen lists them). */
    List getClearableInstalledAppList();

    /** Scans the running packages, reporting each to callback; returns how many were found. */
    int scan(ICallbackScan callback);

    /** Kills the given packages, reporting to callback; returns how many were killed. */
    int clear(List<AppPackageInfo> packages, ICallbackClear callback);

    /** Asks a running scan or clear to stop. */
    void cancel();
}
