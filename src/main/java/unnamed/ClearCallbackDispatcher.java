/*
 * Fans each clear event out to registered callbacks, each wrapped in a ClearCallbackHandler bound
 * to a Looper. Registration and dispatch both lock this object, so the list does not change during
 * a broadcast. During dispatch the lock covers only the posting of messages; each callback later
 * runs on its own Looper thread, not on the caller's.
 */
package unnamed;

import android.os.Handler;

import com.qihoo.cleandroid.sdk.i.IClear.ICallbackClear;
import com.qihoo.cleandroid.sdk.i.trashclear.TrashInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Callback dispatcher that broadcasts events to all registered callbacks.
 */
public class ClearCallbackDispatcher implements ICallbackClear {
    private static final String TAG = ClearCallbackDispatcher.class.getSimpleName();
    /**
     * Holds ClearCallbackHandler wrappers, not the raw callbacks; removal matches on each
     * wrapper's callback field by identity.
     */
    private List callbacks = new ArrayList(2);

    public void addCallback(ICallbackClear callback, Handler h) {
        synchronized (this) {
            if (callback != null) {
                if (callbacks.contains(callback)) return;
                // A null callback is ignored here, while removeCallback with null throws.
                addCallbackLocked(callback, h);
            }
        }
    }

    public void removeCallback(ICallbackClear callback) {
        synchronized (this) {
            removeCallbackLocked(callback);
        }
    }

    private void removeCallbackLocked(ICallbackClear callback) {
        if (callback == null) {
            throw new IllegalArgumentException("Callback cannot be null");
        }
        int size = callbacks.size();
        for (int i = 0; i < size; i++) {
            ClearCallbackHandler wrapper = (ClearCallbackHandler) callbacks.get(i);
            // Only the first wrapper whose callback is the same object is removed, and the break
            // ends the loop before the shrunken list is indexed again.
            if (wrapper.callback != callback) continue;
            callbacks.remove(i);
            break;
        }
    }

    private void addCallbackLocked(ICallbackClear callback, Handler h) {
        // Removing first leaves one wrapper per callback after this add, so re-adding with a new
        // Handler replaces the old Looper instead of doubling events.
        removeCallbackLocked(callback);
        // Without a Handler, new Handler() binds to the calling thread's Looper, so addCallback
        // must then be called on a thread that has one.
        Handler prHandler = h != null ? h : new Handler();
        ClearCallbackHandler wrapper = new ClearCallbackHandler(prHandler.getLooper(), callback);
        callbacks.add(wrapper);
    }

    // ICallbackClear implementation

    @Override
    public void onStart() {
        synchronized (this) {
            Iterator it = callbacks.iterator();
            while (it.hasNext()) {
                ClearCallbackHandler h = (ClearCallbackHandler) it.next();
                h.notifyStart();
            }
        }
    }

    @Override
    public void onProgressUpdate(int curCount, int totalCount, TrashInfo trashInfo) {
        synchronized (this) {
            Iterator it = callbacks.iterator();
            while (it.hasNext()) {
                ClearCallbackHandler h = (ClearCallbackHandler) it.next();
                h.notifyProgress(curCount, totalCount, trashInfo);
            }
        }
    }

    @Override
    public void onFinish(boolean success) {
        synchronized (this) {
            Iterator it = callbacks.iterator();
            while (it.hasNext()) {
                ClearCallbackHandler h = (ClearCallbackHandler) it.next();
                h.notifyFinish(success);
            }
        }
    }
}
