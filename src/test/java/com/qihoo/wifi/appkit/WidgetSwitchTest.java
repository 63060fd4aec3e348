package com.qihoo.wifi.appkit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.ViewGroup;

import com.qihoo.wifi.appkit.view.SimpleListCheck;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import unnamed.SwitchCallback;

/** A tap on a SimpleListCheck's switch toggles it and tells the SwitchCallback the new state. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WidgetSwitchTest {

    @Test
    public void tapOnTheSwitchTogglesItAndTellsTheCallback() {
        SimpleListCheck check = new SimpleListCheck(RuntimeEnvironment.getApplication());
        final List<Boolean> told = new ArrayList<Boolean>();
        check.setOnChangeListener(new SwitchCallback() {
            @Override
            public void onSwitch(boolean checked) {
                told.add(checked);
            }
        });
        ViewGroup switchView = (ViewGroup) SimpleListCheck.getThumbView(check).getParent();

        switchView.performClick();
        assertTrue(SimpleListCheck.getCheckedState(check));
        switchView.performClick();
        assertFalse(SimpleListCheck.getCheckedState(check));
        assertEquals(2, told.size());
        assertTrue(told.get(0));
        assertFalse(told.get(1));
    }

    @Test
    public void settingTheStateInCodeDoesNotTellTheCallback() {
        SimpleListCheck check = new SimpleListCheck(RuntimeEnvironment.getApplication());
        final List<Boolean> told = new ArrayList<Boolean>();
        check.setOnChangeListener(new SwitchCallback() {
            @Override
            public void onSwitch(boolean checked) {
                told.add(checked);
            }
        });
        check.setChecked(true, false);
        assertTrue(SimpleListCheck.getCheckedState(check));
        assertEquals(0, told.size());
    }
}
