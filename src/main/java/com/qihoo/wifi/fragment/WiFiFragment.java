/*
 * Shows the Wi-Fi status page: header title, up and down traffic, client count and a formatted
 * total with cost. onResume marks the fragment resumed, fills the page from cached LumoInfo when
 * WifiStateHelper reports state 2, switches between the devices button for admin and an
 * apply-admin button otherwise, and posts refreshTask; onPause clears the flag and removes the
 * task. The refresh task and the response callback reach back in through the static accessors,
 * refresh and applyWifiInfo, so the handler and the resumed flag are shared with them.
 */
package com.qihoo.wifi.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qihoo.wifi.R;
import com.qihoo.wifi.activity.FrameActivity;
import com.qihoo.wifi.activity.WelcomeActivity;
import com.qihoo.wifi.activity.WiFiClientsActivity;
import com.qihoo.wifi.lumo.Lumo;
import com.qihoo.wifi.lumo.LumoInfo;

import unnamed.HeaderUtil;
import unnamed.JsonCallback;
import unnamed.StringUtils;
import unnamed.VolleyRequests;
import unnamed.WatchServiceMgr;
import unnamed.WifiInfoResponseCallback;
import unnamed.WifiRefreshTask;
import unnamed.WifiState;
import unnamed.WifiStateHelper;

public class WiFiFragment extends Fragment implements View.OnClickListener {
	private TextView applyAdminButton;
	private TextView countText;
	private LinearLayout devicesLayout;
	private TextView downTrafficText;
	private Handler handler;
	private boolean online;
	private boolean resumed;
	private Runnable refreshTask;
	private View rootView;
	private JsonCallback wifiInfoCallback;
	private TextView titleText;
	private TextView totalText;
	private TextView upTrafficText;

	public WiFiFragment() {
		online = true;
		resumed = false;
		// new Handler() binds to the looper of the thread that builds the fragment, so posted
		// tasks run on that thread.
		handler = new Handler();
		refreshTask = new WifiRefreshTask(this);
		wifiInfoCallback = new WifiInfoResponseCallback(this);
	}

	// Accessors used by the refresh task and callback classes
	public static boolean isOnline(WiFiFragment fragment) {
		return fragment.online;
	}

	public static boolean isResumed(WiFiFragment fragment) {
		return fragment.resumed;
	}

