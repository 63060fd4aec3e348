/*
 * Hosts the bottom tab set of the slide screen. initViews maps the watch service state to 0, 1 or
 * 2, picks a WiFi or WiFi-off fragment for the first tab, always adds PC and market tabs, and
 * builds a new TabManager over them. refreshIfChanged rebuilds only when that mapped state differs
 * from the one saved by the last build. handleBackPress lets the market web view go back first and
 * otherwise returns to the first tab.
 */
package com.qihoo.wifi.fragment;

import android.view.View;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.Fragment;
import android.webkit.WebView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.selsavan.activity.SlideActivity;
import com.qihoo.wifi.R;

import java.util.ArrayList;

import unnamed.FileUtils;
import unnamed.Logger;
import unnamed.TabManager;
import unnamed.WatchServiceMgr;
import unnamed.WifiState;

public class TabHostFragment extends SlideActivity.SlideFragment {
	public TabManager tabs;
	private int wifiState = 0;

	@Override
	public int getLayoutId() {
		return R.layout.layout_hosttab;
	}

	@Override
	public void initViews() {
		Logger.logDebug("fu", "tab \u66f4\u65b0\u754c\u9762 ");
		// initViews can run again through refreshIfChanged, so any earlier TabManager is released
		// before a new one replaces it.
		if (tabs != null)
			tabs.release();
		ArrayList fragments = new ArrayList();
		RadioButton main_tab = (RadioButton) findView(R.id.radio_wifi);
		wifiState = getWifiState();
		// State 2 (admin) shows the PC radio button; 1 (deauthed, guest or user) keeps the WiFi
		// page but hides it; 0 shows the off page. The PCFragment is added in every case, only its
		// button is hidden.
		if (wifiState == 2) {
			fragments.add(new WiFiFragment());
			findView(R.id.radio_pc).setVisibility(View.VISIBLE);
			main_tab.setText("\u6211\u7684WiFi");
		} else if (wifiState == 1) {
			fragments.add(new WiFiFragment());
			findView(R.id.radio_pc).setVisibility(View.GONE);
			main_tab.setText("wifi\u72b6\u6001");
		} else {
			fragments.add(new WiFiOffFragment());
			findView(R.id.radio_pc).setVisibility(View.GONE);
			main_tab.setText("\u6211\u7684WiFi");
		}
		fragments.add(new PCFragment());
		fragments.add(new MarketFragment());
		tabs = new TabManager(getActivity(), fragments, R.id.tabcontent, (RadioGroup) findView(R.id.main_radio));

		// a connection other than Wi-Fi: mobile data
		NetworkInfo network = ((ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		// A null active network means nothing is connected and no toast is shown.
		if (network != null && network.isConnected() && network.getType() != ConnectivityManager.TYPE_WIFI)
			Toast.makeText(getActivity(), "您正使用手机流量上网~", Toast.LENGTH_LONG).show();
	}

	public boolean handleBackPress() {
		boolean handled = false;
		Fragment fragment = tabs.getCurrentFragment();

		if (fragment instanceof MarketFragment) {
			WebView webView = ((MarketFragment) fragment).webView;
			if (webView != null && webView.canGoBack()) {
				Logger.logDebug("TabHostFragment", "WebView back press processing ==================");
				if (FileUtils.isNetworkConnected(getActivity())) {
					webView.goBack();
					// After going back, any onBackPressed function defined by the page is called
					// in the web view.
					webView.loadUrl("javascript:if(onBackPressed && onBackPressed instanceof Function) onBackPressed();");
					handled = true;
				} else {
					Logger.logDebug("TabHostFragment", "WebView back press processing --- no network");
				}
			}
		}

		// If the web view did not take the press, any tab other than the first switches to index
		// 0; on the first tab false is returned so the caller handles back itself.
		if (!handled && tabs.getCurrentIndex() != 0) {
			tabs.setCurrentIndex(0);
			handled = true;
		}

		return handled;
	}

	public void refreshIfChanged() {
		if (getWifiState() != wifiState)
			initViews();
	}

	public int getWifiState() {
		int state = WatchServiceMgr.getInstance().getStateCode();
		if (state == WifiState.ADMIN)
			return 2;
		if (state == WifiState.DEAUTHED || state == WifiState.GUEST || state == WifiState.USER)
			return 1;
		else
			return 0;
	}

	public void refreshPcFragment() {
		Fragment fragment = tabs.getCurrentFragment();
		if (fragment instanceof PCFragment)
			((PCFragment) fragment).updateDownloadState();
	}
}
