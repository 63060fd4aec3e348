/*
 * Shows a web page or an article in a WebViewEx and switches between a full page view and a text
 * view built from extracted body text. startWithPath passes a path, a title and a close flag, and
 * startWithId passes an article id. onCreate reads whichever extras are present, builds the header
 * and web view, then either starts a loader for the id or shows the path in full mode. Helper
 * objects built with this instance reach its private fields through the static $this accessors, so
 * title, path, bodyText and textMode are state shared with them. Back handling walks the web
 * history and finishes the activity when no usable earlier page remains.
 */
package com.qihoo.wifi.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.LoaderManager.LoaderCallbacks;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebBackForwardList;
import android.webkit.WebHistoryItem;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qihoo.wifi.R;
import com.qihoo.wifi.appkit.webview.WebViewEx;
import com.qihoo.wifi.base.BaseActivity;

import java.net.URI;

import unnamed.ArticleChromeClient;
import unnamed.ArticleLoaderCallbacks;
import unnamed.ArticleWebView;
import unnamed.ArticleWebViewClient;
import unnamed.BackClickListener;
import unnamed.ContentHelper;
import unnamed.MoreClickListener;
import unnamed.NetworkUtils;
import unnamed.RenderHtmlRunnable;
import unnamed.ShowFullModeRunnable;
import unnamed.SizeFormatter;
import unnamed.WebCleaner;

public class WebActivity extends BaseActivity {

	/**
	 * Zero means no article id was supplied, and onCreate uses that to choose between the loader
	 * and loading the path directly.
	 */
	private long articleId = 0;

	private RelativeLayout webContainer;
	private WebViewEx webView;
	private ContentHelper contentHelper;

	private TextView titleView;
	private ImageButton modeButton;

	private String path;
	private boolean ready = false;
	/**
	 * Shown in the header until setTitle replaces it. On the id route onCreate never overwrites
	 * it.
	 */
	private String title = "Loading...";
	private String bodyText = null;
	private boolean textMode = false;
	private boolean pendingFinish = false;
	private boolean closeEnabled;
	private String lastUrl;

	/**
	 * Callbacks and listeners are created during field initialisation, and each is handed this
	 * activity.
	 */
	private LoaderCallbacks loaderCallbacks = new ArticleLoaderCallbacks(this);

	View.OnClickListener backClickListener = new BackClickListener(this);
	private View.OnClickListener moreClickListener = new MoreClickListener(this);

	private static int resultCodeFirst = 0x3001;
	private static int resultCodeSecond = 0x3002;
	private static int resultCodeThird = 0x3003;
	private static int resultCodeFourth = 0x3004;

	private static final String[] dataKeys = new String[] { "data1", "data2", "data3" };

	/**
	 * These static accessors take the instance and read or write the private field directly, with
	 * no checks, for code outside this class.
	 */
	public static WebViewEx getWebView(WebActivity $this) {
		return $this.webView;
	}

	public static ContentHelper getContentHelper(WebActivity $this) {
		return $this.contentHelper;
	}

	public static TextView getTitleView(WebActivity $this) {
		return $this.titleView;
	}

	public static ImageButton getModeButton(WebActivity $this) {
		return $this.modeButton;
	}
	
	public static long getArticleId(WebActivity $this) {
		return $this.articleId;
	}

	public static void setPath(WebActivity $this, String path) {
		$this.path = path;
	}

	public static String getPath(WebActivity $this) {
		return $this.path;
	}
	
	public static void setReady(WebActivity $this, boolean ready) {
		$this.ready = ready;
	}
	
	public static void setTitle(WebActivity $this, String title) {
		$this.title = title;
	}
	
	public static String getBodyText(WebActivity $this) {
		return $this.bodyText;
	}
	
	public static void setBodyText(WebActivity $this, String bodyText) {
		$this.bodyText = bodyText;
	}
	
	public static boolean isTextMode(WebActivity $this) {
		return $this.textMode;
	}
	
