/*
 * Receives clear events for a TrashClearSDKHelper and passes them on unless the clear was
 * cancelled: progress goes to the helper's clearListener, and the final event calls finishClear
 * under helper.lock.
 */
package unnamed;

import com.qihoo.cleandroid.sdk.TrashClearSDKHelper;
import com.qihoo.cleandroid.sdk.i.trashclear.ICallbackTrashClear;
import com.qihoo.cleandroid.sdk.i.trashclear.TrashInfo;

/** Implementation of ICallbackTrashClear — handles clear callbacks. */
public class TrashClearCallback implements ICallbackTrashClear {
    final TrashClearSDKHelper helper;

    public TrashClearCallback(TrashClearSDKHelper h) {
        helper = h;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onProgress(int curCount, int total, TrashInfo trashInfo) {
        synchronized (helper.lock) {
            // Only the cancel check holds the lock. The progress callback below runs outside
            // helper.lock.
            if (helper.isClearCancelled()) return;
        }
        if (helper.clearListener == null) return;
        helper.clearListener.onProgressUpdate(curCount, total, trashInfo);
    }

    @Override
    public void onFinished(int i) {
        // The cancel check and finishClear run in one hold of helper.lock, so no other code
        // holding that lock runs between them.
        synchronized (helper.lock) {
            if (helper.isClearCancelled()) return;
            TrashClearSDKHelper.finishClear(helper);
        }
    }
}
