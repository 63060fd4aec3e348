package com.qihoo360.mobilesafe.common.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.qihoo360.mobilesafe.common.ui.row.CommonListRowB2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import unnamed.StringIds;

/** A list row inflates its layout and finds its parts by the inner_row_* tags. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WidgetRowTest {

    @Test
    public void rowShowsItsTextsInTheViewsTaggedForThem() {
        Context context = RuntimeEnvironment.getApplication();
        CommonListRowB2 row = new CommonListRowB2(context);
        row.setUIFirstLineText("Photos");
        row.setUISecondLineText("12 new");
        row.setUIRightText("3 MB");

        TextView first = (TextView) row.findViewWithTag(context.getString(StringIds.inner_row_first_text));
        TextView second = (TextView) row.findViewWithTag(context.getString(StringIds.inner_row_second_text));
        TextView right = (TextView) row.findViewWithTag(context.getString(StringIds.inner_row_right_text));
        assertSame(row.firstLineText, first);
        assertEquals("Photos", first.getText().toString());
        assertEquals("12 new", second.getText().toString());
        assertEquals("3 MB", right.getText().toString());
    }

    @Test
    public void loadingShowsTheSpinnerInPlaceOfTheCheckBox() {
        CommonListRowB2 row = new CommonListRowB2(RuntimeEnvironment.getApplication());
        row.setUILoading(true);
        assertEquals(View.VISIBLE, row.rightImage.getVisibility());
        assertEquals(View.INVISIBLE, row.rightCheckBox.getVisibility());
        row.setUILoading(false);
        assertEquals(View.GONE, row.rightImage.getVisibility());
        assertEquals(View.VISIBLE, row.rightCheckBox.getVisibility());
    }

    @Test
    public void emptySecondLineIsHidden() {
        CommonListRowB2 row = new CommonListRowB2(RuntimeEnvironment.getApplication());
        row.setUISecondLineText("");
        assertEquals(View.GONE, row.secondLineText.getVisibility());
    }
}
