package com.qihoo.cleandroid.sdk.i.plugins;

import android.content.Context;
import android.os.IBinder;

import java.util.List;

/** The host's root helper service ("rt"), which runs commands with raised rights. */
public interface IPtManager {
    boolean isRtServiceRunning();

    IBinder getRtConn(Context context);

    void dismissConn(Context context, IBinder binder);

    byte[] exec(IBinder binder, String command, List args, List data);

    int execvp(IBinder binder, String command, List args);
}
