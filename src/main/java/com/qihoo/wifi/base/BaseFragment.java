package com.qihoo.wifi.base;

import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;

import unnamed.FragmentIdleHandler;

/**
 * Base of the app's fragments. Data is loaded once the UI thread first goes idle after the view
 * exists (initData) and released on destroy (releaseData, unInitData). The visibility hooks
 * (onUiVisible/uiVisible, onUiInvisible/uiInVisible) follow the fragment being resumed and shown
 * to the user, so a page of a ViewPager is visible only while it is the current page.
 */
public class BaseFragment extends Fragment {

    /** Set by FragmentIdleHandler once initData has run. */
    private boolean dataLoaded;

    /** Whether the visibility hooks last reported the fragment as visible. */
    private boolean uiShown;

    private FragmentIdleHandler idleHandler;

    /** Records whether initData has run for the fragment. */
    public static void setDataLoaded(BaseFragment fragment, boolean loaded) {
        fragment.dataLoaded = loaded;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (!dataLoaded) {
            idleHandler = new FragmentIdleHandler(this);
            Looper.myQueue().addIdleHandler(idleHandler);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        updateUiVisible(getUserVisibleHint());
    }

    @Override
    public void onPause() {
        super.onPause();
        updateUiVisible(false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        updateUiVisible(isVisibleToUser && isResumed());
    }

    @Override
    public void onDestroy() {
        if (idleHandler != null) {
            Looper.myQueue().removeIdleHandler(idleHandler);
        }
        if (dataLoaded) {
            dataLoaded = false;
            releaseData();
            unInitData();
        }
        super.onDestroy();
    }

    /** Calls the visible or invisible hooks when the state changes. */
    private void updateUiVisible(boolean visible) {
        if (visible == uiShown) {
            return;
        }
        uiShown = visible;
        if (visible) {
            onUiVisible();
            uiVisible();
        } else {
            onUiInvisible();
            uiInVisible();
        }
    }

    /** Loads the fragment's data; runs once, on the first idle pass after the view is made. */
    public void initData() {
    }

    /** Releases what initData loaded; runs in onDestroy. */
    public void releaseData() {
    }

    /** Same moment as releaseData, for fragments that name it so. */
    public void unInitData() {
    }

    /** The fragment became visible to the user. */
    public void onUiVisible() {
    }

    /** The fragment stopped being visible to the user. */
    public void onUiInvisible() {
    }

    /** Same moment as onUiVisible, for fragments that name it so. */
    public void uiVisible() {
    }

    /** Same moment as onUiInvisible, for fragments that name it so. */
    public void uiInVisible() {
    }
}
