/*
 * Adapts the ExpandCallback interface onto a TrashClearSDKHelper2 through its static accessors.
 * reSpitData rebuilds the helper's categories in a single call, and refreshData passes each of the
 * helper's category objects to TrashClearUtils.refresh in turn. Neither method takes a lock or
 * checks the helper's state.
 */
package unnamed;

import com.qihoo.cleandroid.sdk.TrashClearSDKHelper.ExpandCallback;
import com.qihoo.cleandroid.sdk.TrashClearSDKHelper2;
import com.qihoo.cleandroid.sdk.i.trashclear.TrashClearUtils;

/** Expand callback that re-splits and refreshes the data of TrashClearSDKHelper2. */
public class ExpandCallbackImpl implements ExpandCallback {
    final TrashClearSDKHelper2 helper;

    /**
     * The helper is fixed at construction, and every later call passes it to the static accessors.
     */
    public ExpandCallbackImpl(TrashClearSDKHelper2 h) {
        helper = h;
    }

    @Override
    public void reSpitData() {
        // The rebuild is only used here, not in refreshData.
        TrashClearSDKHelper2.callRebuildCategories(helper);
    }

    @Override
    public void refreshData() {
        // Refreshes the fourteen categories one after another, each by its own call.
        TrashClearUtils.refresh(TrashClearSDKHelper2.getOtherClean(helper));
        TrashClearUtils.refresh(TrashClearSDKHelper2.getAppCache(helper));
        TrashClearUtils.refresh(TrashClearSDKHelper2.getResidue(helper));
        TrashClearUtils.refresh(TrashClearSDKHelper2.getApkFile(helper));
        TrashClearUtils.refresh(TrashClearSDKHelper2.getLogFile(helper));
        TrashClearUtils.refresh(TrashClearSDKHelper2.getTempFile(helper));
        TrashClearUtils.refresh(TrashClearSDKHelper2.getOtherTrash(helper));
        TrashClearUtils.refresh(TrashClearSDKHelper2.getSystemCache(helper));
        TrashClearUtils.refresh(TrashClearSDKHelper2.getCacheItems(helper));
        TrashClearUtils.refresh(TrashClearSDKHelper2.getCacheLeftovers(helper));
        TrashClearUtils.refresh(TrashClearSDKHelper2.getResidueTrash(helper));
        TrashClearUtils.refresh(TrashClearSDKHelper2.getApkTrash(helper));
        TrashClearUtils.refresh(TrashClearSDKHelper2.getLogTrash(helper));
        TrashClearUtils.refresh(TrashClearSDKHelper2.getTempTrash(helper));
    }
}
