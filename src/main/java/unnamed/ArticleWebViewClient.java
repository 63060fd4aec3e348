package unnamed;

import android.webkit.WebView;

import com.qihoo.wifi.activity.WebActivity;

/**
 * WebActivity's WebViewClient: keeps the last page loaded, shows the bundled error page when a
 * page cannot be loaded, and hands links for other apps (market:, tel:, ...) to them.
 */
public class ArticleWebViewClient extends WebViewPageClient {
	static final String ERROR_PAGE = "file:///android_asset/networkerror.html";

	final WebActivity activity;

	/** The tag only selects this constructor; callers pass null. */
	public ArticleWebViewClient(WebActivity activity, ConstructorTag constructorTag) {
		super(WebActivity.getWebView(activity), constructorTag);
		this.activity = activity;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		if (!ERROR_PAGE.equals(url)) {
			WebActivity.setLastUrl(activity, url);
		}
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		view.loadUrl(ERROR_PAGE);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		return new ExternalUrlClient(WebActivity.getWebView(activity)).shouldOverrideUrlLoading(view, url);
	}
}
