/*
 * Base fragment that can wrap a subclass's content in a layout with a header bar, and that ties
 * the fragment lifecycle to WatchServiceMgr. onResume calls onShow and then registers three
 * listener objects; onPause calls onHide, onStop removes the listeners, and onDestroy calls
 * onRelease. Subclasses therefore override those hooks rather than the lifecycle methods.
 * Subclasses supply the body through createContentView and can switch off the wrapper with
 * setSlideEnabled before the view is created. The empty callback methods are default no-ops, and
 * the header helpers act on views found during onCreateView.
 */
package com.qihoo.wifi.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.qihoo.wifi.R;

import java.util.List;

import unnamed.SlideClientListener;
import unnamed.SlideConnectionListener;
import unnamed.SlideEventListener;
import unnamed.StateListener;
import unnamed.WatchListener;
import unnamed.WatchServiceMgr;

public abstract class SlideFragment extends Fragment {

    public WatchServiceMgr wifiCore;
    public WatchServiceMgr wifiService;

    /**
     * Read only in onCreateView, so changing it later has no effect until the view is created
     * again.
     */
    private boolean useSlideLayout = true;

    protected StateListener statusListener = new SlideConnectionListener(this);
    protected WatchListener eventListener = new SlideEventListener(this);
    protected WatchListener clientListener = new SlideClientListener(this);

    public SlideFragment() {
        super();
        // The core is captured once at construction. getWifiService resolves through this
        // reference, while the listener methods read WatchServiceMgr.getInstance() anew each time.
        wifiCore = WatchServiceMgr.getInstance();
    }

    public void setSlideEnabled(boolean enabled) {
        useSlideLayout = enabled;
    }

    @Override
    public void onResume() {
        super.onResume();
        // onShow runs before registration, so a subclass can prepare before any listener event
        // arrives.
        onShow();
        registerListeners();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view;
        if (useSlideLayout) {
            // This branch is the only place headerView is assigned; titleView is cleared so it is
            // looked up again in the new header.
            view = (ViewGroup) inflater.inflate(R.layout.fragment_slide, container, false);
            headerView = view.findViewById(R.id.viewHeader);
            titleView = null;
            ViewGroup content = (ViewGroup) view.findViewById(R.id.content);
            View contentView = createContentView(inflater, content, savedInstanceState);
            // If createContentView already attached its view to content, adding it again would
            // throw, because a view can have only one parent.
            if (contentView.getParent() != content) {
                content.addView(contentView);
            }
        } else {
            // Without the wrapper, headerView stays null, so the header setters that check it do
            // nothing.
            view = createContentView(inflater, container, savedInstanceState);
        }
        return view;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Listeners are added in onResume but removed here in onStop, so they stay attached while
        // the fragment is paused but still visible.
        unregisterListeners();
    }

    @Override
    public void onPause() {
        super.onPause();
        onHide();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        onRelease();
    }

    public boolean isMenuEnabled() {
        return false;
    }

    public void onStateChanged(int state) {
    }

    public void onConnectionChanged(int state) {
    }

    public void onVisible() {
    }

    public void onInfoChanged() {
    }

    public void onSetup() {
    }

    public void onDataReady() {
    }

    public void onListUpdated(List array) {
    }

    protected void registerListeners() {
        // Each registration reads the singleton afresh, while the client listener goes through the
        // cached reference from getWifiService.
        final WatchServiceMgr core = WatchServiceMgr.getInstance();
        core.addScanListener(statusListener);
        core.addStatusListener(eventListener);
        getWifiService().addStatusListener(clientListener);
    }

    protected void unregisterListeners() {
        final WatchServiceMgr core = WatchServiceMgr.getInstance();
        core.removeScanListener(statusListener);
        core.removeStatusListener(eventListener);
        // Mirrors registerListeners call for call, so each listener added there is removed from
        // the same manager here.
        getWifiService().removeStatusListener(clientListener);
    }

    protected WatchServiceMgr getWifiService() {
        // Resolved once and cached for the lifetime of the fragment. The live WatchServiceMgr
        // also holds the Wi-Fi state.
        if (wifiService == null) {
            wifiService = wifiCore;
        }
        return wifiService;
    }

    protected void onShow() {
    }

    protected void onHide() {
    }

    protected void onRelease() {
    }

    public abstract View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    public void showToastResource(int textRes) {
        showToast(getString(textRes));
    }

    public void showToast(String text) {
        Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT).show();
    }

    protected View findView(int id) {
        // getView is null before onCreateView returns and after the view is destroyed, so this
        // works only in between.
        return getView().findViewById(id);
    }

    // =================================================================================================================
    // Title bar
    // =================================================================================================================
    private View headerView;
    private TextView titleView;

    protected void setHeaderTitleResource(int resId) {
        setHeaderTitle(getString(resId));
    }

    public void setHeaderTitle(CharSequence title) {
        if (headerView != null) {
            // The title view is looked up once and reused until onCreateView clears it.
            if (titleView == null) {
                titleView = (TextView) headerView.findViewById(R.id.headerTitle);
            }
            titleView.setText(title);
        }
    }

    public TextView getHeaderTitle() {
        // headerView is set only in the slide-layout branch of onCreateView, so this method and
        // setHeaderLeftButton need that layout.
        if (titleView == null) {
            titleView = (TextView) headerView.findViewById(R.id.headerTitle);
        }
        return titleView;
    }

    public void setHeaderLeftButton(int resId, View.OnClickListener listener) {
        ImageButton leftBtn = (ImageButton) headerView.findViewById(R.id.headerLeft);
        leftBtn.setImageResource(resId);
        leftBtn.setOnClickListener(listener);
    }

    protected void setHeaderRightButton(int resId, View.OnClickListener listener) {
        if (headerView != null) {
            // Showing the icon hides the text button, and setHeaderRightText does the reverse, so
            // only one right-hand control is visible at a time.
            ImageButton imageButton = (ImageButton) headerView.findViewById(R.id.headerRightIcon);
            imageButton.setImageResource(resId);
            imageButton.setOnClickListener(listener);
            imageButton.setVisibility(View.VISIBLE);
            headerView.findViewById(R.id.headerRightText).setVisibility(View.GONE);
        }
    }

    protected View getHeaderRightIcon() {
        return headerView != null ? headerView.findViewById(R.id.headerRightIcon) : null;
    }

    protected void setHeaderRightText(String text, View.OnClickListener listener) {
        if (headerView != null) {
            TextView textButton = (TextView) headerView.findViewById(R.id.headerRightText);
            textButton.setText(text);
            textButton.setOnClickListener(listener);
            textButton.setVisibility(View.VISIBLE);
            headerView.findViewById(R.id.headerRightIcon).setVisibility(View.GONE);
        }
    }

    public View getHeaderRightText() {
        return headerView != null ? headerView.findViewById(R.id.headerRightText) : null;
    }

    protected void setHeaderTransparent(boolean isTransparent) {
        if (isTransparent) {
            if (headerView != null) {
                // Colour 0 is ARGB 0x00000000, fully transparent.
                headerView.setBackgroundColor(0);
            }
        } else {
            if (headerView != null) {
                headerView.setBackgroundResource(R.drawable.title_background);
            }
        }
    }

}
