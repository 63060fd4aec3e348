/*
 * Maps each AsyncTask.Status ordinal to a small case number for switch statements. RUNNING maps to
 * 1, FINISHED maps to 2, and every other status keeps the array's default of 0.
 */
package unnamed;

import com.qihoo.wifi.upload.cache.AsyncTask;

public class AsyncTaskStatusMap {
    public static final int[] $SwitchMap$com$qihoo$wifi$upload$cache$AsyncTask$Status = new int[AsyncTask.Status.values().length];

    static {
        // A NoSuchFieldError for a missing constant is caught, so the class still loads and that
        // slot stays 0.
        try {
            $SwitchMap$com$qihoo$wifi$upload$cache$AsyncTask$Status[AsyncTask.Status.RUNNING.ordinal()] = 1;
        }
        catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$qihoo$wifi$upload$cache$AsyncTask$Status[AsyncTask.Status.FINISHED.ordinal()] = 2;
        }
        catch (NoSuchFieldError e) {
        }
    }
}
