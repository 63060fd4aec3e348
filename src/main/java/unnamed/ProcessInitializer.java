package unnamed;

import android.content.Context;

import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

/**
 * Per-process set-up of the statistics SDK and the hand-over of queued events to the store.
 */
public class ProcessInitializer {

    /** Sets up the SDK's folder, settings and record store in this process. */
    public static void init(Context context) {
        ConfigStore.init(context);
        ConfigStore.loadSettings(context);
        DataUploader.init(context);
    }

    /** Waits (up to 5 s) until the events queued on EventDispatcher before this call are stored. */
    public static void flush(Context context) throws Exception {
        Future<?> done = EventDispatcher.executor.submit(new Runnable() {
            @Override
            public void run() {
            }
        });
        done.get(5, TimeUnit.SECONDS);
    }

    /** Whether records still wait to be packed. */
    public static boolean hasMore(Context context) {
        return !DataUploader.isEmpty(context);
    }

    /** Stores the upload level of waiting data ("L9" shortens the upload interval until the store is empty). */
    public static void setUploadLevel(Context context, String level) {
        PreferenceStore.putString(context, "DataUploadLevel", level);
    }
}
