/*
 * Keeps a WebViewEx's page state in step with four WebViewClient events: resource loads,
 * visited-history updates, page start and page finish. Each handler passes the reporting WebView
 * to the static WebViewEx.updatePage and then defers to WebViewClient. URL loading decisions are
 * not overridden, so they keep the default handling.
 */
package unnamed;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.qihoo.wifi.appkit.webview.WebViewEx;

/**
 * WebViewEx自用的PageClient
 */
public class WebViewPageClient extends WebViewClient {

	final WebViewEx webView;

	private WebViewPageClient( WebViewEx webView) {
		this.webView = webView;
	}

	@Override
	public void onLoadResource(WebView view, String url) {
		// Every page event refreshes the page URL and title before the default handling runs.
		WebViewEx.updatePage(webView, view);
		super.onLoadResource(view, url);
	}

	@Override
	public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
		// The history update also fires for reloads, so page state refreshes then too.
		WebViewEx.updatePage(webView, view);
		super.doUpdateVisitedHistory(view, url, isReload);
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		WebViewEx.updatePage(webView, view);

		super.onPageStarted(view, url, favicon);
	}

	@Override
	public void onPageFinished(WebView view, String url) {

		WebViewEx.updatePage(webView, view);

		super.onPageFinished(view, url);
	}

	/**
	 * Public constructor that delegates to the private one; the ConstructorTag is not kept.
	 */
	public WebViewPageClient(WebViewEx webView, ConstructorTag constructorTag) {
		this(webView);
	}
}
