package com.qihoo.cleandroid.sdk.i;

/** One entry of a folder listing, as the native or Java file walk reports it. */
public class JniFileInfo {
    /** Type of a folder. */
    public static final int TYPE_DIR = 1;
    /** Type of a file. */
    public static final int TYPE_FILE = 0;

    public String mName;
    public int mType;
    /** Bytes of a file. */
    public long mLength;
    /** Last change, in ms. */
    public long mTime;

    public boolean isDirectory() {
        return mType == TYPE_DIR;
    }

    public boolean isFile() {
        return mType == TYPE_FILE;
    }
}
