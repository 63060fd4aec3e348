package com.qihoo.wifi.appkit.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JsPromptResult;
import android.webkit.WebView;

import unnamed.WebViewChromeClient;
import unnamed.WebViewPageClient;

/**
 * The app's WebView: its own clients keep the page's current URL and title,
 * report load progress to a WebViewProgress listener, and pass JavaScript prompts to
 * onJsPrompt, which subclasses may handle.
 */
public class WebViewEx extends NonLeakingWebView {

	/**
	 * Told the load progress of the page, 0 to 100.
	 */
	public interface WebViewProgress {
		void onProgress(int progress);
	}

	private WebViewProgress webViewProgress;
	private String pageUrl;
	private String pageTitle;

	public WebViewEx(Context context) {
		this(context, null);
	}

	public WebViewEx(Context context, AttributeSet attrs) {
		super(context, attrs);
		setWebChromeClient(new WebViewChromeClient(this, null));
		setWebViewClient(new WebViewPageClient(this, null));
	}

	public void setWebViewProgress(WebViewProgress listener) {
		this.webViewProgress = listener;
	}

	/** The URL of the page last seen by the clients. */
	public String getPageUrl() {
		return pageUrl;
	}

	/** The title of the page last seen by the clients. */
	public String getPageTitle() {
		return pageTitle;
	}

	/**
	 * Handles a JavaScript prompt; true when handled (the result then answered). None is handled
	 * here.
	 */
	protected boolean onJsPrompt(String url, String message, String defaultValue, JsPromptResult result) {
		return false;
	}

	/** Keeps the view's current URL and title. */
	public static void updatePage(WebViewEx webViewEx, WebView view) {
		webViewEx.pageUrl = view.getUrl();
		webViewEx.pageTitle = view.getTitle();
	}

	public static WebViewProgress getWebViewProgress(WebViewEx webViewEx) {
		return webViewEx.webViewProgress;
	}

	public static boolean handleJsPrompt(WebViewEx webViewEx, WebView view, String url, String message,
			String defaultValue, JsPromptResult result) {
		return webViewEx.onJsPrompt(url, message, defaultValue, result);
	}
}
