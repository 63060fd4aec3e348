package unnamed;

import android.content.Context;
import android.os.Handler;

import java.util.List;

/**
 * Saves the files of a shake result to the phone without opening them.
 */
public class ShakeSaveTask extends ShakeDownloadTask {
    public ShakeSaveTask(Context context, List<LumoContent> items, ShareHelper shareHelper, Handler handler) {
        super(context, items, false, null, shareHelper, handler);
    }
}
