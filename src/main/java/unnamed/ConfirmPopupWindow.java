/*
 * Builds and shows a full-screen confirmation sheet pinned to the bottom, with an optional title,
 * a message, a submit button and an optional cancel button. Callers chain the setters and then
 * call show. show builds the view tree afresh, wires the helper listeners and schedules the
 * Back-key hookup for 200 ms later. The submit, cancel, backdrop and Back paths each set result
 * and call dismissWithResult. That method fades the panel out and, 200 ms later, dismisses the
 * window and fires the callback chosen by result. The result, showing and listener fields are
 * package-visible state shared with those helper classes.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qihoo360.mobilesafe.common.ui.ripple.CommonRippleButton;

public class ConfirmPopupWindow extends PopupWindow {

    /**
     * Bottom panel holding the title, message and buttons. It is created anew by each show, and
     * dismissWithResult reads it, so show must run first.
     */
    LinearLayout contentLayout;

    /**
     * Called by ConfirmPopupDismissRunnable when result is 1; a null value means nothing is
     * called.
     */
    protected ClickCallback submitListener;
    /**
     * Called by ConfirmPopupDismissRunnable when result is 2, the value set by cancel, backdrop
     * and Back; may be null.
     */
    protected ClickCallback cancelListener;
    /**
     * dismissWithResult and the dismiss listener clear this; show does not set it.
     */
    protected boolean showing = false;
    protected String title = null;
    /**
     * Colors are ARGB ints with fully opaque alpha.
     */
    protected int titleColor = 0xFFFFFFFF;
    protected int titleBackgroundColor = 0xFFF3A30A;
    /**
     * Text sizes go to TextView.setTextSize, which treats them as sp.
     */
    protected int titleSize = 18;
    protected String message = null;
    protected int messageColor = 0xFF666666;
    protected int messageSize = 14;
    /**
     * The submit button is built even when this is null.
     */
    protected String submitText = null;
    protected int submitTextColor = 0xFFFFFFFF;
    protected int submitTextSize = 18;
    protected int submitBackground = R.drawable.domo_confirm_submit;
    /**
     * Only a non-null value makes show add the cancel button.
     */
    protected String cancelText = null;
    protected int cancelTextColor = 0xFFFFFFFF;
    protected int cancelTextSize = 18;
    protected int cancelBackground = R.drawable.domo_confirm_cancel;
    /**
     * Close reason: 1 means submit; 2 means cancel, backdrop or Back. show does not reset it, so a
     * reused popup keeps the last value until a close path overwrites it.
     */
    protected int result = 0;
    protected Context context;

    /**
     * Screen density, cached by dp and shared by every instance in the process; 0 means it has not
     * been read yet.
     */
    private static float density;

    public ConfirmPopupWindow(Context context) {
        super(context);

        this.context = context;
    }

    public ConfirmPopupWindow setTitle(String value) {
        this.title = value;
        return this;
    }

    public ConfirmPopupWindow setTitleBackgroundColor(int titleBackgroundColor) {
        this.titleBackgroundColor = titleBackgroundColor;
        return this;
    }

    public ConfirmPopupWindow setMessage(String value) {
        this.message = value;
        return this;
    }

    public ConfirmPopupWindow setMessageColor(int messageColor) {
        this.messageColor = messageColor;
        return this;
    }

    public ConfirmPopupWindow setSubmit(String text, ClickCallback listener) {
        this.submitText = text;
        this.submitListener = listener;
        return this;
    }

    public ConfirmPopupWindow setSubmitTextColor(int color) {
        this.submitTextColor = color;
        return this;
    }

    public ConfirmPopupWindow setSubmitBackground(int resId) {
        this.submitBackground = resId;
        return this;
    }

    public ConfirmPopupWindow setCancel(String text, ClickCallback listener) {
        this.cancelText = text;
        this.cancelListener = listener;
        return this;
    }

    public ConfirmPopupWindow setCancelTextColor(int color) {
        this.cancelTextColor = color;
        return this;
    }

    public ConfirmPopupWindow setCancelBackground(int resId) {
        this.cancelBackground = resId;
        return this;
    }

    public ConfirmPopupWindow show(View parentView) {
        setBackgroundDrawable(null);

        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        // Focusable so the window receives key events, which the Back listener installed later
        // depends on.
        setFocusable(true);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setOutsideTouchable(true);

        // View tree: a RelativeLayout with a full-screen dim backdrop and, on top of it, the
        // content panel aligned to the bottom.
        RelativeLayout wrapper = new RelativeLayout(context);

        FrameLayout backdropFrame = new FrameLayout(context);
        // Semi-transparent black; a tap here cancels via ConfirmPopupBackdropListener.
        backdropFrame.setBackgroundColor(0x70000000);
        backdropFrame.setOnClickListener(new ConfirmPopupBackdropListener(this));
        wrapper.addView(backdropFrame, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        contentLayout = new LinearLayout(context);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.setBackgroundColor(0xFFFFFFFF);
        contentLayout.setFocusable(true);
        contentLayout.setOnClickListener(new ConfirmPopupContentClickListener(this));

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        wrapper.addView(contentLayout, params);

        // padding spaces the message, the spacer, the button row and the gap between buttons;
        // titlePadding pads the title band on every side.
        int padding = dp(20);
        int titlePadding = dp(12);

        // The null check lets an empty title through, which still adds a padded band of title
        // color with no text.
        if (title != null) {
            TextView textView = new TextView(context);

            ViewGroup.LayoutParams textParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            textView.setLayoutParams(textParams);
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(titleColor);
            textView.setTextSize(titleSize);
            textView.setBackgroundColor(titleBackgroundColor);
            textView.setPadding(titlePadding, titlePadding, titlePadding, titlePadding);
            textView.setText(title);
            contentLayout.addView(textView);
        }

        // isEmpty treats null and "" alike; both skip the message and take the spacer branch
        // below.
        if (!TextUtils.isEmpty(message)) {
            TextView textView = new TextView(context);

            ViewGroup.LayoutParams textParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            textView.setLayoutParams(textParams);
            textView.setSingleLine(false);
            // setLineSpacing(add, mult): 1.2 extra pixels per line, with multiplier 1.0.
            textView.setLineSpacing(1.2f, 1.0f);
            textView.setTextColor(messageColor);
            textView.setTextSize(messageSize);

            // Text that contains the system line separator is centered vertically; single-line
            // text is left-aligned.
            if (message.contains(System.getProperty("line.separator"))) {
                textView.setGravity(Gravity.CENTER_VERTICAL);
            } else {
                textView.setGravity(Gravity.LEFT);
            }

            textView.setPadding(padding, padding, padding, padding);
            textView.setText(message);
            contentLayout.addView(textView);
        }
        // top spacer when there is no message
        if (TextUtils.isEmpty(message)) {
            TextView textView = new TextView(context);
            ViewGroup.LayoutParams textParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            textView.setLayoutParams(textParams);
            // An empty view whose 20 dp top padding keeps the buttons off the panel's top edge
            // when there is no message.
            textView.setPadding(0, padding, 0, 0);
            contentLayout.addView(textView);
        }

        LinearLayout buttonLayout = new LinearLayout(context);
        buttonLayout.setOrientation(LinearLayout.HORIZONTAL);
        buttonLayout.setGravity(Gravity.CENTER);
        // Only the sides and bottom are padded; the space above comes from the message or the
        // spacer.
        buttonLayout.setPadding(padding, 0, padding, padding);
        buttonLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        CommonRippleButton submitButton = new CommonRippleButton(context);
        submitButton.setText(submitText);
        submitButton.setTextColor(submitTextColor);
        submitButton.setTextSize(submitTextSize);
        submitButton.setBackgroundResource(submitBackground);
        submitButton.setRoundRadius(CommonUtils.dp2px(context, 26.0f));

        // Both buttons have weight 1 with WRAP_CONTENT width, so with two buttons the spare width
        // is split evenly; the cancel button's 20 dp left margin forms the gap.
        LinearLayout.LayoutParams submitParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
        submitButton.setLayoutParams(submitParams);
        submitButton.setOnClickListener(new ConfirmPopupSubmitListener(this));
        buttonLayout.addView(submitButton);

        // The cancel button sits to the right of submit.
        if (this.cancelText != null) {
            CommonRippleButton cancelButton = new CommonRippleButton(context);
            cancelButton.setText(cancelText);
            cancelButton.setTextColor(cancelTextColor);
            cancelButton.setTextSize(cancelTextSize);
            cancelButton.setBackgroundResource(cancelBackground);
            cancelButton.setRoundRadius(CommonUtils.dp2px(context, 26.0f));

            LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
            cancelParams.leftMargin = padding;
            cancelButton.setLayoutParams(cancelParams);
            cancelButton.setOnClickListener(new ConfirmPopupCancelListener(this));
            buttonLayout.addView(cancelButton);
        }

        contentLayout.addView(buttonLayout);
        setContentView(wrapper);

        contentLayout.setVisibility(View.VISIBLE);
        // This slide-in runs on the panel itself, separate from the window animation style set
        // below.
        contentLayout.startAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_bottom_in));
        contentLayout.setFocusableInTouchMode(true);

        // The Handler binds to the calling thread's Looper, so show must run on a thread that has
        // one. Back presses in the first 200 ms get no handling from this class.
        new Handler().postDelayed(new ConfirmPopupShowRunnable(this), 200);
        // The dismiss listener clears showing however the window closes.
        setOnDismissListener(new ConfirmPopupDismissListener(this));
        setAnimationStyle(R.style.PopWindowAnim);
        showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
        return this;
    }

    /**
     * Callers set result before calling this. The visibility check turns repeat calls into no-ops:
     * the first call hides the panel, so a second tap during the 200 ms fade schedules no second
     * runnable and no second callback.
     */
    final void dismissWithResult() {
        if (contentLayout.getVisibility() != View.VISIBLE) {
            return;
        }
        showing = false;
        contentLayout.startAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_bottom_out));
        contentLayout.setVisibility(View.GONE);
        new Handler().postDelayed(new ConfirmPopupDismissRunnable(this), 200);
    }

    /**
     * Converts dp to px, rounding half up, with density read from the first caller's context. At
     * density 2.0, dp(20) = (int)(40 + 0.5) = 40 and dp(12) = 24.
     */
    public int dp(int value) {
        if (density == 0) {
            density = context.getResources().getDisplayMetrics().density;
        }
        return (int) (value * density + 0.5f);
    }
}
