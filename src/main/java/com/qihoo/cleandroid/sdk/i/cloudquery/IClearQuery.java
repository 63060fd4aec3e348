package com.qihoo.cleandroid.sdk.i.cloudquery;

import com.qihoo.cleandroid.sdk.i.trashclear.TrashInfo;

/** Looks up what a folder is (which app made it, whether it is junk) in the cloud rule store. */
public interface IClearQuery {
    /** What is known of path (relative to a storage root), or null. */
    TrashInfo queryPathSummary(String path, boolean online);

    void destroy();
}
