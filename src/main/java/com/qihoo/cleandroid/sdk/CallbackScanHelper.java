package com.qihoo.cleandroid.sdk;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.qihoo.cleandroid.sdk.i.IClear.ICallbackScan;
import com.qihoo.cleandroid.sdk.i.trashclear.TrashInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Passes scan events to every registered ICallbackScan, each on the looper of the handler it was
 * registered with (the scan counterpart of ClearCallbackDispatcher).
 */
public class CallbackScanHelper implements ICallbackScan {
    /** Holds ScanCallbackHandler wrappers. Guarded by this. */
    private final List<ScanCallbackHandler> callbacks = new ArrayList<ScanCallbackHandler>(2);

    /** Registers a callback; without a handler it runs on the calling thread's looper. Adding again replaces the looper. */
    public synchronized void addCallback(ICallbackScan callback, Handler h) {
        if (callback == null) {
            return;
        }
        removeCallback(callback);
        Handler handler = h != null ? h : new Handler();
        callbacks.add(new ScanCallbackHandler(handler.getLooper(), callback));
    }

    public synchronized void removeCallback(ICallbackScan callback) {
        for (int i = 0; i < callbacks.size(); i++) {
            if (callbacks.get(i).callback == callback) {
                callbacks.remove(i);
                break;
            }
        }
    }

    @Override
    public synchronized void onStart() {
        for (ScanCallbackHandler h : callbacks) {
            h.obtainMessage(1).sendToTarget();
        }
    }

    @Override
    public synchronized void onProgressUpdate(int curType, int total, String name) {
        for (ScanCallbackHandler h : callbacks) {
            h.obtainMessage(2, curType, total, name).sendToTarget();
        }
    }

    @Override
    public synchronized void onFoundJunk(int type, long size, long selectedSize, TrashInfo info) {
        for (ScanCallbackHandler h : callbacks) {
            h.obtainMessage(3, type, 0, new Object[] {size, selectedSize, info}).sendToTarget();
        }
    }

    @Override
    public synchronized void onFoundJunk(long size, long selectedSize, TrashInfo info) {
        for (ScanCallbackHandler h : callbacks) {
            h.obtainMessage(4, new Object[] {size, selectedSize, info}).sendToTarget();
        }
    }

    @Override
    public synchronized void onSingleTaskEnd(int type, long size, long selectedSize) {
        for (ScanCallbackHandler h : callbacks) {
            h.obtainMessage(5, type, 0, new long[] {size, selectedSize}).sendToTarget();
        }
    }

    @Override
    public synchronized void onAllTaskEnd(boolean cancelled) {
        for (ScanCallbackHandler h : callbacks) {
            h.obtainMessage(6, cancelled ? 1 : 0, 0).sendToTarget();
        }
    }

    /** Runs the events of one callback on its looper. */
    static class ScanCallbackHandler extends Handler {
        final ICallbackScan callback;

        ScanCallbackHandler(Looper looper, ICallbackScan callback) {
            super(looper);
            this.callback = callback;
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    callback.onStart();
                    break;
                case 2:
                    callback.onProgressUpdate(msg.arg1, msg.arg2, (String) msg.obj);
                    break;
                case 3: {
                    Object[] a = (Object[]) msg.obj;
                    callback.onFoundJunk(msg.arg1, (Long) a[0], (Long) a[1], (TrashInfo) a[2]);
                    break;
                }
                case 4: {
                    Object[] a = (Object[]) msg.obj;
                    callback.onFoundJunk((Long) a[0], (Long) a[1], (TrashInfo) a[2]);
                    break;
                }
                case 5: {
                    long[] a = (long[]) msg.obj;
                    callback.onSingleTaskEnd(msg.arg1, a[0], a[1]);
                    break;
                }
                case 6:
                    callback.onAllTaskEnd(msg.arg1 == 1);
                    break;
                default:
                    break;
            }
        }
    }
}
