package com.qihoo.wifi.base;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** BaseFragment loads data once when the UI goes idle, follows visibility, and releases on destroy. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WidgetBaseFragmentTest {

    public static class ProbeFragment extends BaseFragment {
        int initData, releaseData, unInitData, visible, invisible, uiVisible, uiInVisible;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return new FrameLayout(inflater.getContext());
        }

        @Override public void initData() { initData++; }
        @Override public void releaseData() { releaseData++; }
        @Override public void unInitData() { unInitData++; }
        @Override public void onUiVisible() { visible++; }
        @Override public void onUiInvisible() { invisible++; }
        @Override public void uiVisible() { uiVisible++; }
        @Override public void uiInVisible() { uiInVisible++; }
    }

    @Test
    public void dataLoadsOnceWhenIdleAndIsReleasedOnDestroy() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        ProbeFragment fragment = new ProbeFragment();
        controller.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, fragment.initData);

        controller.pause().stop().destroy();
        assertEquals(1, fragment.releaseData);
        assertEquals(1, fragment.unInitData);
    }

    @Test
    public void visibilityHooksFollowTheUserVisibleHint() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        ProbeFragment fragment = new ProbeFragment();
        controller.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment).commitNow();
        assertEquals(1, fragment.visible);
        assertEquals(1, fragment.uiVisible);

        // A pager page that is no longer the current one.
        fragment.setUserVisibleHint(false);
        assertEquals(1, fragment.invisible);
        assertEquals(1, fragment.uiInVisible);
        // Pausing an already hidden page reports nothing more.
        controller.pause();
        assertEquals(1, fragment.invisible);
    }
}
