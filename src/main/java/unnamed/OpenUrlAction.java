package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.qihoo.wifi.activity.TransparentActivity;

/**
 * A web page card: opens the shared address in a browser, then leaves.
 */
public class OpenUrlAction implements Runnable {
    final TransparentActivity activity;

    public OpenUrlAction(TransparentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        LumoContent item = (LumoContent) TransparentActivity.getLumoData(activity).getItems().get(0);
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(item.getUrl().getUrl())));
        } catch (ActivityNotFoundException e) {
            Logger.logWarning(TransparentActivity.getTag(), "no browser for " + item.getUrl().getUrl());
        }
        activity.finish();
    }
}
