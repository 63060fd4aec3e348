package unnamed;

import com.qihoo.wifi.activity.WebActivity;

/**
 * Shows the text-mode page (the article's text in the app's own HTML); links in it resolve
 * against the article's address.
 */
public class RenderHtmlRunnable implements Runnable {
	final WebActivity activity;
	final String html;

	public RenderHtmlRunnable(WebActivity activity, String html) {
		this.activity = activity;
		this.html = html;
	}

	@Override
	public void run() {
		WebActivity.getWebView(activity).loadDataWithBaseURL(WebActivity.getPath(activity), html, "text/html", "utf-8", null);
	}
}
