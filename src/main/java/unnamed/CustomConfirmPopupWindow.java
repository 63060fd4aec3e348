/*
 * Shows the same kind of bottom sheet as ConfirmPopupWindow, but the body between the title and
 * the buttons is a view the caller supplies. The whole button row can also be left out. Callers
 * chain the setters and then call show. show rebuilds the view tree, wires the click, key and
 * dismiss handlers, and posts a PopupKeyInstaller to run 200 ms later. Closing goes through
 * dismissWithResult, which fades the panel out and posts a PopupDismissRunnable 200 ms later.
 * Unlike the plain popup, dismissWithResult is public, so outside code can close the sheet too.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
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

public class CustomConfirmPopupWindow extends PopupWindow {

    /**
     * Created anew on each show. dismissWithResult reads it, so show must run before any
     * dismissal.
     */
    LinearLayout contentLayout;

    protected boolean showing = false;//用于表示当前popup的show与隐藏状态

    protected View customView;//自定义的view

    protected TapCallback submitListener;//第一个按钮点击时的callback

    protected TapCallback cancelListener;//第二个按钮点击时的callback

    /**
     * The backdrop handler calls this before it sets result and dismisses, so it runs at tap time
     * rather than after the fade.
     */
    protected TapCallback closeListener;//关闭popup的callback

    protected String title = null;//标题文字内容

    protected int titleColor = 0xFFFFFFFF;//标题文字颜色

    protected int titleBackgroundColor = 0xFFF3A30A;//标题背景色

    protected int titleSize = 18;//标题文字大小

    /**
     * While the button row is shown, the submit button is built even when this is null.
     */
    protected String submitText = null;//第一个按钮上的文字

    protected int submitTextColor = 0xFFFFFFFF;//第一个按钮上的文字颜色

    protected int submitTextSize = 18;//第一个按钮上的文字大小

    protected int submitBackground = R.drawable.domo_confirm_submit;//第一个按钮的背景图

    /**
     * Only a non-null value makes show add the second button.
     */
    protected String cancelText = null;//第二个按钮上的文字

    protected int cancelTextColor = 0xFFFFFFFF;//第二个按钮上的文字颜色

    protected int cancelTextSize = 18;//第二个按钮上的文字大小

    protected int cancelBackground = R.drawable.domo_confirm_cancel;//第二个按钮的背景图

    /**
     * The backdrop handler sets it to 2; show does not reset it.
     */
    protected int result = 0;//记录弹框消失的原因

    protected Context context;

    /**
     * Density cache shared by all instances in the process; 0 means it has not been read yet.
     */
    private static float density;

    /**
     * When true, show builds no button row, so neither button exists to close the sheet.
     */
    protected boolean hideButtons = false;

    public CustomConfirmPopupWindow(Context context) {
        super(context);

        this.context = context;
    }

    public CustomConfirmPopupWindow setTitle(String value) {
        this.title = value;
        return this;
    }

    public CustomConfirmPopupWindow setTitleBackgroundColor(int titleBackgroundColor) {
        this.titleBackgroundColor = titleBackgroundColor;
        return this;
    }

    public CustomConfirmPopupWindow setCustomView(View customView) {
        this.customView = customView;
        return this;
    }

    public CustomConfirmPopupWindow setHideButtons(boolean hideButtons) {
        this.hideButtons = hideButtons;
        return this;
    }

    public CustomConfirmPopupWindow setSubmit(String text, TapCallback listener) {
        this.submitText = text;
        this.submitListener = listener;
        return this;
    }

    public CustomConfirmPopupWindow setSubmitTextColor(int color) {
        this.submitTextColor = color;
        return this;
    }

    public CustomConfirmPopupWindow setSubmitBackground(int resId) {
        this.submitBackground = resId;
        return this;
    }

    public CustomConfirmPopupWindow setCancel(String text, TapCallback listener) {
        this.cancelText = text;
        this.cancelListener = listener;
        return this;
    }

    public CustomConfirmPopupWindow setCancelTextColor(int color) {
        this.cancelTextColor = color;
        return this;
    }

    public CustomConfirmPopupWindow setCancelBackground(int resId) {
        this.cancelBackground = resId;
        return this;
    }

    public CustomConfirmPopupWindow show(View parentView) {
        setBackgroundDrawable(null);

        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setOutsideTouchable(true);

        RelativeLayout wrapper = new RelativeLayout(context);

        // Semi-transparent black; taps go to CustomPopupBackdropListener.
        FrameLayout backdropFrame = new FrameLayout(context);
        backdropFrame.setBackgroundColor(0x70000000);
        backdropFrame.setOnClickListener(new CustomPopupBackdropListener(this));
        wrapper.addView(backdropFrame, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        contentLayout = new LinearLayout(context);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.setBackgroundColor(0xFFFFFFFF);
        contentLayout.setFocusable(true);
        // Setting a click handler makes the panel consume its own taps, so they never fall through
        // to the backdrop behind it.
        contentLayout.setOnClickListener(new PopupIgnoreClick(this));

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        wrapper.addView(contentLayout, params);

        // dp rounds half up; at density 3.0, dp(20) = 60 px and dp(12) = 36 px.
        int padding = dp(20);
        int titlePadding = dp(12);

        // The check is only for null, so an empty title still adds an empty colored band.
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

        // Any layout params the caller set are replaced with full width and wrapped height.
        // addView throws if the view already has a parent, so the view must be detached before
        // show runs. When this is null, no spacer is added in its place.
        if (customView != null) {
            ViewGroup.LayoutParams textParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            customView.setLayoutParams(textParams);

            contentLayout.addView(customView);
        }

        if (!hideButtons) {
            LinearLayout buttonLayout = new LinearLayout(context);
            buttonLayout.setOrientation(LinearLayout.HORIZONTAL);
            buttonLayout.setGravity(Gravity.CENTER);
            // Only the sides and bottom are padded, so with no custom view the buttons sit
            // directly under the title.
            buttonLayout.setPadding(padding, 0, padding, padding);
            buttonLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            CommonRippleButton submitButton = new CommonRippleButton(context);
            submitButton.setText(submitText);
            submitButton.setTextColor(submitTextColor);
            submitButton.setTextSize(submitTextSize);
            submitButton.setBackgroundResource(submitBackground);
            submitButton.setRoundRadius(CommonUtils.dp2px(context, 26.0f));

            // Each button has weight 1 with WRAP_CONTENT width, so two buttons share the spare
            // width evenly, with the second button's 20 dp left margin as the gap.
            LinearLayout.LayoutParams submitParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
            submitButton.setLayoutParams(submitParams);
            submitParams.weight = 1.0f;
            submitButton.setOnClickListener(new PopupActionOneClick(this));
            buttonLayout.addView(submitButton);

            // The second button appears only when setCancel supplied non-null text.
            if (this.cancelText != null) {
                CommonRippleButton cancelButton = new CommonRippleButton(context);
                cancelButton.setText(cancelText);
                cancelButton.setTextColor(cancelTextColor);
                cancelButton.setTextSize(cancelTextSize);
                cancelButton.setBackgroundResource(cancelBackground);
                cancelButton.setRoundRadius(CommonUtils.dp2px(context, 26.0f));

                LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
                cancelParams.leftMargin = padding;
                cancelParams.weight = 1.0f;
                cancelButton.setLayoutParams(cancelParams);

                cancelButton.setOnClickListener(new PopupActionTwoClick(this));
                buttonLayout.addView(cancelButton);
            }

            contentLayout.addView(buttonLayout);
        }

        setContentView(wrapper);

        contentLayout.setVisibility(View.VISIBLE);
        // This slide-in runs on the panel itself, separate from the window animation style set
        // below.
        contentLayout.startAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_bottom_in));
        contentLayout.setFocusableInTouchMode(true);

        // The Handler binds to the calling thread's Looper, so show must run on a thread that has
        // one, normally the UI thread.
        new Handler().postDelayed(new PopupKeyInstaller(this), 200);
        setOnDismissListener(new PopupDismissListener2(this));
        setAnimationStyle(R.style.PopWindowAnim);
        showAtLocation(parentView, Gravity.BOTTOM, 0, 0);

        return this;
    }

    /**
     * The visibility check makes repeat calls no-ops: the first call hides the panel at once, so
     * calls during the 200 ms fade post no second PopupDismissRunnable. Callers set result first.
     */
    public void dismissWithResult() {
        if (contentLayout.getVisibility() != View.VISIBLE) {
            return;
        }
        showing = false;
        contentLayout.startAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_bottom_out));
        contentLayout.setVisibility(View.GONE);
        new Handler().postDelayed(new PopupDismissRunnable(this), 200);
    }

    /**
     * Converts dp to px, rounding half up. Density comes from the first caller's context and is
     * cached statically.
     */
    public int dp(int value) {
        if (density == 0) {
            density = context.getResources().getDisplayMetrics().density;
        }
        return (int) (value * density + 0.5f);
    }
}
