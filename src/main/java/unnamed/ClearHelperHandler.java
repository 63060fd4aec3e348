/*
 * Runs the helper's scan and clear steps on the given Looper's thread: code 2 starts a scan, 3
 * clears everything and 4 clears the List carried in obj; other codes are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.qihoo.cleandroid.sdk.BaseClearHelper;

import java.util.List;

/**
 * Handler that dispatches BaseClearHelper messages on the given looper.
 */
public class ClearHelperHandler extends Handler {
    final BaseClearHelper helper;

    public ClearHelperHandler(BaseClearHelper h, Looper looper) {
        super(looper);
        helper = h;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 2:
                BaseClearHelper.startScan(helper);
                break;
            case 3:
                BaseClearHelper.clearAll(helper);
                break;
            case 4:
                // The sender must put a List in obj, or this cast fails.
                BaseClearHelper.clearTrash(helper, (List) msg.obj);
                break;
            default:
                break;
        }
    }
}
