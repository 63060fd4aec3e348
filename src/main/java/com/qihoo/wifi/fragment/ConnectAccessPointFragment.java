/*
 * Drives the screen for joining one chosen access point. The host passes the point in through
 * setAccessPoint, onCreateView works out whether it is open, and every onResume reads the watch
 * service's state code and calls refreshState to choose which views show. When the point is not
 * yet connected, connectNetwork builds a WifiConfiguration from the point and the typed password.
 * It then reuses, replaces or adds the saved network through WifiManager, and on success shows the
 * loading view and posts a delayed message. Listener objects registered with WatchServiceMgr in
 * onCreate and removed in onDestroy, plus the click listener and handler, are all built around
 * this fragment and reach its private state through the static accessors.
 */
package com.qihoo.wifi.fragment;

import android.content.Context;
import android.net.NetworkInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.qihoo.wifi.R;
import com.qihoo.wifi.activity.AccessPointActivity;
import com.qihoo.wifi.appkit.view.Loading;
import com.qihoo.wifi.base.BaseFragment;
import com.qihoo.wifi.main.WifiApp;
import com.qihoo.wifi.model.AccessPoint;
import com.qihoo360.mobilesafe.common.ui.ripple.CommonRippleButton;

import java.util.List;

import unnamed.CommonUtils;
import unnamed.ConnectAccessPointClickListener;
import unnamed.ConnectHandler;
import unnamed.ConnectWifiStateListener;
import unnamed.LoadingDialog2;
import unnamed.LumoStateListener;
import unnamed.StateListener;
import unnamed.StringUtils;
import unnamed.WatchListener;
import unnamed.WatchServiceMgr;

public class ConnectAccessPointFragment extends BaseFragment {

    private static final String TAG = ConnectAccessPointFragment.class.getSimpleName();

    /**
     * Built with this fragment; connectNetwork posts message 0 to it 20 seconds after a successful
     * enable, and getHandler exposes it to outside code.
     */
    private Handler handler = new ConnectHandler(this);
    private AccessPoint accessPoint;

    private CommonRippleButton actionButton;
    private Button connectButton;
    private Button forgetButton;
    private TextView helpText;
    private Loading loadingView;
    private TextView ssidView;
    private EditText passwordEdit;
    /**
     * Set only in onCreateView from the point's security type; stays false when no point was set
     * before the view was created, which makes refreshState treat the network as secured.
     */
    private boolean isOpen = false;
    /**
     * State code read from WatchServiceMgr in onResume or written through setConnectState;
     * refreshState branches on the values 0 to 4.
     */
    private int connectState;
    private View.OnClickListener clickListener = new ConnectAccessPointClickListener(this);
    private LoadingDialog2 connectDialog;
    private WatchListener wifiStateListener = new ConnectWifiStateListener(this);
    /**
     * When true, connectNetwork deletes an existing saved network for the SSID and re-adds it from
     * the typed password instead of just enabling the saved one.
     */
    private boolean forceRemove = false;
    private StateListener connectEventListener = new LumoStateListener(this);

    /**
     * These static accessors let the listener, handler and other outside code read or write
     * private fields; each setter returns the value it stored.
     */
    public static int setConnectState(ConnectAccessPointFragment fragment, int connectState) {
        fragment.connectState = connectState;
        return connectState;
    }

    public static LoadingDialog2 setConnectDialog(ConnectAccessPointFragment fragment, LoadingDialog2 connectDialog) {
        fragment.connectDialog = connectDialog;
        return connectDialog;
    }

    public static void connect(ConnectAccessPointFragment fragment) {
        fragment.connectNetwork();
    }

    public static boolean setForceRemove(ConnectAccessPointFragment fragment, boolean forceRemove) {
        fragment.forceRemove = forceRemove;
        return forceRemove;
    }

    public static EditText getPasswordEdit(ConnectAccessPointFragment fragment) {
        return fragment.passwordEdit;
    }

