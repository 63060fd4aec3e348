/*
 * Implements ITrashClear by wiring one TrashScanner2 and one TrashClearer to a shared
 * MediaFileDeleter. startScan and clear each report a usage event, pass the listener on and start
 * the work; both return 1. String options set through setOption are kept in a map and read when a
 * scan starts.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.qihoo.cleandroid.sdk.i.trashclear.ITrashClear;
import com.qihoo360.mobilesafe.opti.qdas.QDASUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TrashCleaner implements ITrashClear {

    private final Context context;
    private final TrashScanner2 scanner;
    private final TrashClearer clearer;
    private final MediaFileDeleter pathProvider;
    private final Map options = new HashMap();

    public TrashCleaner(Context context) {
        this.context = context;
        this.scanner = new TrashScanner2(this.context);
        this.pathProvider = new MediaFileDeleter(this.context);
        this.scanner.setMediaDeleter(this.pathProvider);
        this.clearer = new TrashClearer(this.context);
        this.clearer.setMediaDeleter(this.pathProvider);
    }

    /**
     * Null or empty keys are ignored; a null value is stored.
     */
    public void setOption(String key, String value) {
        if (!TextUtils.isEmpty(key)) {
            this.options.put(key, value);
        }
    }

    public int startScan(int type, int[] kinds, TaskListener listener) {
        QDASUtils.report(context, QDASUtils.EVENT_ID_LIST.TRASH_SCAN_COUNT.value);
        // The option is checked at each startScan, so it must be set beforehand; only the exact
        // value "1" installs a FastScanCache.
        if (this.options.containsKey("option_fast_scan")) {
            String optionValue = (String) this.options.get("option_fast_scan");
            if ("1".equals(optionValue)) {
                this.scanner.setProgressListener(new FastScanCache(this.context));
            }
        }
        this.scanner.configure(type, kinds, listener);
        this.scanner.scan();
        return 1;
    }

    public void stopScan() {
        this.scanner.cancel();
    }

    public int clear(List cleanData, ProgressListener2 listener) {
        QDASUtils.report(context, QDASUtils.EVENT_ID_LIST.TRASH_CLEAR_COUNT.value);
        this.clearer.setCallback(listener);
        this.clearer.clear(cleanData);
        return 1;
    }

    public void stopClear() {
        this.clearer.cancel();
    }

    /**
     * Holds nothing to release; the method does nothing.
     */
    public void release() {
    }
}
