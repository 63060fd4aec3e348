package unnamed;

import com.qihoo.cleandroid.sdk.i.trashclear.TrashInfo;

/**
 * Progress data holder for clear callback events.
 */
class ProgressData {
    /**
     * Bundles the three progress arguments so they fit in a single Message.obj.
     */
    int current;
    int total;
    TrashInfo info;
}
