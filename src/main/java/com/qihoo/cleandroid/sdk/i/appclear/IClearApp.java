package com.qihoo.cleandroid.sdk.i.appclear;

import java.util.List;

/** Finds and deletes the files apps leave on the storage. */
public interface IClearApp {
    /** The files (FileEntry) the given packages own. */
    List scan(List packageNames);

    /** Deletes the given files. */
    void clear(List files);
}
