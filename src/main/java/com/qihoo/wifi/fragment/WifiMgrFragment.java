/*
 * Shows the current Wi-Fi connection in a header and, below it, either a device list or an empty
 * panel with a hint and action button. onCreate builds the presenter around an observer that holds
 * this fragment, and onCreateView inflates and wires the views before starting the presenter.
 * initData sizes the empty panel to the space under the header and shows the state code from
 * WatchServiceMgr. updateState first rewrites the header from the live Wi-Fi connection, then
 * picks the content area from the code. The static helpers let the observer and the click
 * listeners, which each receive this fragment, reach its private views and methods.
 */
package com.qihoo.wifi.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qihoo.wifi.R;
import com.qihoo.wifi.base.BaseFragment;
import com.qihoo.wifi.view.WifiFragmentNestedScrollView;
import com.qihoo360.mobilesafe.common.ui.btn.CommonButton;
import com.qihoo360.mobilesafe.opti.utils.QDASUtils;

import unnamed.WifiMgrConnectClickListener;
import unnamed.WifiMgrDataObserver;
import unnamed.WifiMgrRefreshClickListener;
import unnamed.WifiOptClickListener;
import unnamed.DeviceListAdapter;
import unnamed.WatchServiceMgr;
import unnamed.SelectionController;
import unnamed.CopyCallback;
import unnamed.WifiDevicePresenter;
import unnamed.WifiUtils2;
import unnamed.CommonUtils;

public class WifiMgrFragment extends BaseFragment {
	private WifiFragmentNestedScrollView scrollView;
	private View topView;
	private View headerView;
	private TextView ssidText;
	private TextView hintText;
	private Button connectButton;
	private View emptyView;
	private TextView emptyHintText;
	private CommonButton actionButton;
	private RecyclerView deviceList;
	private DeviceListAdapter deviceAdapter;
	private SelectionController presenter;

	/**
	 * Created during construction, before onCreate, so it already exists when the presenter is
	 * built from it.
	 */
	private CopyCallback presenterListener = new WifiMgrDataObserver(this);

	/** Shows the header and content for this connection state (for the presenter's observer). */
	public static void applyState(WifiMgrFragment fragment, int clientCount) {
		fragment.updateState(clientCount);
	}

	/** Shows the empty hint without the action button. */
	public static void applyEmptyHint(WifiMgrFragment fragment) {
		fragment.showEmptyHint();
	}

	/** Sets one compound drawable of view (-1 clears them). */
	public static void applyCompoundDrawable(WifiMgrFragment fragment, TextView view, int resId, int direction) {
		fragment.setCompoundDrawable(view, resId, direction);
	}

	/**
	 * These static getters expose private fields to classes holding this fragment; the views stay
	 * null until onCreateView has run, and the presenter until onCreate.
	 */
	public static RecyclerView getDeviceList(WifiMgrFragment fragment) {
		return fragment.deviceList;
	}

	public static View getEmptyView(WifiMgrFragment fragment) {
		return fragment.emptyView;
	}

	public static CommonButton getActionButton(WifiMgrFragment fragment) {
		return fragment.actionButton;
	}

	public static TextView getEmptyHintText(WifiMgrFragment fragment) {
		return fragment.emptyHintText;
	}

	public static Button getConnectButton(WifiMgrFragment fragment) {
		return fragment.connectButton;
	}

	public static WifiFragmentNestedScrollView getScrollView(WifiMgrFragment fragment) {
		return fragment.scrollView;
	}

	public static DeviceListAdapter getDeviceAdapter(WifiMgrFragment fragment) {
		return fragment.deviceAdapter;
	}

