package unnamed;

import com.qihoo.cleandroid.sdk.BaseClearHelper;
import com.qihoo.cleandroid.sdk.i.IClear.ICallbackClear;
import com.qihoo.cleandroid.sdk.i.trashclear.TrashInfo;

/**
 * ICallbackClear forwarding implementation.
 * Delegates to the helper's clear callback.
 */
public class ClearCallbackForwarder implements ICallbackClear {
    final BaseClearHelper helper;

    public ClearCallbackForwarder(BaseClearHelper h) {
        helper = h;
    }

    @Override
    public void onStart() {
        // Each event is passed as it arrives, with its arguments unchanged, to the object that
        // getClearCallbacks(helper) returns.
        BaseClearHelper.getClearCallbacks(helper).onStart();
    }

    @Override
    public void onProgressUpdate(int count, int total, TrashInfo trashInfo) {
        BaseClearHelper.getClearCallbacks(helper).onProgressUpdate(count, total, trashInfo);
    }

    @Override
    public void onFinish(boolean success) {
        BaseClearHelper.getClearCallbacks(helper).onFinish(success);
    }
}
