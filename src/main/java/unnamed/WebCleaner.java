package unnamed;

import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the web page screen's WebViews until the screen goes: clear destroys them, so no page
 * keeps running or holding memory after the screen is closed.
 */
public class WebCleaner {
	private static final List<WebView> views = new ArrayList<WebView>();

	/** Keeps a WebView for the next clear. */
	public static synchronized void add(WebView view) {
		views.add(view);
	}

	/** Stops and destroys every kept WebView. */
	public static synchronized void clear() {
		for (WebView view : views) {
			view.stopLoading();
			view.destroy();
		}
		views.clear();
	}
}