	public static SelectionController getPresenter(WifiMgrFragment fragment) {
		return fragment.presenter;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Built here so it exists before onCreateView calls startSelection on it.
		presenter = new WifiDevicePresenter(getActivity(), presenterListener);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ViewGroup view;
		view = (ViewGroup) inflater.inflate(R.layout.wifi_mgr_fragment, container, false);

		scrollView = (WifiFragmentNestedScrollView) view.findViewById(R.id.scroll_view);
		topView = view.findViewById(R.id.top_view);
		headerView = view.findViewById(R.id.header_view);
		ssidText = (TextView) view.findViewById(R.id.ssid_name);
		hintText = (TextView) view.findViewById(R.id.help_hint);
		connectButton = (Button) view.findViewById(R.id.btn_optimal);
		deviceAdapter = new DeviceListAdapter(this, getActivity(), null);
		// Vertical, non-reversed list; auto-measure lets the RecyclerView size itself from its
		// children.
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
		linearLayoutManager.setSmoothScrollbarEnabled(true);
		linearLayoutManager.setAutoMeasureEnabled(true);
		deviceList = (RecyclerView) view.findViewById(R.id.recycler_device_list);
		deviceList.setLayoutManager(linearLayoutManager);
		deviceList.setAdapter(deviceAdapter);
		deviceList.setHasFixedSize(true);
		emptyView = view.findViewById(R.id.empty_view);
		emptyHintText = (TextView) view.findViewById(R.id.empty_hint_text);
		actionButton = (CommonButton) view.findViewById(R.id.empty_action_button);
		// The corner radius is 3 dp converted to pixels for this screen's density.
		actionButton.setRoundRadius(CommonUtils.dp2px(getActivity(), 3.0F));

		// Paired with finishSelection in onDestroyView.
		presenter.startSelection();

		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		presenter.finishSelection();
	}

	@Override
	public void initData() {
		// Heights are read from laid-out views; before layout getHeight returns 0. Example: a top
		// view of 800 px and a header of 300 px give an empty panel 500 px tall placed 300 px
		// down, and 300 becomes the initial scroll offset.
		int topViewHeight = headerView.getHeight();
		int realTallHeight = topView.getHeight() - topViewHeight;

		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) emptyView.getLayoutParams();
		layoutParams.setMargins(0, topViewHeight, 0, 0);
		layoutParams.height = realTallHeight;
		emptyView.setLayoutParams(layoutParams);

