/*
 * Relays scan events to the helper's own scan callbacks and keeps the helper's trash size fields
 * current along the way. onStart only zeros those fields, and onAllTaskEnd marks the main scan
 * finished and calls finishScan; the other events are forwarded. The untyped onFoundJunk reports
 * totals that add the helper's process sizes to the trash sizes.
 */
package unnamed;

import com.qihoo.cleandroid.sdk.BaseClearHelper;
import com.qihoo.cleandroid.sdk.i.IClear.ICallbackScan;
import com.qihoo.cleandroid.sdk.i.trashclear.TrashInfo;

/**
 * ICallbackScan forwarding implementation.
 * Wraps BaseClearHelper accesses via helper reference.
 */
public class ScanCallbackForwarder implements ICallbackScan {
    final BaseClearHelper helper;

    public ScanCallbackForwarder(BaseClearHelper h) {
        helper = h;
    }

    @Override
    public void onStart() {
        // Zeroing both sizes at start keeps the previous scan's totals out of the sums built in
        // onFoundJunk.
        BaseClearHelper.setTrashSize(helper, 0L);
        BaseClearHelper.setTrashSelectedSize(helper, 0L);
    }

    @Override
    public void onProgressUpdate(int curType, int total, String name) {
        BaseClearHelper.getScanCallbacks(helper).onProgressUpdate(curType, total, name);
    }

    @Override
    public void onFoundJunk(int type, long size, long selectedSize, TrashInfo info) {
        com.qihoo.cleandroid.sdk.BaseClearHelper.getScanCallbacks(helper)
                .onFoundJunk(type, size, selectedSize, info);
    }

    @Override
    public void onSingleTaskEnd(int type, long size, long selectedSize) {
        com.qihoo.cleandroid.sdk.BaseClearHelper.getScanCallbacks(helper)
                .onSingleTaskEnd(type, size, selectedSize);
    }

    @Override
    public void onFoundJunk(long size, long selectedSize, TrashInfo info) {
        // The size arguments are running totals that replace the stored values; for example, a
        // process size of 100 and a new trash size of 50 give 150 to the callback.
        BaseClearHelper.setTrashSize(helper, size);
        BaseClearHelper.setTrashSelectedSize(helper, selectedSize);
        com.qihoo.cleandroid.sdk.BaseClearHelper.getScanCallbacks(helper).onFoundJunk(
                com.qihoo.cleandroid.sdk.BaseClearHelper.getProcessSize(helper) + com.qihoo.cleandroid.sdk.BaseClearHelper.getTrashSize(helper),
                com.qihoo.cleandroid.sdk.BaseClearHelper.getProcessSelectedSize(helper) + com.qihoo.cleandroid.sdk.BaseClearHelper.getTrashSelectedSize(helper),
                info);
    }

    @Override
    public void onAllTaskEnd(boolean b) {
        BaseClearHelper.setMainScanFinished(helper, true);
        BaseClearHelper.finishScan(helper);
        if (BaseClearHelper.isDestroyed(helper)) {
            return;
        }
    }
}
