package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.qihoo.wifi.activity.TransparentActivity;

/**
 * The recommended game is not installed: opens its address in a browser, then leaves.
 */
public class ConnectAction implements Runnable {
    final TransparentActivity activity;
    final String url;

    public ConnectAction(TransparentActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void run() {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            Logger.logWarning(TransparentActivity.getTag(), "no browser for " + url);
        }
        activity.finish();
    }
}
