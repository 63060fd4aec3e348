package unnamed;

import android.content.Context;

import org.json.JSONObject;

/**
 * Keeps the record store within its expiry (control "t" hours) and builds the alive ping header.
 */
public class CacheCleaner {
    private static volatile long lastClean;

    /** Before an event is built: drops expired records; logs whether the app's own call led here. */
    public static void check(Context context, boolean calledByApp) {
        Logger2.log("Event", "calledByApp:" + calledByApp);
        clean(context);
    }

    /** Deletes records older than the expiry hours, at most once a minute. */
    public static void clean(Context context) {
        long now = System.currentTimeMillis();
        if (now - lastClean < 60000L) {
            return;
        }
        lastClean = now;
        DataUploader.deleteBefore(context, now - ConfigStore.getExpireHours(context) * 3600000L);
    }

    /** The header of an alive ping: the SDK header plus whether it comes from the main process. */
    public static JSONObject buildHeader(Context context, boolean isMainProcess, boolean hasException) throws Exception {
        JSONObject header = HeaderBuilder.build(context, Logger2.getAppKey(context), hasException);
        header.put("mp", isMainProcess ? 1 : 0);
        return header;
    }
}
