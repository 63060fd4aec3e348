/*
 * Drives the side menu: it shows a status icon and the connected network name, and routes taps on
 * menu rows and on the change-access-point control to other screens. Each refresh reads the
 * WatchServiceMgr singleton. refreshStatus runs on resume, when the fragment is un-hidden, and on
 * each state, connection or info callback from the base class. The listener objects are built when
 * the fields are initialised and bound in onViewCreated. The state and connection listeners are
 * added to WatchServiceMgr in onShow and removed in onHide, so these two are attached only between
 * resume and pause. Taps branch on the item type and, for two types, on the service's state code.
 */
package com.qihoo.wifi.fragment;

import android.content.Intent;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;
import com.qihoo.sdk.report.QHStatAgent;
import com.qihoo.wifi.R;
import com.qihoo.wifi.activity.AboutActivity;
import com.qihoo.wifi.activity.AboutMIUIActivity;
import com.qihoo.wifi.activity.AccessPointActivity;
import com.qihoo.wifi.activity.FeedbackActivity;
import com.qihoo.wifi.activity.IntroduceActivity;
import com.qihoo.wifi.activity.SettingActivity;
import com.qihoo.wifi.activity.UploadFragmentActivity;
import com.qihoo.wifi.activity.WebActivity;
import com.qihoo.wifi.activity.WiFiClientsActivity;
import com.qihoo.wifi.lumo.LumoInfo;

import unnamed.MenuClickListener;
import unnamed.MenuConnectionListener;
import unnamed.MenuItem;
import unnamed.MenuItemClickListener;
import unnamed.MenuStateListener;
import unnamed.PrefUtil;
import unnamed.SideMenuAdapter;
import unnamed.StateListener;
import unnamed.WatchServiceMgr;
import unnamed.WifiUtils2;

/**
 * 侧边栏菜单
 */
public class MenuFragment extends SlideFragment {

    private ListView listView;

    private ImageView icon;

    private TextView statusText;

    private SideMenuAdapter adapter;

    private AdapterView.OnItemClickListener itemClickListener = new MenuItemClickListener(this);

    private View.OnClickListener clickListener = new MenuClickListener(this);

    protected StateListener connectionListener = new MenuConnectionListener(this);

    private StateListener stateListener = new MenuStateListener(this);