	public static void setPendingFinish(WebActivity $this, boolean pendingFinish) {
		$this.pendingFinish = pendingFinish;
	}
	
	public static void setLastUrl(WebActivity $this, String lastUrl) {
		$this.lastUrl = lastUrl;
	}
	
	public static String getLastUrl(WebActivity $this) {
		return $this.lastUrl;
	}
	
	public static int getResultCodeFirst() {
		return resultCodeFirst;
	}
	
	public static int getResultCodeSecond() {
		return resultCodeSecond;
	}
	
	public static int getResultCodeThird() {
		return resultCodeThird;
	}
	
	public static int getResultCodeFourth() {
		return resultCodeFourth;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_web);

		Intent intent = getIntent();
		// An "id" extra takes priority. The path, title and showClose extras are then ignored, and
		// the more button is always shown.
		if (intent.hasExtra("id")) {
			articleId = intent.getLongExtra("id", 0);
			closeEnabled = true;
		} else {
			path = intent.getStringExtra("path");
			title = intent.getStringExtra("title");
			// Defaults to true when the extra is missing.
			closeEnabled = intent.getBooleanExtra("showClose", true);
		}

		modeButton = (ImageButton) findViewById(R.id.headerViewMode);
		// The mode button and the title both act as back controls through the same listener.
		modeButton.setOnClickListener(backClickListener);

		titleView = (TextView) findViewById(R.id.headerLeft);
		titleView.setText(title);
		titleView.setOnClickListener(backClickListener);

		webContainer = (RelativeLayout) findViewById(R.id.web_view_container);

		if (closeEnabled) {
			setHeaderRightButton(R.drawable.icon_more, moreClickListener);
		}

		// The helper and web view must exist before the loader or showFullMode runs, since both
		// routes render into webView.
		contentHelper = new ContentHelper(this);

		// init webView
		initWebView();
		
