package com.qihoo360.mobilesafe.common.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import unnamed.ColorResourceIds;
import unnamed.DialogDismissListener;
import unnamed.DimenRes;
import unnamed.LayoutIds;
import unnamed.StyleIds;
import unnamed.ViewIds;

/**
 * Base of the notice dialogs: a title area, a content area that subclasses fill in
 * initContentViews (run by the constructor), and a bar of up to two buttons.
 * <pre>
 *  ----------------------------------
 *  |   Title Area       (close x)   |
 *  ----------------------------------
 *  |          Content Area          |
 *  ----------------------------------
 *  |   left button | right button   |
 *  ----------------------------------
 * </pre>
 */
public abstract class CommonDialogNoticeBase extends Dialog {

    /**
     * Title styles: blue or red title text, optionally with a close button, or no title.
     */
    public enum TitleStyle {
        TITLE_STYLE_TYPE_BLUE,
        TITLE_STYLE_TYPE_RED,
        TITLE_STYLE_TYPE_BLUE_CLOSABLE,
        TITLE_STYLE_TYPE_RED_CLOSABLE,
        TITLE_STYLE_TYPE_NONE
    }

    /**
     * Button styles: two buttons (the blue one is the suggested action), one button, or none. A
     * single button is the left one.
     */
    public enum ButtonStyle {
        BTN_STYLE_TYPE_LEFT_GRAY_RIGHT_BLUE,
        BTN_STYLE_TYPE_LEFT_BLUE_RIGHT_GRAY,
        BTN_STYLE_TYPE_SINGLE_GRAY,
        BTN_STYLE_TYPE_SINGLE_BLUE,
        BTN_STYLE_TYPE_NONE
    }

    /** Margins (pixels) subclasses give to their content views. */
    protected int contentMarginTop;
    protected int contentMarginHorizontal;
    protected int contentMarginBottom;

    private View titleArea;
    private TextView titleView;
    private View closeButton;
    private ViewGroup contentArea;
    private View buttonBar;
    private Button leftButton;
    private Button rightButton;
    private View buttonDivider;

    public CommonDialogNoticeBase(Context context) {
        super(context, StyleIds.common_dialog);
        setContentView(LayoutIds.inner_common_dialog_notice_base);
        titleArea = findViewById(ViewIds.common_dialog_title);
        titleView = (TextView) findViewById(ViewIds.common_dialog_title_text);
        closeButton = findViewById(ViewIds.common_dialog_title_right_top_close);
        contentArea = (ViewGroup) findViewById(ViewIds.common_dialog_content_area);
        buttonBar = findViewById(ViewIds.common_dialog_button);
        leftButton = (Button) findViewById(ViewIds.common_dialog_button_left);
        rightButton = (Button) findViewById(ViewIds.common_dialog_button_right);
        buttonDivider = findViewById(ViewIds.common_dialog_button_center_divider);
        closeButton.setOnClickListener(new DialogDismissListener(this));

        contentMarginTop = context.getResources().getDimensionPixelSize(DimenRes.inner_common_dialog_base_content_top_padding);
        contentMarginHorizontal = context.getResources().getDimensionPixelSize(DimenRes.inner_common_dialog_base_text_left_right_padding);
        contentMarginBottom = context.getResources().getDimensionPixelSize(DimenRes.inner_common_dialog_base_content_center_padding);

        setTitleStyle(TitleStyle.TITLE_STYLE_TYPE_BLUE);
        setButtonStyle(ButtonStyle.BTN_STYLE_TYPE_LEFT_GRAY_RIGHT_BLUE);
        initContentViews();
    }

    /**
     * Fills the content area; called once by the constructor. The base clears it.
     */
    public void initContentViews() {
        contentArea.removeAllViews();
    }

    /** Sets the message of the content area. */
    public abstract void setContentText(CharSequence msg);

    /** Sets the message of the content area from a string resource. */
    public abstract void setContentText(int textId);

    /**
     * Replaces the content area with the given view.
     */
    public void setContentArea(View view) {
        contentArea.removeAllViews();
        contentArea.addView(view);
    }

    /**
     * Replaces the content area with the given layout; its views are then found by findViewById.
     */
    public void setContentArea(int layoutId) {
        contentArea.removeAllViews();
        LayoutInflater.from(getContext()).inflate(layoutId, contentArea, true);
    }

    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    @Override
    public void setTitle(int titleId) {
        titleView.setText(titleId);
    }

    /**
     * Colors the title, shows or hides the close button, or hides the whole title area.
     */
    public void setTitleStyle(TitleStyle style) {
        titleArea.setVisibility(style == TitleStyle.TITLE_STYLE_TYPE_NONE ? View.GONE : View.VISIBLE);
        boolean red = style == TitleStyle.TITLE_STYLE_TYPE_RED || style == TitleStyle.TITLE_STYLE_TYPE_RED_CLOSABLE;
        titleView.setTextColor(getContext().getResources().getColor(red
                ? ColorResourceIds.inner_common_dialog_base_title_text_color_red
                : ColorResourceIds.inner_common_dialog_base_title_text_color_blue));
        boolean closable = style == TitleStyle.TITLE_STYLE_TYPE_BLUE_CLOSABLE || style == TitleStyle.TITLE_STYLE_TYPE_RED_CLOSABLE;
        closeButton.setVisibility(closable ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows two, one or no buttons and colors them.
     */
    public void setButtonStyle(ButtonStyle style) {
        int gray = getContext().getResources().getColor(ColorResourceIds.inner_common_dialog_base_button_text_color_gray);
        int blue = getContext().getResources().getColor(ColorResourceIds.inner_common_dialog_base_button_text_color_blue);
        boolean two = style == ButtonStyle.BTN_STYLE_TYPE_LEFT_GRAY_RIGHT_BLUE || style == ButtonStyle.BTN_STYLE_TYPE_LEFT_BLUE_RIGHT_GRAY;
        buttonBar.setVisibility(style == ButtonStyle.BTN_STYLE_TYPE_NONE ? View.GONE : View.VISIBLE);
        rightButton.setVisibility(two ? View.VISIBLE : View.GONE);
        buttonDivider.setVisibility(two ? View.VISIBLE : View.GONE);
        boolean leftBlue = style == ButtonStyle.BTN_STYLE_TYPE_LEFT_BLUE_RIGHT_GRAY || style == ButtonStyle.BTN_STYLE_TYPE_SINGLE_BLUE;
        leftButton.setTextColor(leftBlue ? blue : gray);
        rightButton.setTextColor(leftBlue ? gray : blue);
    }

    /** Sets the text of the left (or single) button. */
    public void setLeftButtonText(CharSequence text) {
        leftButton.setText(text);
    }

    /** Sets the text of the right button. */
    public void setRightButtonText(CharSequence text) {
        rightButton.setText(text);
    }

    /** Sets the click listener of the left (or single) button. */
    public void setLeftButtonClickListener(View.OnClickListener listener) {
        leftButton.setOnClickListener(listener);
    }

    /** Sets the click listener of the right button. */
    public void setRightButtonClickListener(View.OnClickListener listener) {
        rightButton.setOnClickListener(listener);
    }
}
