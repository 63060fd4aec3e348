package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;

import com.qihoo.wifi.activity.WebActivity;
import com.qihoo.wifi.appkit.webview.WebViewEx;

/**
 * The WebView of WebActivity: JavaScript on, pages fitted to the screen width; it is destroyed
 * with the screen (WebCleaner).
 */
public class ArticleWebView extends WebViewEx {
	final WebActivity activity;

	@SuppressLint("SetJavaScriptEnabled")
	public ArticleWebView(Context context, WebActivity activity) {
		super(context);
		this.activity = activity;
		getSettings().setJavaScriptEnabled(true);
		getSettings().setUseWideViewPort(true);
		getSettings().setLoadWithOverviewMode(true);
		WebCleaner.add(this);
	}
}