    public static LoadingDialog2 getConnectDialog(ConnectAccessPointFragment fragment) {
        return fragment.connectDialog;
    }

    public static Handler getHandler(ConnectAccessPointFragment fragment) {
        return fragment.handler;
    }

    public static void hideViews(ConnectAccessPointFragment fragment) {
        fragment.hideInputViews();
    }

    public static Button getConnectButton(ConnectAccessPointFragment fragment) {
        return fragment.connectButton;
    }

    public static Button getForgetButton(ConnectAccessPointFragment fragment) {
        return fragment.forgetButton;
    }

    public static void showKeyboard(ConnectAccessPointFragment fragment) {
        fragment.showSoftInput();
    }

    public static Loading getLoadingView(ConnectAccessPointFragment fragment) {
        return fragment.loadingView;
    }

    public static String getLogTag() {
        return TAG;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and removed in onDestroy, so both listeners stay attached for the whole
        // fragment lifetime, not only while it is visible.
        WatchServiceMgr.getInstance().addStatusListener(wifiStateListener);
        WatchServiceMgr.getInstance().addScanListener(connectEventListener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        ViewGroup root = (ViewGroup) inflater.inflate(R.layout.fragment_connect_lumo, container, false);
        ssidView = (TextView) root.findViewById(R.id.tv_ssid);
        passwordEdit = (EditText) root.findViewById(R.id.et_password);
        connectButton = (Button) root.findViewById(R.id.btn_connect_disconlink);
        connectButton.setOnClickListener(clickListener);
        forgetButton = (Button) root.findViewById(R.id.btn_forget);
        forgetButton.setOnClickListener(clickListener);
        actionButton = (CommonRippleButton) root.findViewById(R.id.rbtn_connect);
        actionButton.setOnClickListener(clickListener);
        // Corner radius is 18 dp converted to pixels for the current screen density.
        actionButton.setRoundRadius(CommonUtils.dp2px(getActivity().getApplicationContext(), 18f));
        helpText = (TextView) root.findViewById(R.id.btn_undsk);
        helpText.setText(Html.fromHtml(getString(R.string.connect_desktop_app)));
        helpText.setOnClickListener(clickListener);
        loadingView = (Loading) root.findViewById(R.id.loading);

        // Only security type 0 counts as open; types 1 to 3 set isOpen false, and any other type
        // leaves the previous value, false by default.
        if (accessPoint != null) {
            switch (accessPoint.getSecurityType()) {
                case 0:
                    isOpen = true;
                    break;
                case 1:
                    isOpen = false;
                    break;
                case 2:
                    isOpen = false;
                    break;
                case 3:
                    isOpen = false;
                    break;
            }
        }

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
    public void onResume() {
        super.onResume();
        // The state must be read before refreshState, which branches on it; the password field is
        // cleared afterwards so it starts empty on each resume.
        connectState = WatchServiceMgr.getInstance().getStateCode();
        refreshState();
        passwordEdit.setText("");
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        WatchServiceMgr.getInstance().removeStatusListener(wifiStateListener);
        WatchServiceMgr.getInstance().removeScanListener(connectEventListener);
    }

    private void connectNetwork() {

        Context context = WifiApp.getContext().getApplicationContext();
        WifiManager mWifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        // A null config means a security type other than 0, 1 or 2, and that is reported as a
        // failed connect.
        WifiConfiguration wifiConfig = buildWifiConfiguration();
        if (wifiConfig == null) {
            showConnectFailed();
            return;
        }

        boolean result = false;
        // Lookup uses the SSID exactly as buildWifiConfiguration formatted it.
        WifiConfiguration existed = findConfiguration(wifiConfig.SSID);
        if (existed != null) {
            if (forceRemove) {
                // If the saved network cannot be removed, the user sees a failure toast and the
                // host activity closes; nothing is added.
                boolean remove = mWifiManager.removeNetwork(existed.networkId);
                Log.d(TAG, "connect() called remove = " + remove);
                if (!remove) {
                    Toast.makeText(getActivity(), getText(R.string.network_connect_failed), Toast.LENGTH_LONG).show();
                    getActivity().finish();
                    return;
                }
                // addNetwork returns -1 when the system rejects the config, and enabling -1 fails,
                // so that case ends in showConnectFailed.
                int addNetwork = mWifiManager.addNetwork(wifiConfig);
                result = mWifiManager.enableNetwork(addNetwork, true);
            } else {
                // Without forceRemove the saved network is enabled as stored, so a newly typed
                // password is not applied.
                result = mWifiManager.enableNetwork(existed.networkId, true);
            }
        } else {
            int addNetwork = mWifiManager.addNetwork(wifiConfig);
            result = mWifiManager.enableNetwork(addNetwork, true);
        }
        if (result) {
            showLoading();
            // Message 0 is delivered 20,000 ms later; what it does is decided by the handler
            // created in the field initializer.
            handler.sendEmptyMessageDelayed(0, 20 * 1000);
        } else {
            showConnectFailed();
        }
    }

    /**
     * Returns the first saved network whose SSID equals ssid exactly, or null when none matches or
     * getConfiguredNetworks returns null (for example while Wi-Fi is off).
     */
    private WifiConfiguration findConfiguration(String ssid) {
        WifiManager wifiManager = (WifiManager) WifiApp.getContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        List<WifiConfiguration> configuredNetworks = wifiManager.getConfiguredNetworks();
        if (configuredNetworks != null) {
            for (WifiConfiguration configuredNetwork : configuredNetworks) {
                Log.d(TAG, "isExist() called with: configuration = [" + configuredNetwork + "]");
                if (TextUtils.equals(ssid, configuredNetwork.SSID)) {
                    return configuredNetwork;
                }
            }
        }
        return null;
    }

    protected void showConnectFailed() {
        Toast.makeText(getActivity(), R.string.failed_to_connect, Toast.LENGTH_SHORT).show();
    }

    protected void showLoading() {
        // hideInputViews also hides the loading view, so it must run before loading is made
        // visible again.
        hideInputViews();
        loadingView.setVisibility(View.VISIBLE);
        hideSoftInput();
    }

    /**
     * Each finish method casts the host to AccessPointActivity before finishing, so the host must
     * be one or the cast throws ClassCastException.
     */
    public void finishHost() {
        ((AccessPointActivity) getActivity()).finish();
    }

    public void finishHostOnBack() {
        ((AccessPointActivity) getActivity()).finish();
    }

    public void finishHostOnClose() {
        ((AccessPointActivity) getActivity()).finish();
    }

    /**
     * Acts only while a connect dialog is set: dismisses and clears it, then shows a long toast
     * for state 2 or 5, and other states only close the dialog. With no dialog the call does
     * nothing.
     */
    public void onConnectResult(int state) {
        if (connectDialog != null) {
            connectDialog.dismiss();
            connectDialog = null;
            if (state == 2) {
                Toast.makeText(getActivity(), "电脑主人拒绝了您~", Toast.LENGTH_LONG).show();
            } else if (state == 5) {
                Toast.makeText(getActivity(), "手机遥控已关闭", Toast.LENGTH_LONG).show();
            }
        }
    }

    private void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(passwordEdit.getWindowToken(), 0);
    }

    private void showSoftInput() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(passwordEdit, 0);
    }

