package com.qihoo.wifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import unnamed.DrawableResources;
import unnamed.StringIds2;
import unnamed.StyleableAttrs;
import unnamed.ViewUtils;

/** The resources that aapt builds: pinned numbers, layouts and assets as the code reads them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourcesTest {

    @Test
    public void numbersHeldByTheCodeNameTheirResources() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("app_icon", context.getResources().getResourceEntryName(DrawableResources.app_icon));
        assertEquals("dialog_cancel", context.getResources().getResourceEntryName(StringIds2.dialog_cancel));
        assertEquals("radius1", context.getResources()
                .getResourceEntryName(StyleableAttrs.AccessPointLayout[StyleableAttrs.AccessPointLayout_radius1]));
    }

    @Test
    public void layoutHoldsTheViewsItsScreenLooksUp() {
        Context context = RuntimeEnvironment.getApplication();
        View about = LayoutInflater.from(context).inflate(R.layout.activity_about, null);
        assertNotNull((TextView) about.findViewById(R.id.current_version));
        assertNotNull(about.findViewById(0x7f0801a6));
    }

    @Test
    public void thinFontLoadsFromAssets() {
        assertNotNull(ViewUtils.loadThinFont(RuntimeEnvironment.getApplication()));
    }
}
