/*
 * Lists the clients of the Wi-Fi network served by the connected PC device and refreshes that list
 * on a timer while the activity is in the foreground. onCreate builds the header, a blacklist
 * button shown only when the device reports the wifi block feature, and a swipe list whose
 * right-hand offset depends on the ratelimit feature. onResume closes the activity unless a device
 * is present, the watch service state code is 4 and the local IP is unchanged since onCreate. When
 * all three hold, it starts a single-thread scheduler, and onPause stops it. Helpers built with
 * this instance use the static accessors to read and update the list, adapter, client map and
 * views.
 */
package com.qihoo.wifi.activity;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.qihoo.wifi.R;
import com.qihoo.wifi.appkit.listview.swipelistview.SwipeListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import com.qihoo.wifi.lumo.Lumo;

import unnamed.ClientListCallback;
import unnamed.ClientsAdapter;
import unnamed.ClientsClickListener;
import unnamed.FrontClickHandler;
import unnamed.FrontClickListener;
import unnamed.JsonCallback;
import unnamed.Logger;
import unnamed.RefreshTask;
import unnamed.ScreenUtil;
import unnamed.SizeFormatter;
import unnamed.VolleyRequests;
import unnamed.WatchServiceMgr;
import unnamed.WifiUtils2;

public class WiFiClientsActivity extends BasePCActivity {

	private final static String tag = WiFiClientsActivity.class.getSimpleName();

	private SwipeListView listView = null;
	private ArrayList clients;
	private ClientsAdapter adapter;

	private TextView headerTitle;
	private Button blockButton;
	private View emptyView;
	private HashMap clientMap = new HashMap();

	private final int refreshInterval = 1000 * 10;
	/**
	 * Taken from the device's wifi ratelimit feature, and 0 when there is no device.
	 */
	int rateLimit = 0;
	/**
	 * Captured in onCreate. onResume compares against it to detect a change of address.
	 */
	private String localIp = null;

	private ScheduledExecutorService scheduler;

	
	private Runnable refreshTask = new RefreshTask(this);

	private View.OnClickListener clickListener = new ClientsClickListener(this);

	private JsonCallback requestCallback = new ClientListCallback(this);

	private FrontClickListener frontClickListener = new FrontClickHandler(this);

	public static String getTag() {
		return tag;
	}

	public static SwipeListView getListView(WiFiClientsActivity $this) {
		return $this.listView;
	}

	public static void setClients(WiFiClientsActivity $this, ArrayList clients) {
		$this.clients = clients;
	}

	public static ArrayList getClients(WiFiClientsActivity $this) {
		return $this.clients;
	}

	public static ClientsAdapter getAdapter(WiFiClientsActivity $this) {
		return $this.adapter;
	}
	
	public static TextView getHeaderTitle(WiFiClientsActivity $this) {
		return $this.headerTitle;
	}
	
	public static HashMap getClientMap(WiFiClientsActivity $this) {
		return $this.clientMap;
	}

	public static View getEmptyView(WiFiClientsActivity $this) {
		return $this.emptyView;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_wifi_devices);

		emptyView = findViewById(R.id.empty_loading);
		localIp = WifiUtils2.getIpAddress2(this);
		// 创建顶部的View
		headerTitle = (TextView) findViewById(R.id.headerLeft);
		headerTitle.setText(getString(R.string.title_wifi_clients));
		blockButton = (Button) findViewById(R.id.headerTextBtn);
		blockButton.setOnClickListener(clickListener);
		headerTitle.setOnClickListener(clickListener);

		boolean block;
		// 读取是否支持黑名单的功能
		Lumo device = getPcDevice();
		// The feature counts as enabled only when its value is exactly 1. With no device it is
		// off.
		block = (device == null ? 0
				: device.features("wifi").getValue("block").intValue()) == 1;
		if (block) {
			blockButton.setVisibility(View.VISIBLE);
		} else {
			blockButton.setVisibility(View.GONE);
		}
		blockButton.setText("黑名单");

		adapter = new ClientsAdapter(this);

		clients = new ArrayList();