    /**
     * Must be called before onCreateView for isOpen to reflect the point, and before onResume for
     * refreshState to do anything.
     */
    public void setAccessPoint(AccessPoint accessPoint) {
        this.accessPoint = accessPoint;
    }

    private void hideInputViews() {
        // Leaves forgetButton as it is; refreshState sets that button explicitly in the branch
        // that needs it.
        passwordEdit.setVisibility(View.GONE);
        connectButton.setVisibility(View.GONE);
        actionButton.setVisibility(View.GONE);
        helpText.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
    }

    private void refreshState() {
        // With no point set, nothing is refreshed and the views stay as inflated.
        if (accessPoint == null) {
            return;
        }
        ssidView.setText(accessPoint.getSsid());
        // Starts from all input views hidden, then each branch below shows only its own views.
        hideInputViews();
        // A point with Wi-Fi info in the CONNECTED detailed state is already joined, so the watch
        // service code decides: 0 asks it to connect and shows loading, 4 closes the host, 2 shows
        // the action button and help text, 1 and 3 show loading, and any other code leaves the
        // input views hidden.
        if (accessPoint.getWifiInfo() != null && accessPoint.getDetailedState() == NetworkInfo.DetailedState.CONNECTED) {
            if (connectState == 0) {
                WatchServiceMgr.getInstance().connectLine();
                loadingView.setVisibility(View.VISIBLE);
            } else if (connectState == 4) {
                finishHostOnClose();
            } else if (connectState == 2) {
                actionButton.setVisibility(View.VISIBLE);
                helpText.setVisibility(View.VISIBLE);
            } else if (connectState == 1) {
                loadingView.setVisibility(View.VISIBLE);
            } else if (connectState == 3) {
                loadingView.setVisibility(View.VISIBLE);
            }
        } else if (accessPoint.getConfig() != null) {
            connectNetwork();
            loadingView.setVisibility(View.VISIBLE);
        } else {
            // A secured network with no saved entry under the quoted SSID needs a password, so the
            // field, connect button and keyboard appear; an open or already saved network shows
            // only the forget button instead.
            if (!isOpen && findConfiguration(StringUtils.addQuotes(accessPoint.getSsid())) == null) {
                passwordEdit.setVisibility(View.VISIBLE);
                connectButton.setVisibility(View.VISIBLE);
                forgetButton.setVisibility(View.GONE);
                showSoftInput();
            } else {
                passwordEdit.setVisibility(View.GONE);
                connectButton.setVisibility(View.GONE);
                forgetButton.setVisibility(View.VISIBLE);
                hideSoftInput();
            }
        }
    }

