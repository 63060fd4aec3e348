/*
 * Base for scan tasks that hold a mode, a key array and a TaskListener set by configure, and pass
 * begin, message and error events to that listener when one is present. Cancellation is a plain
 * flag that subclasses poll through isCancelled.
 */
package unnamed;

import android.content.Context;

public abstract class AbstractScanTask {
    protected Context context;
    protected String name;
    protected int mode;
    protected int[] keys;
    protected TaskListener callback;
    protected MediaFileDeleter mediaDeleter;
    private boolean cancelled = false;

    public AbstractScanTask(Context ctx) {
        context = ctx;
    }

    public void setMediaDeleter(MediaFileDeleter md) {
        mediaDeleter = md;
    }

    public void configure(int m, int[] keys, TaskListener cb) {
        mode = m;
        this.keys = keys;
        callback = cb;
    }

    /**
     * Clearing the flag here lets a cancelled task be run again.
     */
    public void begin() {
        cancelled = false;
        if (callback != null) {
            callback.onBegin();
        }
    }

    public void notifyResult(int result, int callbackCode, String entryName) {
        if (callback != null) {
            callback.onMessage(result, callbackCode, entryName);
        }
    }

    public void notifyError(int callbackCode) {
        if (callback != null) {
            callback.onError(callbackCode);
        }
    }

    public void cancel() {
        cancelled = true;
    }

    public boolean isCancelled() {
        return cancelled;
    }
}