		listView = (SwipeListView) findViewById(R.id.list);
		listView.setAdapter(adapter);
		// 前面的响应区域
		int mLeftPadding = ScreenUtil.getInstance().dpToPx(75);
		listView.setOffsetFire(mLeftPadding);
		// 后面的响应区域
		rateLimit = device == null ? 0
				: device.features("wifi").getValue("ratelimit").intValue();
		// Each back action reserves 75 dp, so with rate limiting two slots are taken from the
		// right edge. For example, on a 1080 px wide screen where 75 dp is 225 px, offsetLeft
		// becomes 1080 - 450 = 630 instead of 855.
		if (rateLimit > 0) {
			listView.setOffsetLeft(ScreenUtil.getInstance().getScreenWidth() - ScreenUtil.getInstance().dpToPx(75 * 2));
		} else {
			listView.setOffsetLeft(ScreenUtil.getInstance().getScreenWidth() - ScreenUtil.getInstance().dpToPx(75));
		}
		Logger.logDebug("adu", "rateLimit is " + rateLimit);
		listView.setFrontClickListener(frontClickListener);
	}

	@Override
	protected void onResume() {
		super.onResume();
		String newLocalIp = WifiUtils2.getIpAddress2(this);

		if (getPcDevice() == null) {
			finish();
			return;
		}

		if (WatchServiceMgr.getInstance().getStateCode() != 4) {
			finish();
			return;
		}

		// A local IP that differs from the one captured in onCreate closes the screen instead of
		// starting a refresh.
		if (!newLocalIp.equals(localIp)) {
			finish();
			return;
		}

		localIp = newLocalIp;
		startRefresh();
	}

	@Override
	protected void onPause() {
		stopRefresh();
		if (listView != null) {
			listView.resetItems();
		}
		super.onPause();
	}

	@Override
	public void finish() {
		super.finish();
		SizeFormatter.onActivityFinished(this);
	}

	public static void start(Context context) {
		Intent intent = new Intent();
		intent.setClass(context, WiFiClientsActivity.class);
		context.startActivity(intent);
		SizeFormatter.onActivityStarted(context);
	}

	public static void loadClients(WiFiClientsActivity $this) {
		$this.loadClients();
	}
	
	private void loadClients() {
		// The URL is built from the device's API base, and the response is handled by
		// requestCallback.
		VolleyRequests.sendRequest(getPcDevice().api() + "/cgi/wifi_client.mo",
				requestCallback, this);
	}

	private void startRefresh() {
		// The guard keeps at most one scheduler. The task runs at once and then every 5000 ms on
		// the pool's single thread, not the UI thread.
		if (scheduler == null) {
			scheduler = Executors.newScheduledThreadPool(1);
			scheduler.scheduleAtFixedRate(refreshTask, 0, 5 * 1000, TimeUnit.MILLISECONDS);
		}
	}

	private void stopRefresh() {
		if (scheduler != null) {
			// shutdownNow interrupts a running refresh and drops pending runs. Clearing the field
			// lets the next onResume build a new pool, because a shut-down executor cannot be
			// reused.
			scheduler.shutdownNow();
			scheduler = null;
		}
	}

	public static boolean isLocalIp(WiFiClientsActivity $this, String s) {
		return $this.isLocalIp(s);
	}
	
	private boolean isLocalIp(String s) {
		// Compares against the address read fresh from WifiManager, not against the localIp field.
		String devIP = getLocalIp(this);
		// Null or empty input on either side is never a match.
		if (s == null || devIP == null || "".equals(s) || "".equals(devIP))
			return false;
		Logger.logDebug("wifiClientsActivity", "checkClientCount devIP = " + devIP + " s = " + s);
		if (s.equals(devIP)) {
			return true;
		}
		return false;
	}

	private String getLocalIp(Context context) {
		WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);

		if (wifiManager.isWifiEnabled())
			return intToIp(wifiManager.getConnectionInfo().getIpAddress());
		else
			return "127.0.0.1";
	}

	private String intToIp(int i) {

		// WifiManager stores the first octet in the low byte, so the octets are read from the
		// least significant byte upward: 0x0101A8C0 becomes 192.168.1.1. Masking with 0xFF after
		// each shift drops the sign bits that >> brings in for the top octet.
		return new StringBuilder().append((i & 0xFF)).append(".").append(((i >> 8) & 0xFF)).append(".")
				.append(((i >> 16) & 0xFF)).append(".").append((i >> 24 & 0xFF)).toString();
	}
}
