package com.qihoo.cleandroid.sdk.utils;

import android.content.Context;
import android.system.Os;

import unnamed.FileLocker;

/** A lock between the app's processes (a FileLocker), plus file permission setting. */
public class JavaProcessLock extends FileLocker {

    public JavaProcessLock(String name) {
        super(name);
    }

    /** Waits up to timeoutMillis for the lock; true when it is held. */
    public boolean timedLock(Context context, boolean deleteOnRelease, int timeoutMillis) {
        return tryLock(context, deleteOnRelease, timeoutMillis);
    }

    /** Sets the mode bits of path (uid/gid -1 = unchanged); 0 on success, -1 on failure. */
    public static int setPermissions(String path, int mode, int uid, int gid) {
        try {
            Os.chmod(path, mode);
            if (uid != -1 || gid != -1)
                Os.chown(path, uid, gid);
            return 0;
        } catch (Exception e) {
            return -1;
        }
    }
}