    /**
     * Static accessor so code outside the instance can reach the adapter; it is null until
     * onViewCreated has run.
     */
    public static SideMenuAdapter getAdapter(MenuFragment fragment) {
        return fragment.adapter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs before onCreateView, so SlideFragment inflates fragment_menu directly with
        // no header wrapper, and the header helpers that check for a null header do nothing here.
        setSlideEnabled(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // super.onResume has already run onShow and registered the listeners, so the icon and
        // label match the current service state each time the fragment returns to the foreground.
        refreshStatus();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Show and hide transactions do not go through onResume, so un-hiding refreshes here;
        // hiding skips the work.
        if (!hidden) {
            refreshStatus();
        }
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_menu, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        icon = (ImageView) view.findViewById(R.id.icon);
        statusText = (TextView) view.findViewById(R.id.status);

        listView = (ListView) view.findViewById(android.R.id.list);
        // The adapter is created per view, so getAdapter and updateAdapterStatus see null before
        // the first onViewCreated.
        adapter = new SideMenuAdapter(getActivity());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(itemClickListener);

        // findView relies on getView, which holds the view from onCreateView by the time this
        // runs.
        findView(R.id.change_access_point).setOnClickListener(clickListener);
    }

    @Override
    public void onStateChanged(int state) {
        super.onStateChanged(state);
        refreshStatus();
    }

    @Override
    public void onConnectionChanged(int state) {
        super.onConnectionChanged(state);
        refreshStatus();
    }

    @Override
    public void onInfoChanged() {
        super.onInfoChanged();
        refreshStatus();
    }

    @Override
    public void onDataReady() {
        super.onDataReady();
    }

    public void refreshStatus() {
        WatchServiceMgr core = WatchServiceMgr.getInstance();
        // Codes 0 and 1 get the offline icon on white, 2 and 3 the online icon on blue, and 4 the
        // auth icon on blue; any other code leaves the previous icon in place.
        switch (core.getStateCode()) {
            case 0:
            case 1:
                icon.setImageResource(R.drawable.action_icon_offline);
                icon.setBackgroundResource(R.drawable.btn_bg_circle_white_small);
                break;

            case 2:
            case 3:
                icon.setImageResource(R.drawable.action_icon_online);
                icon.setBackgroundResource(R.drawable.btn_bg_circle_blue_small);
                break;

            case 4:
                icon.setImageResource(R.drawable.menu_action_icon_auth);
                icon.setBackgroundResource(R.drawable.btn_bg_circle_blue_small);
                break;
        }

        // The label follows the detailed state independently of the code above: the SSID in opaque
        // white when CONNECTED, otherwise the fixed text in opaque grey (alpha 0xFF, each colour
        // channel 0x99).
        if (core.getDetailedState() == NetworkInfo.DetailedState.CONNECTED) {
            statusText.setText(WifiUtils2.getSsid(getActivity()));
            statusText.setTextColor(0xFFFFFFFF);
        } else {
            statusText.setText("未连接");
            statusText.setTextColor(0xFF999999);
        }
    }

    /**
     * Static entry that forwards to the private handler, so a row tap can be dispatched from
     * outside the instance.
     */
    public static void performItemClick(MenuFragment fragment, AdapterView<?> parent, View view, int position, long id) {
        fragment.handleItemClick(parent, view, position, id);
    }

    private void handleItemClick(AdapterView<?> parent, View view, final int position, long id) {
        // position indexes the adapter's items; types not listed in the switch fall through and do
        // nothing.
        MenuItem item = adapter.getMenuItem(position);
        switch (MenuItem.getType(item)) {
            case 7:
                QHStatAgent.onEvent(getActivity(), "4", "1", 1);
                // States 2–3 open the access point pages (where the current network is joined),
                // 4 and above open the client list, and below 2 only show a toast.
                int core_state = WatchServiceMgr.getInstance().getStateCode();
                if (core_state < 4 && core_state >= 2) {
                    // wifiService is filled by getWifiService during registerListeners in
                    // onResume; a null connection info means no page is opened.
                    WifiInfo connected = wifiService.getConnectionInfo();
                    if (connected != null) {
                        ((SlidingFragmentActivity) getActivity()).showContent();
                        startActivity(new Intent(getActivity(), AccessPointActivity.class));
                    }
                } else if (core_state >= 2){
                    WiFiClientsActivity.start(getActivity());
                } else {
                    Toast.makeText(getActivity(),"请连接360随身WiFi或360免费WiFi", Toast.LENGTH_SHORT).show();
                }
                break;

            case 8:
                QHStatAgent.onEvent(getActivity(), "4", "2", 1);
                openUploadOrConnect();
                break;

            case 1:
                SettingActivity.launch(getActivity());
                break;

            case 2:
                FeedbackActivity.launch(getActivity());
                break;

            case 5:
                WebActivity.startWithPath(getActivity(), "file:///android_asset/help.html", getString(R.string.menu_help),
                        false);
                break;

            case 0:
                // The first tap stores the flag and strips the compound drawables from this row's
                // title, so the marker stays gone; the introduction screen itself opens on every
                // tap.
                if (!PrefUtil.getBoolean(getActivity(), "first_introduce")) {
                    PrefUtil.putBoolean(getActivity(), "first_introduce", true);
                    TextView title = (TextView) view.findViewById(R.id.title);
                    title.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                }
                IntroduceActivity.launch(getActivity());
                break;

            case 6:
                AboutMIUIActivity.launch(getActivity());
                break;

            case 4:
                AboutActivity.start(getActivity());
                break;
        }
    }

    // 打开连接页或上传页
    private void openUploadOrConnect() {
        // Same 2–3 branch as menu type 7, but here codes below 2 show the toast and codes 4 and
        // above start an upload instead of opening the client list.
        int core_state = WatchServiceMgr.getInstance().getStateCode();
        if (core_state >= 2 && core_state < 4) {
            WifiInfo connected = wifiService.getConnectionInfo();
            if (connected != null) {
                ((SlidingFragmentActivity) getActivity()).showContent();
                startActivity(new Intent(getActivity(), AccessPointActivity.class));
            }
        } else if(core_state < 2){
            Toast.makeText(getActivity(),"请连接360随身WiFi或360免费WiFi",Toast.LENGTH_SHORT).show();
        } else {
            // The upload goes to the PC's desktop folder, as from the PC assistant tab.
            String key = "";
            LumoInfo info = WatchServiceMgr.getInstance().getLumoInfo();
            // With no LumoInfo the initial key is passed on unchanged.
            if (info != null) {
                key = info.desktop_dir;
            }
            UploadFragmentActivity.startUpload(getActivity(), key);
        }
    }

    @Override
    protected void onRelease() {
        super.onRelease();
    }

    @Override
    protected void onHide() {
        super.onHide();
        // Undoes the two additions made in onShow; both go through removeScanListener because both
        // were added with addScanListener.
        WatchServiceMgr.getInstance().removeScanListener(stateListener);
        WatchServiceMgr.getInstance().removeScanListener(connectionListener);
    }

    @Override
    protected void onShow() {
        super.onShow();
        // Runs before the listeners are attached, so the first menu row is updated once from the
        // current code even if no change event follows.
        updateAdapterStatus(WatchServiceMgr.getInstance().getStateCode());
        // Asks the watch service to fetch the PC's info again.
        WatchServiceMgr.getInstance().requestLumoInfo();
        WatchServiceMgr.getInstance().addScanListener(stateListener);
        WatchServiceMgr.getInstance().addScanListener(connectionListener);
    }

    /**
     * Static entry that forwards to updateAdapterStatus for callers outside the instance.
     */
    public static void refreshAdapterStatus(MenuFragment fragment, int state) {
        fragment.updateAdapterStatus(state);
    }

    private void updateAdapterStatus(final int state) {
        // Guards against running before onViewCreated or with an empty menu. For any code below 4,
        // the first row's subtitle is cleared and the list is redrawn; at 4 and above nothing
        // changes here.
        if (adapter != null && adapter.getCount() > 0) {
            MenuItem item = adapter.getMenuItem(0);
            if (item != null && state < 4) {
                MenuItem.setSubtitle(item, "");
                adapter.notifyDataSetChanged();
            }
        }
    }

}
