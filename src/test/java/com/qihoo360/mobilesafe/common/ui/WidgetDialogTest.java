package com.qihoo360.mobilesafe.common.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.qihoo360.mobilesafe.common.ui.dialog.CommonDialogNoticeBase.ButtonStyle;
import com.qihoo360.mobilesafe.common.ui.dialog.CommonDialogNoticeBase.TitleStyle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.TextNoticeDialog;
import unnamed.ViewIds;

/** The notice dialog shows its title, message and buttons and calls the button listeners. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WidgetDialogTest {

    @Test
    public void noticeDialogShowsTextsAndCallsTheButtonListeners() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TextNoticeDialog dialog = new TextNoticeDialog(activity,
                TitleStyle.TITLE_STYLE_TYPE_BLUE, ButtonStyle.BTN_STYLE_TYPE_LEFT_GRAY_RIGHT_BLUE);
        dialog.setTitle("Update");
        dialog.setContentText("A new version is ready.");
        dialog.setLeftButtonText("Later");
        dialog.setRightButtonText("Install");
        final int[] clicks = new int[2];
        dialog.setLeftButtonClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) { clicks[0]++; }
        });
        dialog.setRightButtonClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) { clicks[1]++; }
        });
        dialog.show();

        assertEquals("Update", ((TextView) dialog.findViewById(ViewIds.common_dialog_title_text)).getText().toString());
        Button right = (Button) dialog.findViewById(ViewIds.common_dialog_button_right);
        assertEquals("Install", right.getText().toString());
        right.performClick();
        dialog.findViewById(ViewIds.common_dialog_button_left).performClick();
        assertEquals(1, clicks[0]);
        assertEquals(1, clicks[1]);
    }

    @Test
    public void singleButtonStyleHidesTheRightButtonAndClosableTitleDismisses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TextNoticeDialog dialog = new TextNoticeDialog(activity,
                TitleStyle.TITLE_STYLE_TYPE_RED_CLOSABLE, ButtonStyle.BTN_STYLE_TYPE_SINGLE_BLUE);
        dialog.show();
        assertEquals(View.GONE, dialog.findViewById(ViewIds.common_dialog_button_right).getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(ViewIds.common_dialog_button_left).getVisibility());
        assertTrue(dialog.isShowing());
        dialog.findViewById(ViewIds.common_dialog_title_right_top_close).performClick();
        assertFalse(dialog.isShowing());
    }
}
