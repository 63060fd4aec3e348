package com.qihoo.wifi.appkit.webview;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.WebView;

import unnamed.ExternalUrlClient;

/**
 * A WebView built on the application context, so it holds no activity after the screen is gone.
 * Links to other schemes than http/https (market:, tel:, ...) are opened by outside apps
 * (ExternalUrlClient).
 */
public class NonLeakingWebView extends WebView {

	public NonLeakingWebView(Context context) {
		this(context, null);
	}

	public NonLeakingWebView(Context context, AttributeSet attrs) {
		super(context.getApplicationContext(), attrs);
		setWebViewClient(new ExternalUrlClient(this));
	}

	/**
	 * Whether the URL is one for an outside app: any scheme other than http, https, file,
	 * javascript and about.
	 */
	public boolean shouldOpenExternally(String url) {
		String scheme = Uri.parse(url).getScheme();
		if (scheme == null) {
			return false;
		}
		scheme = scheme.toLowerCase();
		return !scheme.equals("http") && !scheme.equals("https") && !scheme.equals("file")
				&& !scheme.equals("javascript") && !scheme.equals("about");
	}

	@Override
	public void destroy() {
		// Taken out of its parent first, so the window no longer holds it.
		if (getParent() instanceof ViewGroup) {
			((ViewGroup) getParent()).removeView(this);
		}
		super.destroy();
	}
}