		if (articleId != 0) {
			// Article route: loader id 0 with no arguments. Otherwise the path is shown straight
			// away in full mode.
			getSupportLoaderManager().initLoader(0, null, loaderCallbacks);
		} else {
			showFullMode();
		}
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void initWebView() {
		webView = new ArticleWebView(this, this);
		
		webView.setWebChromeClient(new ArticleChromeClient(this, null));
		webView.setWebViewClient(new ArticleWebViewClient(this, null));

		// The web view is created in code and added to the layout's container so that it fills it
		// in both directions.
		webContainer.addView(webView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
	}

	@Override
	public void onDestroy() {
		WebCleaner.clear();
		super.onDestroy();
	}

	@Override
	public void finish() {
		super.finish();
		// Paired with the onActivityStarted call that both start methods make.
		SizeFormatter.onActivityFinished(this);
	}

	public static void showTextMode(WebActivity $this) {
		$this.showTextMode();
	}
	
	private void showTextMode() {
		textMode = true;
		titleView.setText(title);
		modeButton.setImageResource(R.drawable.web_mode_text);

		// host stays empty when path is null or not a valid URI, because the constructor's
		// exception is swallowed. getHost can still return null for a URI without a host.
		String host = "";
		try {
			host = new URI(path).getHost();
		} catch (Exception ex) {
		}

		// The four placeholders take, in order, the stylesheet, the escaped title, the escaped
		// host and bodyText. bodyText goes in unescaped, so its markup is rendered. The trailing
		// script scrolls back to the top once the page loads.
		String html = String.format(
				"<!DOCTYPE html>"
						+ "<html><head><style type='text/css'>%s</style></head>"
						+ "<body><div class='ikr_title'><h1>%s</h1><span>%s</span></div>"
						+ "<div class='ikr_body'>%s</div>"
						+ "<script language='javascript' type='text/javascript'>window.scrollTo(0,0);</script>"
						+ "</body></html>", 
						"* { -webkit-text-size-adjust: none; -webkit-touch-callout: none; }"
						+ "body{ font: 18px Helvetica; margin: 0; padding: 5px 10px; line-height:1.5;}"
						+ "p{ padding: 0; margin: 0 0 15px 0;text-indent: 30px;}"
						+ "img{max-width:100%}"
						+ "p img{display:block; margin: auto; clear:both;}"
						+ "div.ikr_title"
						+ "{padding-bottom:8px;border-bottom:1px solid #e4e1d9; font-size:18px;}"
						+ " div.ikr_title h1{margin:0;padding:0;font-size:20px;font-weigth:bold; line-height: 1.3;}"
						+ "div.ikr_title span{font-size: 12px; color:#888;}"
						+ "div.ikr_body{padding-top:8px;}"
						+ "div.ikr_nobody{background:#fff;padding: 20px; margin: 20px 10px; color:#000; font-size:16px;}",
						htmlText(title),
						htmlText(host),
						bodyText);

		// runOnUiThread runs the rendering at once when already on the UI thread, and otherwise
		// posts it there.
		runOnUiThread(new RenderHtmlRunnable(this, html));
	}

	private static String htmlText(String text) {
		// A null input is returned as null rather than encoded.
		return text == null ? null : TextUtils.htmlEncode(text);
	}

	public static void showFullMode(WebActivity $this) {
		$this.showFullMode();
	}
	
	/**
	 * Text mode is cleared and the icon swapped before the reload is handed to the UI thread.
	 */
	private void showFullMode() {
		textMode = false;
		modeButton.setImageResource(R.drawable.web_mode_full);

		runOnUiThread(new ShowFullModeRunnable(this));
	}

	public static String[] getDataKeys() {
		return dataKeys;
	}

	/**
	 * close becomes the showClose extra, which decides whether the more button is shown.
	 */
	public static void startWithPath(Context context, String path, String title, boolean close) {
		Intent intent = new Intent();
		intent.putExtra("path", path);
		intent.putExtra("title", title);
		intent.putExtra("showClose", close);
		intent.setClass(context, WebActivity.class);
		context.startActivity(intent);
		SizeFormatter.onActivityStarted(context);
	}

	public static void startWithId(Context context, long id) {
		Intent intent = new Intent();
		intent.putExtra("id", id);
		intent.setClass(context, WebActivity.class);
		context.startActivity(intent);
		SizeFormatter.onActivityStarted(context);
	}

	@Override
	public void onBackPressed() {
		goBackInHistory();
	}
	
	public static void handleBack(WebActivity $this) {
		$this.goBackInHistory();
	}

	private void goBackInHistory() {
		// With no connection or no earlier history, the activity closes instead of navigating.
		if (!NetworkUtils.isConnected(this) || !webView.canGoBack()) {
			finish();
			return;
		}

		WebBackForwardList list = webView.copyBackForwardList();

		int index = list.getCurrentIndex();

		String currentUrl = list.getCurrentItem().getUrl();

		// A blank current page also closes the activity.
		if (currentUrl.equalsIgnoreCase("about:blank")) {
			finish();
			return;
		}

		// nearest earlier entry that is neither the current page, blank nor the error page
		int target = -1;
		// Example: entries 0=A, 1=B, 2=networkerror.html, 3=B with index 3. Entry 2 is skipped as
		// the error page and entry 1 as equal to the current B, so target is 0.
		for (int i = index - 1; i >= 0; i--) {
			WebHistoryItem item = list.getItemAtIndex(i);
			String url = item.getUrl();
			if (url.equals(currentUrl) || url.equalsIgnoreCase("about:blank")
					|| url.equalsIgnoreCase("file:///android_asset/networkerror.html")) {
				continue;
			}
			target = i;
			break;
		}

		if (target < 0) {
			finish();
			return;
		}

		// The offset is negative. For index 3 and target 0, the web view moves back three entries
		// in one call, skipping the excluded pages.
		webView.goBackOrForward(target - index);
	}
}
