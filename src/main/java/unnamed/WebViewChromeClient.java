package unnamed;

import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.qihoo.wifi.appkit.webview.WebViewEx;

/**
 * WebViewEx自用的ChromeClient
 */
public class WebViewChromeClient extends WebChromeClient {

	final WebViewEx webView;

	private WebViewChromeClient(WebViewEx webView) {
		this.webView = webView;
	}

	@Override
	public final void onProgressChanged(WebView view, int newProgress) {

		// The page URL and title are refreshed on every progress change, before the listener is told.
		WebViewEx.updatePage(webView, view);

		// On changing the progress, we inform our listener
		if (WebViewEx.getWebViewProgress(webView) != null) {
			WebViewEx.getWebViewProgress(webView).onProgress(newProgress);
		}

		super.onProgressChanged(view, newProgress);
	}

	@Override
	public final boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
		// Only WebViewEx views get custom prompt handling; a false result falls back to the
		// platform behavior.
		if (view instanceof WebViewEx) {

			// 已由WebViewEx处理的输入提示
			if (WebViewEx.handleJsPrompt(webView, view, url, message, defaultValue, result)) {
				return true;
			}
		}

		// 否则使用默认行为
		return super.onJsPrompt(view, url, message, defaultValue, result);
	}

	@Override
	public final void onReceivedTitle(WebView view, String title) {

		// 刷新扫描结果
		WebViewEx.updatePage(webView, view);
	}

	/**
	 * The tag only selects this public constructor; it is not stored.
	 */
	public WebViewChromeClient(WebViewEx webView, ConstructorTag constructorTag) {
		this(webView);
	}
}
