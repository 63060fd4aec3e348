/*
 * Intercepts navigations in a NonLeakingWebView and sends the URLs that it marks for external
 * opening to an ACTION_VIEW activity; other URLs load in the WebView.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.qihoo.wifi.appkit.webview.NonLeakingWebView;

/**
 * WebView的默认使用的WebViewClient，用来处理外部的URL打开的跳转
 */
public class ExternalUrlClient extends UrlHandlerBase {

	final NonLeakingWebView webView;

	public ExternalUrlClient(NonLeakingWebView webView) {
		this.webView = webView;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView webview, String url) {
		if (webView.shouldOpenExternally(url)) {
			try {
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				// NEW_TASK lets startActivity run from a context that is not an Activity.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				webView.getContext().startActivity(intent);
			} catch (ActivityNotFoundException e) {
			} catch (RuntimeException e) {
			}
			// true is returned even when no activity could be started, so the WebView never loads
			// such a URL itself.
			return true;
		}
		return false;
	}
}