	public static Handler getHandler(WiFiFragment fragment) {
		return fragment.handler;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.layout_wifi, null);
		View imgSign = rootView.findViewById(R.id.imgSign);
		Animation signAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.wifi_sign);
		signAnim.setInterpolator(new LinearInterpolator());
		imgSign.startAnimation(signAnim);
		imgSign.setVisibility(View.VISIBLE);
		HeaderUtil.init(rootView, "\u8fde\u63a5\u4e2d...", 20481);
		rootView.findViewById(R.id.headerLeftBtn).setOnClickListener(this);
		rootView.findViewById(R.id.btnDevices).setOnClickListener(this);

		titleText = (TextView) rootView.findViewById(R.id.headerTitle);
		upTrafficText = (TextView) rootView.findViewById(R.id.wifi_up_traffic);
		downTrafficText = (TextView) rootView.findViewById(R.id.wifi_down_traffic);
		totalText = (TextView) rootView.findViewById(R.id.wifi_total);
		countText = (TextView) rootView.findViewById(R.id.wifi_count);
		devicesLayout = (LinearLayout) rootView.findViewById(R.id.btnDevices);
		applyAdminButton = (TextView) rootView.findViewById(R.id.btn_apply_admin);
		applyAdminButton.setOnClickListener(this);
		// It stays hidden until updateView chooses from the admin state on resume.
		applyAdminButton.setVisibility(View.GONE);
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		resumed = true;

		// state is true only for WifiState.ADMIN and becomes the online flag that updateView
		// reads.
		boolean state = WatchServiceMgr.getInstance().getStateCode() == WifiState.ADMIN;
		if (WifiStateHelper.getState() == 2) {
			showWifiInfo(WatchServiceMgr.getInstance().getLumoInfo());
		}

		// After this step online always equals state; the check only skips a redundant write.
		if (state != online) {
			online = state;
		}
		updateView();

		// post queues refreshTask for the handler's next turn instead of running it inline;
		// onPause removes it again.
		handler.post(refreshTask);
	}

	private void updateView() {
		if (online) {
			devicesLayout.setVisibility(View.VISIBLE);
			applyAdminButton.setVisibility(View.GONE);
		} else {
			devicesLayout.setVisibility(View.GONE);
			applyAdminButton.setVisibility(View.VISIBLE);

			LumoInfo currentDevice = WatchServiceMgr.getInstance().getLumoInfo();
			if (currentDevice != null) {
				String downloads = StringUtils.formatSize(currentDevice.total);
				float cost = currentDevice.money;
				// A non-zero total with zero cost is shown as 0.01 so it does not read as free;
				// this local copy leaves the LumoInfo unchanged.
				if (cost == 0.0F && currentDevice.total > 0L)
					cost = 0.01F;

				SpannableString spanTotal = new SpannableString(getString(R.string.txt_wifi_expense, downloads, cost));
				// The 30dp span starts at index 5 and ends two characters before the end of the
				// formatted size: for a 6-character size it covers indices 5 to 8, leaving the
				// last two characters at normal size.
				spanTotal.setSpan(new AbsoluteSizeSpan(30, true), 5, (5 + downloads.length()) - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				totalText.setText(spanTotal);
				totalText.setVisibility(View.VISIBLE);
				titleText.setText(currentDevice.name);
			}
		}
	}

	@Override
	public void onPause() {
		resumed = false;
		handler.removeCallbacks(refreshTask);
		super.onPause();
	}

	public static Runnable getRefreshTask(WiFiFragment fragment) {
		return fragment.refreshTask;
	}

	public static void refresh(WiFiFragment fragment) {
		fragment.requestWifiInfo();
	}

	private void requestWifiInfo() {
		// Sent to the PC's api address; without a PC nothing is sent.
		Lumo lumo = WatchServiceMgr.getInstance().getLumo();
		if (lumo != null)
			VolleyRequests.sendRequest(lumo.api() + "/cgi/wifi_info.mo", wifiInfoCallback, getActivity());
	}

	public static void applyWifiInfo(WiFiFragment fragment, LumoInfo info) {
		fragment.showWifiInfo(info);
	}

	private void showWifiInfo(LumoInfo info) {
		// A null info leaves the page as it was.
		if (info == null)
			return;
		titleText.setText(info.name);

		upTrafficText.setText(StringUtils.formatSize(info.up));
		downTrafficText.setText(StringUtils.formatSize(info.down));
		countText.setText(String.valueOf(info.client));
		String totalFormat = StringUtils.formatSize(info.total);

		// This writes 0.01 back into the passed LumoInfo.
		if (info.money == 0.0F && info.total > 0L)
			info.money = 0.01F;

		SpannableString spanTotal = new SpannableString(getString(R.string.txt_wifi_expense, totalFormat, info.money));
		spanTotal.setSpan(new AbsoluteSizeSpan(30, true), 5, (5 + totalFormat.length()) - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		totalText.setText(spanTotal);
		totalText.setVisibility(View.VISIBLE);
		// This is the same view as devicesLayout, made visible whenever info arrives, whatever
		// updateView last set.
		rootView.findViewById(R.id.btnDevices).setVisibility(View.VISIBLE);
	}

	@Override
	public void onClick(View view) {
		// Each handled id returns at once; ids without a case do nothing.
		switch (view.getId()) {
		case R.id.headerLeftBtn: {
			((FrameActivity) getActivity()).toggleMenu();
			return;
		}
		case R.id.btnDevices: {
			WiFiClientsActivity.start(getActivity());
			return;
		}
		case R.id.btn_apply_admin: {
			WelcomeActivity.startApply(getActivity(), true);
			return;
		}
		default:
			break;
		}
	}
}
