/*
 * Shows the file tree of a connected PC. Each onResume refreshes the header title and the download
 * indicator, requests the root directory listing and, while login is needed, shows a full-screen
 * welcome dialog. Listener and callback objects built in the constructor do the remaining work
 * through the static accessors, which hand out the list, its items, the adapter, the current
 * directory and the loading layout. Requests go to the PC's api address only when the watch
 * service has a Lumo; otherwise nothing is sent. The directory list starts hidden behind the
 * loading layout, and nothing in this class shows it again.
 */
package com.qihoo.wifi.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.qihoo.wifi.R;
import com.qihoo.wifi.activity.FrameActivity;
import com.qihoo.wifi.lumo.Lumo;
import com.qihoo.wifi.lumo.LumoInfo;

import java.util.ArrayList;

import unnamed.DirListAdapter;
import unnamed.JsonCallback;
import unnamed.LoginUtil;
import unnamed.PCClickListener;
import unnamed.PCDirListCallback;
import unnamed.PCDismissListener;
import unnamed.PCHeaderClickListener;
import unnamed.PCItemClickListener;
import unnamed.PCLoginClickListener;
import unnamed.VolleyRequests;
import unnamed.WatchServiceMgr;
import unnamed.WifiInfoCallback;
import unnamed.WifiUtils2;

public class PCFragment extends Fragment {
	private DirListAdapter adapter;
	private TextView cornerText;
	private ArrayList dirItems;
	private ListView dirList;
	private TextView dirTitleText;
	private View loadingIcon;
	private LinearLayout loadingLayout;
	View.OnClickListener clickListener;
	private AdapterView.OnItemClickListener itemClickListener;
	private JsonCallback dirListCallback;
	private JsonCallback wifiInfoCallback;
	private String currentDir;
	private TextView titleText;
	private String deviceName;
	private Dialog welcomeDialog;

	/**
	 * dirItems is created here because onCreateView hands it to the adapter; currentDir and
	 * deviceName start as empty strings rather than null, so the equals check in updateTitle
	 * cannot throw.
	 */
	public PCFragment() {
		dirItems = new ArrayList();
		currentDir = "";
		clickListener = new PCClickListener(this);
		itemClickListener = new PCItemClickListener(this);
		dirListCallback = new PCDirListCallback(this);
		wifiInfoCallback = new WifiInfoCallback(this);
		deviceName = "";
	}

	// Accessors used by the listener, callback and adapter classes
	public static ListView getDirList(PCFragment fragment) {
		return fragment.dirList;
	}

	public static void setDirItems(PCFragment fragment, ArrayList dirItems) {
		fragment.dirItems = dirItems;
	}

	public static ArrayList getDirItems(PCFragment fragment) {
		return fragment.dirItems;
	}

	public static DirListAdapter getAdapter(PCFragment fragment) {
		return fragment.adapter;
	}

	public static String getCurrentDir(PCFragment fragment) {
		return fragment.currentDir;
	}

	public static void setCurrentDir(PCFragment fragment, String currentDir) {
		fragment.currentDir = currentDir;
	}

