/*
 * Scans for Wi-Fi networks and shows them a few at a time around a radar animation. Each onResume
 * reads the watch service state code and the force_scan argument, turns Wi-Fi on if needed and
 * starts a scan. handleScanResults feeds a result list to onScanResults, which stops the radar and
 * may close the activity; otherwise it can show a one-time tip popup and then renders a page.
 * buildAccessPoints turns the WifiManager scan list into sorted AccessPoint objects that carry
 * saved configs and the current connection. renderAccessPoints pages through the held list five at
 * a time, and clicking a point hands it to the host AccessPointActivity.
 */
package com.qihoo.wifi.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.qihoo.wifi.R;
import com.qihoo.wifi.activity.AccessPointActivity;
import com.qihoo.wifi.base.BaseFragment;
import com.qihoo.wifi.main.WifiApp;
import com.qihoo.wifi.model.AccessPoint;
import com.qihoo.wifi.view.AccessPointLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.ListMultiMap;
import unnamed.OnAccessPointClickListener;
import unnamed.PrefsHelper;
import unnamed.ScanAccessPointClickListener;
import unnamed.ScanAccessPointHandler;
import unnamed.ScanAccessPointItemListener;
import unnamed.ScanAccessPointLumoListener;
import unnamed.ScanAccessPointNetworkListener;
import unnamed.ScanAccessPointTouchListener;
import unnamed.StateListener;
import unnamed.StringUtils;
import unnamed.WatchListener;
import unnamed.WatchServiceMgr;

public class ScanAccessPointFragment extends BaseFragment {

    private static final String TAG = ScanAccessPointFragment.class.getSimpleName();
    /**
     * Number of points shown per page by renderAccessPoints.
     */
    private final static int LOAD_SIZE = 5;

    private ImageView radarOuter;
    private ImageView radarInner;
    private Animation outerAnimation;
    private Animation innerAnimation;
    private TextView statusText;
    private Button scanButton;
    private AccessPointLayout accessPointLayout;
    private PopupWindow tipPopup;
    private View emptyView;
    private WifiManager wifiManager;
    /**
     * Raw list of AccessPoint items; onScanResults replaces it only while it is null or empty, so
     * the first non-empty result list is kept.
     */
    private List accessPoints;
    /**
     * Start index of the next page; it grows by LOAD_SIZE on each render and wraps to 0 once it
     * reaches the list size.
     */
    private int renderedCount = 0;
    /**
     * True from startScan until showScanFinished; readable through isScanning.
     */
    private boolean scanning;
    /**
     * Copied from the force_scan argument on each resume; when true, a state code of 4 no longer
     * closes the activity after a scan.
     */
    private boolean forceScan;
    private boolean active;
    /**
     * When set, the next onScanResults closes the activity instead of rendering, then clears the
     * flag; onResume also resets it.
     */
    private boolean pendingFinish;
    private int connectState;

    private OnAccessPointClickListener itemClickListener = new ScanAccessPointItemListener(this);
    private Handler handler = new ScanAccessPointHandler(this);
    private View.OnClickListener clickListener = new ScanAccessPointClickListener(this);
    private WatchListener wifiStateListener = new ScanAccessPointNetworkListener(this);
    private StateListener eventListener = new ScanAccessPointLumoListener(this);

    /**
     * Static accessors give code outside the class access to private fields and methods; the
     * setters return the value they stored.
     */
    public static int setConnectState(ScanAccessPointFragment fragment, int connectState) {
        fragment.connectState = connectState;
        return connectState;
    }

    public static PopupWindow getTipPopup(ScanAccessPointFragment fragment) {
        return fragment.tipPopup;
    }

    public static void onAccessPointClick(ScanAccessPointFragment fragment, View view, AccessPoint point) {
        fragment.connectAccessPoint(view, point);
    }

    public static void handleScanResults(ScanAccessPointFragment fragment, List results) {
        fragment.onScanResults(results);
    }

    public static boolean setPendingFinish(ScanAccessPointFragment fragment, boolean pendingFinish) {
        fragment.pendingFinish = pendingFinish;
        return pendingFinish;
    }

