/*
 * Shows the Wi-Fi-off page, whose header, refresh, network-settings, notice and get-wifi controls
 * each get their own listener object holding this fragment. On resume the scan text and
 * network-settings button follow the watch service state: deauthed hides the button, while scan
 * timeout and remote closed show it with the same timeout text. Only in the remote-closed case,
 * and only while remoteClosed is false, a RetryTask is posted 500 ms later; onPause removes it.
 */
package com.qihoo.wifi.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.qihoo.wifi.R;

import unnamed.GetWifiClickListener;
import unnamed.Logger;
import unnamed.NoticeClickListener;
import unnamed.OffHeaderClickListener;
import unnamed.OffRefreshClickListener;
import unnamed.RetryTask;
import unnamed.SetNetworkClickListener;
import unnamed.WatchServiceMgr;
import unnamed.WifiState;

public class WiFiOffFragment extends Fragment {
	private Handler handler;
	private View rootView;
	private ImageButton setNetworkButton;
	private TextView scanResultText;
	private boolean remoteClosed;
	private Runnable retryTask;

	public WiFiOffFragment() {
		handler = new Handler();
		// remoteClosed starts false and only setRemoteClosed changes it; while it is true,
		// onResume posts no retry.
		remoteClosed = false;
		retryTask = new RetryTask(this);
	}

	public static void setRemoteClosed(WiFiOffFragment fragment, boolean remoteClosed) {
		fragment.remoteClosed = remoteClosed;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.layout_wifi_off, null);
		rootView.findViewById(R.id.headerLeftBtn).setOnClickListener(new OffHeaderClickListener(this));
		rootView.findViewById(R.id.btnRefresh).setOnClickListener(new OffRefreshClickListener(this));
		setNetworkButton = (ImageButton) rootView.findViewById(R.id.btnSetNetwork);
		setNetworkButton.setOnClickListener(new SetNetworkClickListener(this));
		scanResultText = (TextView) rootView.findViewById(R.id.txt_scan_result);

		rootView.findViewById(R.id.notice_update).setOnClickListener(new NoticeClickListener(this));
		rootView.findViewById(R.id.get_wifi).setOnClickListener(new GetWifiClickListener(this));

		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();

		int state = WatchServiceMgr.getInstance().getStateCode();
		// Any other state leaves the text and button as inflated or as an earlier resume set them.
		if (state == WifiState.DEAUTHED) {
			scanResultText.setText(getActivity().getApplicationContext().getString(R.string.txt_wifi_diauthed));
			setNetworkButton.setVisibility(View.GONE);

		} else if (state == WifiState.SCAN_TIMEOUT) {
			scanResultText.setText(getActivity().getApplicationContext().getString(R.string.txt_scan_timeout));
			setNetworkButton.setVisibility(View.VISIBLE);
		} else if (state == WifiState.REMOTE_CLOSED) {
			scanResultText.setText(getActivity().getApplicationContext().getString(R.string.txt_scan_timeout));
			setNetworkButton.setVisibility(View.VISIBLE);
			Logger.logDebug("fu", "关闭手机遥控");
			// The retry runs half a second later on this fragment's handler, unless onPause
			// removes it first with removeCallbacks.
			if (!remoteClosed)
				handler.postDelayed(retryTask, 500L);
		}

	}

	@Override
	public void onPause() {
		// The pending retry is cancelled, so it does not run while the fragment is paused. (The
		// live watch service runs no scan of this page's own to stop.)
		handler.removeCallbacks(retryTask);
		super.onPause();
	}
}