	public static LinearLayout getLoadingLayout(PCFragment fragment) {
		return fragment.loadingLayout;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.layout_computer, null);
		dirList = (ListView) rootView.findViewById(R.id.pc_dir_list);
		dirList.setVisibility(View.GONE);
		loadingIcon = rootView.findViewById(R.id.iconDownloading);
		cornerText = (TextView) rootView.findViewById(R.id.headerCornetText);
		loadingLayout = (LinearLayout) rootView.findViewById(R.id.data_loading);
		// The list stays GONE and the loading layout VISIBLE until code holding getDirList and
		// getLoadingLayout switches them.
		loadingLayout.setVisibility(View.VISIBLE);
		adapter = new DirListAdapter(this, getActivity(), dirItems);
		dirList.setAdapter(adapter);
		rootView.findViewById(R.id.clipboard).setOnClickListener(clickListener);
		rootView.findViewById(R.id.bakeup).setOnClickListener(clickListener);
		rootView.findViewById(R.id.upload).setOnClickListener(clickListener);
		View header_corner = rootView.findViewById(R.id.headerRightCorner);
		header_corner.setVisibility(View.VISIBLE);
		header_corner.setOnClickListener(clickListener);
		dirList.setOnItemClickListener(itemClickListener);
		titleText = (TextView) rootView.findViewById(R.id.headerTitle);
		dirTitleText = (TextView) rootView.findViewById(R.id.txtDirTitle);
		// updateTitle writes to titleText and dirTitleText, so it has to run after both are looked
		// up.
		updateTitle();
		((ImageView) rootView.findViewById(R.id.headerLeftBtn)).setOnClickListener(new PCHeaderClickListener(this));
		return rootView;
	}

	public static void refreshTitle(PCFragment fragment) {
		fragment.updateTitle();
	}

	/**
	 * Without device info or a PC name, both titles fall back to string resources and a wifi_info
	 * request is sent to fetch the info; with a name, the header shows it and the directory title
	 * is that name followed by the txt_pc_dir string.
	 */
	private void updateTitle() {
		LumoInfo deviceInfo = WatchServiceMgr.getInstance().getLumoInfo();
		if (deviceInfo == null || deviceInfo.pcname == null) {
			titleText.setText((new StringBuilder()).append(getString(R.string.tab_computer)).toString());
			dirTitleText.setText((new StringBuilder("\u6211\u7684")).append(getString(R.string.txt_pc_dir)).toString());
			sendRequest("/cgi/wifi_info.mo", wifiInfoCallback);
		} else {
			titleText.setText(deviceInfo.pcname);
			dirTitleText.setText((new StringBuilder(String.valueOf(deviceInfo.pcname))).append(getString(R.string.txt_pc_dir)).toString());
		}
		// A wifi_info request is also sent whenever the stored deviceName differs from the IP that
		// WifiUtils2 reports, for example while deviceName is still the initial empty string.
		String currentIp = WifiUtils2.getIpAddress2(getActivity());
		if (!deviceName.equals(currentIp))
			sendRequest("/cgi/wifi_info.mo", wifiInfoCallback);
	}

	/**
	 * Casts the host activity to FrameActivity, so this fragment only works inside that activity;
	 * the loading icon and corner text follow whether it reports downloads.
	 */
	public void updateDownloadState() {
		if (((FrameActivity) getActivity()).hasDownloads()) {
			loadingIcon.setVisibility(View.VISIBLE);
			cornerText.setText("\u4e0b\u8f7d\u4e2d");
		} else {
			loadingIcon.setVisibility(View.GONE);
			cornerText.setText("\u5df2\u4e0b\u8f7d");
		}
	}

	/** Sends a request to the PC's HTTP API (path relative to its api address); without a PC nothing is sent. */
	private void sendRequest(String path, JsonCallback callback) {
		Lumo lumo = WatchServiceMgr.getInstance().getLumo();
		if (lumo != null) {
			VolleyRequests.sendRequest(lumo.api() + path, callback, getActivity());
		}
	}

	public static void setDeviceName(PCFragment fragment, String deviceName) {
		fragment.deviceName = deviceName;
	}

	@Override
	public void onResume() {
		updateTitle();
		updateDownloadState();
		// The name parameter is the URL-encoded "/", so every resume requests the root listing
		// whatever currentDir holds.
		sendRequest("/cgi/dir_list.mo?name=%2F", dirListCallback);
		if (LoginUtil.needsLogin())
			showWelcomeDialog();
		super.onResume();
	}

	public static Dialog getWelcomeDialog(PCFragment fragment) {
		return fragment.welcomeDialog;
	}

	private void showWelcomeDialog() {
		// The dialog and its view are built once and reused, while a new PCDismissListener is set
		// before every show.
		if (welcomeDialog == null) {
			View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_pc_welcome, null);
			welcomeDialog = new Dialog(getActivity(), R.style.Dialog_Fullscreen);
			welcomeDialog.setContentView(dialogView);
			// Touching outside dismisses the dialog, which triggers the dismiss listener set
			// below.
			welcomeDialog.setCanceledOnTouchOutside(true);

			dialogView.findViewById(R.id.btn_login_pc).setOnClickListener(new PCLoginClickListener(this));
		}
		welcomeDialog.setOnDismissListener(new PCDismissListener(this));
		welcomeDialog.show();
	}
}