    private WifiConfiguration buildWifiConfiguration() {
        WifiConfiguration config = new WifiConfiguration();
        // Copies the point's network id; connectNetwork enables either the id returned by
        // addNetwork or the saved entry's id, not this one.
        config.networkId = accessPoint.getNetworkId();
        config.SSID = StringUtils.addQuotes(accessPoint.getSsid());
        int length;
        // Type 0 is open with no key management, 1 uses WEP keys, 2 uses WPA-PSK; any other type
        // returns null.
        switch (accessPoint.getSecurityType()) {
            case 0:
                config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
                break;
            case 1:
                config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
                config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
                config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED);
                if (passwordEdit.length() != 0) {
                    length = passwordEdit.length();
                    // WEP-40, WEP-104, and 256-bit WEP (WEP-232?)
                    String password = passwordEdit.getText().toString();
                    // If password is empty, it should be left untouched
                    // If password is a key, it should be set to wepKeys
                    // Otherwise, it should be quoted
                    if ((length == 10 || length == 26 || length == 58) &&
                            password.matches("[0-9A-Fa-f]*")) {
                        // A hex key of 10, 26 or 58 digits (40, 104 or 232 key bits) is stored
                        // unquoted, so 0123456789 is kept as is, while a non-hex or other-length
                        // password such as secret is wrapped in double quotes as an ASCII key.
                        config.wepKeys[0] = password;
                    } else {
                        config.wepKeys[0] = '"' + password + '"';
                    }
                }
                break;
            case 2:
                config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
                if (passwordEdit.length() != 0) {
                    String password = passwordEdit.getText().toString();
                    // Values are kept if there is no update.
                    if (password.matches("[0-9A-Fa-f]{64}")) {
                        // Exactly 64 hex digits form a raw 256-bit PSK and stay unquoted; anything
                        // else, such as an 8-character passphrase, is quoted so it is treated as a
                        // passphrase.
                        config.preSharedKey = password;
                    } else {
                        config.preSharedKey = '"' + password + '"';
                    }
                }
                break;
            default:
                return null;
        }
        return config;
    }
}
