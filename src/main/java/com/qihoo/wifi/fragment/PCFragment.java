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

import com.qihoo.lumo.BaseApp;
import com.qihoo.wifi.R;
import com.qihoo.wifi.WiFiApplication;
import com.qihoo.wifi.activity.FrameActivity;

import java.util.ArrayList;

import unnamed.DirListAdapter;
import unnamed.DirListCallback;
import unnamed.HttpRequest;
import unnamed.LoginUtil;
import unnamed.PCClickListener;
import unnamed.PCDismissListener;
import unnamed.PCHeaderClickListener;
import unnamed.PCItemClickListener;
import unnamed.PCLoginClickListener;
import unnamed.ResponseCallback;
import unnamed.WifiInfoCallback;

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
	private ResponseCallback dirListCallback;
	private ResponseCallback wifiInfoCallback;
	private String currentDir;
	private TextView titleText;
	private String deviceName;
	private Dialog welcomeDialog;

	/**
	 * The fields are set in the constructor so the adapter, listeners and callbacks exist before
	 * onCreateView runs.
	 */
	public PCFragment() {
		dirItems = new ArrayList();
		currentDir = "";
		clickListener = new PCClickListener(this);
		itemClickListener = new PCItemClickListener(this);
		dirListCallback = new DirListCallback(this);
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
		// Starts with the list gone (8) and the loading layout visible (0).
		dirList.setVisibility(8);
		loadingIcon = rootView.findViewById(R.id.iconDownloading);
		cornerText = (TextView) rootView.findViewById(R.id.headerCornetText);
		loadingLayout = (LinearLayout) rootView.findViewById(R.id.data_loading);
		loadingLayout.setVisibility(0);
		adapter = new DirListAdapter(this, getActivity(), dirItems);
		dirList.setAdapter(adapter);
		rootView.findViewById(R.id.clipboard).setOnClickListener(clickListener);
		rootView.findViewById(R.id.bakeup).setOnClickListener(clickListener);
		rootView.findViewById(R.id.upload).setOnClickListener(clickListener);
		View header_corner = rootView.findViewById(R.id.headerRightCorner);
		header_corner.setVisibility(0);
		header_corner.setOnClickListener(clickListener);
		dirList.setOnItemClickListener(itemClickListener);
		titleText = (TextView) rootView.findViewById(R.id.headerTitle);
		dirTitleText = (TextView) rootView.findViewById(R.id.txtDirTitle);
		// Must run after titleText and dirTitleText are assigned. onResume calls it again, so on
		// first display it runs twice.
		updateTitle();
		((ImageView) rootView.findViewById(R.id.headerLeftBtn)).setOnClickListener(new PCHeaderClickListener(this));
		return rootView;
	}

	public static void refreshTitle(PCFragment fragment) {
		fragment.updateTitle();
	}

	private void updateTitle() {
		// Without a known PC name, generic titles are shown and wifi_info is requested.
		if (WiFiApplication.deviceInfo == null || WiFiApplication.deviceInfo.pcName == null) {
			titleText.setText((new StringBuilder()).append(getString(R.string.tab_computer)).toString());
			dirTitleText.setText((new StringBuilder("\u6211\u7684")).append(getString(R.string.txt_pc_dir)).toString());
			HttpRequest.send("/cgi/wifi_info.mo", wifiInfoCallback);
		} else {
			titleText.setText(WiFiApplication.deviceInfo.pcName);
			dirTitleText.setText((new StringBuilder(String.valueOf(WiFiApplication.deviceInfo.pcName))).append(getString(R.string.txt_pc_dir)).toString());
		}
		String currentIp = BaseApp.getInstance().publicIp;
		// wifi_info is also re-requested whenever the stored deviceName differs from the current
		// public IP. setDeviceName updates it.
		if (!deviceName.equals(currentIp))
			HttpRequest.send("/cgi/wifi_info.mo", wifiInfoCallback);
	}

	public void updateDownloadState() {
		// Assumes the host is a FrameActivity and that onCreateView has already set loadingIcon
		// and cornerText.
		if (((FrameActivity) getActivity()).hasDownloads()) {
			loadingIcon.setVisibility(0);
			cornerText.setText("\u4e0b\u8f7d\u4e2d");
		} else {
			loadingIcon.setVisibility(8);
			cornerText.setText("\u5df2\u4e0b\u8f7d");
		}
	}

	public static void setDeviceName(PCFragment fragment, String deviceName) {
		fragment.deviceName = deviceName;
	}

	@Override
	public void onResume() {
		updateTitle();
		updateDownloadState();
		HttpRequest.send("/cgi/dir_list.mo", dirListCallback);
		if (LoginUtil.needsLogin())
			showWelcomeDialog();
		super.onResume();
	}

	public static Dialog getWelcomeDialog(PCFragment fragment) {
		return fragment.welcomeDialog;
	}

	private void showWelcomeDialog() {
		// The dialog is built once and reused. The dismiss listener below is set again on every
		// show.
		if (welcomeDialog == null) {
			View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_pc_welcome, null);
			welcomeDialog = new Dialog(getActivity(), R.style.Dialog_Fullscreen);
			welcomeDialog.setContentView(dialogView);
			welcomeDialog.setCanceledOnTouchOutside(true);

			dialogView.findViewById(R.id.btn_login_pc).setOnClickListener(new PCLoginClickListener(this));
		}
		welcomeDialog.setOnDismissListener(new PCDismissListener(this));
		welcomeDialog.show();
	}
}
