package unnamed;

import com.qihoo.wifi.activity.WebActivity;

/**
 * Shows the page itself (full mode): the screen's path is loaded into its WebView.
 */
public class ShowFullModeRunnable implements Runnable {
	final WebActivity activity;

	public ShowFullModeRunnable(WebActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		WebActivity.getWebView(activity).loadUrl(WebActivity.getPath(activity));
	}
}