		scrollView.setInitScrollY(topViewHeight);
		scrollView.setChildRecycle(deviceList);
		scrollView.setVisibility(View.VISIBLE);
		// Shows the state code currently held by the WatchServiceMgr singleton, then asks the
		// presenter to select everything; releaseData clears that selection later.
		updateState(WatchServiceMgr.getInstance().getStateCode());
		presenter.selectAll();
	}

	@Override
	public void releaseData() {
		presenter.clearSelection();
	}

	/**
	 * Nothing happens on visibility changes; setup and release run in initData and releaseData.
	 */
	@Override
	public void onUiVisible() {

	}

	@Override
	public void onUiInvisible() {

	}

	// direction: 0 left, 1 top, 2 right, 3 bottom
	private void setCompoundDrawable(TextView view, int resId, int direction) {
		// A resId of -1 means no drawable. The bounds are set to the drawable's minimum size
		// because setCompoundDrawables draws with whatever bounds the drawable already has.
		Drawable left = null;
		if (resId != -1) {
			left = getResources().getDrawable(resId);
			left.setBounds(0, 0, left.getMinimumWidth(), left.getMinimumHeight());
		}
		// Each case sets all four positions, so any drawables already on the other sides are
		// removed. A direction outside 0 to 3 leaves the view unchanged.
		switch (direction) {
		case 0:
			view.setCompoundDrawables(left, null, null, null);
			break;
		case 1:
			view.setCompoundDrawables(null, left, null, null);
			break;
		case 2:
			view.setCompoundDrawables(null, null, left, null);
			break;
		case 3:
			view.setCompoundDrawables(null, null, null, left);
			break;
		}
	}

	/**
	 * The header is refreshed before the content area, and each step checks the Wi-Fi connection
	 * on its own.
	 */
	private void updateState(int clientCount) {
		refreshNetworkStatus();
		showContentState(clientCount);
	}

	private void refreshNetworkStatus() {
		// The header text, icon and button listener all change together with the connection, so
		// the button opens network optimization only while connected.
		if (WifiUtils2.isWifiConnected(getActivity())) {
			String ssid = WifiUtils2.getSsid(getActivity());
			// An empty or null SSID falls back to the same string that the hint line uses.
			if (!TextUtils.isEmpty(ssid))
				ssidText.setText(ssid);
			else
				ssidText.setText(getString(R.string.wifimgr_hotspot_have_open));

			hintText.setText(getString(R.string.wifimgr_hotspot_have_open));
			setCompoundDrawable(hintText, R.drawable.wifimgr_hotspot_open, 0);
			connectButton.setText(R.string.optimal_networks);
			connectButton.setOnClickListener(optiClickListener);
			// Each branch reports which header variant was shown.
			QDASUtils.report(getActivity(), QDASUtils.FUNC_LIST.SHOW_NET_OPTI.value);
		} else {
			ssidText.setText(getString(R.string.wifimgr_hotspot_have_close));
			hintText.setText(getString(R.string.wifimgr_hotspot_have_close_hint));
			setCompoundDrawable(hintText, R.drawable.wifimgr_hotspot_close, 0);
			connectButton.setText(R.string.wifimgr_hotspot_open);
			connectButton.setOnClickListener(connectClickListener);
			QDASUtils.report(getActivity(), QDASUtils.FUNC_LIST.SHOW_CONNECT_WIFI.value);
		}
	}

	private void showContentState(int clientCount) {
		// While connected, only codes 0, 2 and 4 change the content area; any other code leaves
		// the previous list or panel as it was.
		if(WifiUtils2.isWifiConnected(getActivity())) {
			switch (clientCount) {
			case 0:
				deviceList.setVisibility(View.GONE);
				emptyView.setVisibility(View.VISIBLE);
				emptyHintText.setVisibility(View.VISIBLE);
				emptyHintText.setText(R.string.wifimgr_hotspot_empty);
				actionButton.setVisibility(View.VISIBLE);
				actionButton.setText(R.string.hotspot_settings);
				actionButton.setOnClickListener(connectClickListener);
				QDASUtils.report(getActivity(), QDASUtils.FUNC_LIST.SHOW_NO_DEVICE.value);
				break;
			// The hint text and action button are left as they were, because the empty panel
			// holding them is hidden.
			case 4:
				emptyView.setVisibility(View.GONE);
				deviceList.setVisibility(View.VISIBLE);
				break;
			case 2:
				deviceList.setVisibility(View.GONE);
				emptyView.setVisibility(View.VISIBLE);
				actionButton.setVisibility(View.VISIBLE);
				actionButton.setText(R.string.empty_not_connected_to_device);
				actionButton.setOnClickListener(toConnectClickListener);
				emptyHintText.setVisibility(View.VISIBLE);
				emptyHintText.setText(R.string.wifimgr_hotspot_closed);
				QDASUtils.report(getActivity(), QDASUtils.FUNC_LIST.SHOW_TO_CONNECT.value);
				break;
			}
		} else {
			// Without Wi-Fi the panel matches code 0 whatever code is passed in, but no event is
			// reported.
			deviceList.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
			emptyHintText.setVisibility(View.VISIBLE);
			emptyHintText.setText(R.string.wifimgr_hotspot_empty);
			actionButton.setVisibility(View.VISIBLE);
			actionButton.setText(R.string.hotspot_settings);
			actionButton.setOnClickListener(connectClickListener);
		}

	}

	/**
	 * Unlike the other empty states, this one hides the action button and leaves only the hint
	 * text.
	 */
	private void showEmptyHint() {
		deviceList.setVisibility(View.GONE);
		emptyView.setVisibility(View.VISIBLE);
		actionButton.setVisibility(View.GONE);
		emptyHintText.setVisibility(View.VISIBLE);
		emptyHintText.setText(R.string.wifimgr_empty_hint);
	}

	/**
	 * These are field initializers, so all three listeners exist before any lifecycle method runs,
	 * even though they are declared last. connectClickListener is shared by the header button and
	 * the empty panel's settings button.
	 */
	private View.OnClickListener optiClickListener = new WifiOptClickListener(WifiMgrFragment.this);
	private View.OnClickListener connectClickListener = new WifiMgrConnectClickListener(WifiMgrFragment.this);
	private View.OnClickListener toConnectClickListener = new WifiMgrRefreshClickListener(WifiMgrFragment.this);
}
