package com.qihoo.wifi.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

/**
 * The frame's market tab: a web page (no address for it is in the program). TabHostFragment
 * reads webView to go back in its history.
 */
public class MarketFragment extends Fragment {
	public WebView webView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		webView = new WebView(getActivity());
		webView.getSettings().setJavaScriptEnabled(true);
		return webView;
	}
}