    public static void hideTipPopup(ScanAccessPointFragment fragment) {
        fragment.dismissTipPopup();
    }

    public static boolean isScanning(ScanAccessPointFragment fragment) {
        return fragment.scanning;
    }

    public static void finishActivity(ScanAccessPointFragment fragment) {
        fragment.finishIfAdded();
    }

    public static void showNextAccessPoints(ScanAccessPointFragment fragment) {
        fragment.renderAccessPoints();
    }

    public static AccessPointLayout getAccessPointLayout(ScanAccessPointFragment fragment) {
        return fragment.accessPointLayout;
    }

    public static Handler getHandler(ScanAccessPointFragment fragment) {
        return fragment.handler;
    }

    public static List collectAccessPoints(ScanAccessPointFragment fragment) {
        return fragment.buildAccessPoints();
    }

    public static int getConnectState(ScanAccessPointFragment fragment) {
        return fragment.connectState;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Animations are loaded once here and reused by every startRadarAnimation.
        loadAnimations();
        active = true;
        WatchServiceMgr.getInstance().addStatusListener(wifiStateListener);
        WatchServiceMgr.getInstance().addScanListener(eventListener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        ViewGroup root = (ViewGroup) inflater.inflate(R.layout.fragment_scan, container, false);

        scanButton = (Button) root.findViewById(R.id.btn_scanning);
        scanButton.setOnClickListener(clickListener);
        radarOuter = (ImageView) root.findViewById(R.id.radar_outer);
        radarInner = (ImageView) root.findViewById(R.id.radar_inner);
        accessPointLayout = (AccessPointLayout) root.findViewById(R.id.accesspointlayout);
        accessPointLayout.setOnItemClickListener(itemClickListener);
        accessPointLayout.setOnTouchListener(new ScanAccessPointTouchListener(this));
        emptyView = root.findViewById(R.id.empty_layout);
        statusText = (TextView) root.findViewById(R.id.tv_status);
        statusText.setOnClickListener(clickListener);
        root.findViewById(R.id.btn_help).setOnClickListener(clickListener);
        return root;
    }

    @Override
    public void initData() {

    }

    @Override
    public void releaseData() {

    }

    @Override
    public void onUiVisible() {

    }

    @Override
    public void onUiInvisible() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        forceScan = false;
        active = false;
        // Clears the argument as well as the field; getArguments must be non-null here and in
        // onResume, so the fragment needs an arguments bundle.
        getArguments().putBoolean("force_scan", false);
        dismissTipPopup();
        WatchServiceMgr.getInstance().removeStatusListener(wifiStateListener);
        WatchServiceMgr.getInstance().removeScanListener(eventListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        connectState = WatchServiceMgr.getInstance().getStateCode();
        // Read on each resume, so the argument decides whether the state-4 auto-close is skipped.
        forceScan = getArguments().getBoolean("force_scan");
        pendingFinish = false;
        startScan();
    }

    @Override
    public void onStop() {
        super.onStop();
        stopRadarAnimation();
        // Drops pending messages 0 and 1 so neither is delivered while the fragment is stopped.
        handler.removeMessages(1);
        handler.removeMessages(0);
    }

    private void startScan() {
        startRadarAnimation();
        emptyView.setVisibility(View.GONE);
        scanButton.setText(R.string.status_scaning);
        scanButton.setVisibility(View.VISIBLE);
        Context context = WifiApp.getContext().getApplicationContext();
        // wifiManager is assigned here, and buildAccessPoints and getStatusMessage use it, so they
        // depend on startScan having run first.
        wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        if (wifiManager != null) {
            if (!wifiManager.isWifiEnabled()) {
                // Wi-Fi is switched on before scanning, and the scan request follows at once
                // without waiting for the radio to come up.
                wifiManager.setWifiEnabled(true);
            }
            wifiManager.startScan();
        }
        scanning = true;
    }

    private void showScanFinished() {
        stopRadarAnimation();
        emptyView.setVisibility(View.VISIBLE);
        // getText needs the fragment attached to an activity, so the button update is guarded by
        // isAdded.
        if (isAdded()) {
            scanButton.setVisibility(View.VISIBLE);
            scanButton.setText(getText(R.string.status_rescaning));
        }
        scanning = false;
    }

    private void startRadarAnimation() {
        outerAnimation.reset();
        radarOuter.setVisibility(View.VISIBLE);
        radarOuter.startAnimation(outerAnimation);
        innerAnimation.reset();
        radarInner.setVisibility(View.VISIBLE);
        radarInner.startAnimation(innerAnimation);
    }

    private void stopRadarAnimation() {
        outerAnimation.cancel();
        radarOuter.clearAnimation();
        radarOuter.setVisibility(View.GONE);
        innerAnimation.cancel();
        radarInner.clearAnimation();
        radarInner.setVisibility(View.GONE);
    }

    private void loadAnimations() {
        outerAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.wifi_spec_alpha);
        // Both rings use the same alpha animation for 2000 ms; the inner one starts 400 ms later
        // so the two pulse out of step.
        outerAnimation.setDuration(2000);
        innerAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.wifi_spec_alpha);
        innerAnimation.setDuration(2000);
        innerAnimation.setStartOffset(400);
    }

    private void connectAccessPoint(View view, AccessPoint point) {
        dismissTipPopup();
        AccessPointActivity activity = (AccessPointActivity) getActivity();
        // Passes the point to the host with code 2 and switches it to fragment 2; the host must be
        // an AccessPointActivity.
        activity.connectAccessPoint(2, point);
        activity.showFragment(2);
    }

    private List buildAccessPoints() {
        List<AccessPoint> accessPoints = new ArrayList<AccessPoint>();
        ListMultiMap accessPointsMap = new ListMultiMap(this, null);
        List<ScanResult> results = wifiManager.getScanResults();

        if (results != null) {
            for (ScanResult result : results) {
                Log.d(TAG, "constructScannedAccessPoints() called result = " + result);
                // Results with an empty SSID are skipped, so they never become points.
                if (!TextUtils.isEmpty(result.SSID)) {
                    AccessPoint point = new AccessPoint(result);
                    accessPoints.add(point);
                    // Points are also indexed by SSID because one SSID can appear in several
                    // results, for example two radios both named Cafe, and each of them later
                    // receives the same config and connection.
                    accessPointsMap.put(point.getSsid(), point);
                }
            }
        }
        // Saved configurations and the current connection reach the points of the same SSID.
        List<WifiConfiguration> configs = wifiManager.getConfiguredNetworks();
        if (configs != null) {
            for (WifiConfiguration config : configs) {
                // Saved SSIDs are stripped of quotes before lookup, so a saved entry for Cafe
                // matches every scan point named Cafe.
                List points = accessPointsMap.get(StringUtils.stripQuotes(config.SSID));
                for (int i = 0; points != null && i < points.size(); i++) {
                    ((AccessPoint) points.get(i)).setConfig(config);
                }
            }
        }
        WifiInfo info = wifiManager.getConnectionInfo();
        ConnectivityManager connectivity = (ConnectivityManager) WifiApp.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // Connection state is applied only when the Wi-Fi info, its SSID and the Wi-Fi NetworkInfo
        // all exist; every point with the connected SSID gets the same detailed state.
        if (info != null && info.getSSID() != null && network != null) {
            List points = accessPointsMap.get(StringUtils.stripQuotes(info.getSSID()));
            for (int i = 0; points != null && i < points.size(); i++) {
                ((AccessPoint) points.get(i)).setConnection(info, network.getDetailedState());
            }
        }
        // Sorted by AccessPoint's own compareTo, so the render order follows that ordering.
        Collections.sort(accessPoints);

        return accessPoints;
    }

    private void dismissTipPopup() {
        // A popup that exists but is not showing is kept and reused by getOrCreateTipPopup.
        if (tipPopup != null && tipPopup.isShowing()) {
            tipPopup.dismiss();
            tipPopup = null;
        }
    }

    private PopupWindow getOrCreateTipPopup() {
        if (tipPopup == null) {
            tipPopup = new PopupWindow(getActivity());
            TextView contentView = new TextView(getActivity());
            contentView.setText(getString(R.string.click_to_import_pass));
            contentView.setGravity(Gravity.CENTER);
            contentView.setBackgroundResource(R.drawable.popup_tip_bg);
            // ARGB 0x80000000 is black at about half opacity.
            contentView.setTextColor(0x80000000);
            contentView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            tipPopup.setContentView(contentView);
            // -2 is WRAP_CONTENT, for both width and height.
            tipPopup.setWindowLayoutMode(-2, -2);
            tipPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return tipPopup;
    }

    private void onScanResults(List results) {
        showScanFinished();
        // Example: if the first results held 12 points, a later call with 3 results keeps the 12,
        // because the list is replaced only while empty.
        if (accessPoints == null || accessPoints.size() <= 0) {
            accessPoints = results;
        }
        if (pendingFinish) {
            finishIfAdded();
            pendingFinish = false;
            return;
        }
        // State 4 without force_scan shows a long toast and closes the activity without rendering.
        if (connectState == 4 && !forceScan) {
            Toast.makeText(getActivity(), "已经连接成功！", Toast.LENGTH_LONG).show();
            finishIfAdded();
        } else {
            // The tip shows only while the wifi_tips preference is true (it defaults to true) and
            // the preference is switched off right after, so later scans skip it; active is
            // cleared, and message 1 is posted 2000 ms later after any earlier one is removed.
            if (PrefsHelper.instance.getBoolean2("wifi_tips", true)) {
                int verticalOffset = TypedValue.complexToDimensionPixelOffset(6, getResources().getDisplayMetrics());
                getOrCreateTipPopup().showAsDropDown(getActivity().findViewById(2131231186), 0, verticalOffset);
                PrefsHelper.instance.putBoolean2("wifi_tips", false);
                active = false;
                handler.removeMessages(1);
                handler.sendEmptyMessageDelayed(1, 2000);
            }
            renderAccessPoints();
        }
    }

    private void renderAccessPoints() {
        if (accessPoints != null && accessPoints.size() > 0) {
            accessPointLayout.setVisibility(View.VISIBLE);
            accessPointLayout.recycleViews();
            // Paging example with 12 points: calls show 0 to 4, then 5 to 9, then 10 and 11 with
            // renderedCount becoming 15; the next call sees 15 >= 12, resets to 0 and shows 0 to 4
            // again.
            if (renderedCount >= accessPoints.size()) {
                renderedCount = 0;
            }
            for (int i = renderedCount; i < accessPoints.size() && i < renderedCount + LOAD_SIZE; i++) {
                accessPointLayout.addAccessPoint((AccessPoint) accessPoints.get(i));
            }
            renderedCount += LOAD_SIZE;
            animateChildren(accessPointLayout);
            emptyView.setVisibility(View.GONE);
        } else {
            // With no points, the status text shows the connection message instead of the point
            // layout.
            statusText.setText(getStatusMessage());
        }
    }

    private void finishIfAdded() {
        // Message 0 is dropped first so it cannot fire after finish is requested; finish is
        // skipped while the fragment is detached.
        handler.removeMessages(0);
        if (isAdded()) {
            getActivity().finish();
        }
    }

    private String getStatusMessage() {
        WifiInfo info = wifiManager.getConnectionInfo();
        boolean connected = false;
        if (info != null) {
            // The connection is judged from the supplicant state mapped to a detailed state, and
            // only CONNECTED counts; otherwise a fixed not-connected text fills the format string
            // in place of the SSID.
            connected = WifiInfo.getDetailedStateOf(info.getSupplicantState()) == NetworkInfo.DetailedState.CONNECTED;
        }
        return getResources().getString(2131296495, connected ? info.getSSID() : "未连接");
    }

    private void animateChildren(AccessPointLayout accessPointLayout) {
        for (int i = 0; i < accessPointLayout.getChildCount(); i++) {
            View child = accessPointLayout.getChildAt(i);
            Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.wifi_list_item);
            // Children animate one after another 80 ms apart, so with five children the starts are
            // 0, 80, 160, 240 and 320 ms.
            int offset = i * 80;
            animation.setStartOffset(offset);
            child.startAnimation(animation);
        }
    }
}
