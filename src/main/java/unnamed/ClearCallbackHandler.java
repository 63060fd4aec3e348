/*
 * Turns callback calls into Messages on a Looper: the notify methods post a message from any
 * thread, and handleMessage later replays it as the matching ICallbackClear call on the Looper's
 * thread, so events keep their posting order.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.qihoo.cleandroid.sdk.i.IClear.ICallbackClear;
import com.qihoo.cleandroid.sdk.i.trashclear.TrashInfo;

/**
 * Callback wrapper handler that posts callback messages to a specific looper thread.
 */
class ClearCallbackHandler extends Handler {
    ICallbackClear callback;

    ClearCallbackHandler(Looper looper, ICallbackClear callback) {
        super(looper);
        this.callback = callback;
    }

    @Override
    public void handleMessage(Message msg) {
        handleCallbackMessage(msg);
    }

    boolean handleCallbackMessage(Message message) {
        boolean processed = true;
        if (callback != null) {
            // Codes: 1 is start, 2 is progress with a ProgressData in obj, and 4 is finish, with
            // arg1 1 for true and 0 for false; other codes return false, and a null callback drops
            // every message while returning true.
            switch (message.what) {
                case 1:
                    callback.onStart();
                    break;
                case 2:
                    ProgressData pd = (ProgressData) message.obj;
                    callback.onProgressUpdate(pd.current, pd.total, pd.info);
                    break;
                case 4:
                    boolean success = (message.arg1 == 1);
                    callback.onFinish(success);
                    break;
                default:
                    processed = false;
            }
        }
        return processed;
    }

    void notifyStart() {
        obtainMessage(1).sendToTarget();
    }

    void notifyProgress(int current, int total, TrashInfo info) {
        // A Message carries one obj, so the three progress values travel together in a
        // ProgressData.
        ProgressData data = new ProgressData();
        data.current = current;
        data.total = total;
        data.info = info;
        obtainMessage(2, data).sendToTarget();
    }

    void notifyFinish(boolean success) {
        obtainMessage(4, success ? 1 : 0, 0).sendToTarget();
    }
}
