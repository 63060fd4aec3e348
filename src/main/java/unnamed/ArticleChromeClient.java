package unnamed;

import com.qihoo.wifi.activity.WebActivity;

/**
 * WebActivity's ChromeClient: WebViewEx's own (load progress, page URL and title, prompts), bound
 * to the screen's WebView.
 */
public class ArticleChromeClient extends WebViewChromeClient {

	/** The tag only selects this constructor; callers pass null. */
	public ArticleChromeClient(WebActivity activity, ConstructorTag constructorTag) {
		super(WebActivity.getWebView(activity), constructorTag);
	}
}
