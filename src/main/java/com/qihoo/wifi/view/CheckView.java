/*
 * A toggle switch made of a rounded track (Round) and a circular knob (Circle), both held in an
 * inner container pinned to the right edge. The checked flag picks one of two colors for the track
 * fill and the knob border. It also sets where the knob sits: a 30dp left margin when checked, 0
 * when not. setChecked either animates the knob with a translation or moves it at once through new
 * layout params. Static accessors let separate listener classes read the private knob, state and
 * change listener.
 */
package com.qihoo.wifi.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.View;
import android.view.animation.AnimationSet;
import android.widget.RelativeLayout;

import com.qihoo.wifi.appkit.view.Circle;
import com.qihoo.wifi.appkit.view.Round;

import unnamed.AnimationHelper;
import unnamed.CheckAnimationListener;
import unnamed.CheckListener;
import unnamed.CheckViewClickListener;
import unnamed.CheckViewGestureListener;
import unnamed.ViewStyles;

public class CheckView extends RelativeLayout {

    private boolean checked = false;

    private int enableColor = 0xFFFF0000;
    private int disableColor = 0xFFCCCCCC;

    private Round round;
    private Circle circle;

    private float density;

    private CheckListener changeListener;


    /**
     * Installed as the click handler of the whole view at the end of initViews.
     */
    View.OnClickListener clickListener = new CheckViewClickListener(this);


    private GestureDetector.OnGestureListener gestureListener = new CheckViewGestureListener(this);


    public CheckView(Context context) {
        super(context);
        initViews();
    }

    public CheckView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Indices 7, 8 and 9 of the styled array can override the default colors and initial
        // state. They are read before initViews, so the first layout already reflects the XML
        // state.
        TypedArray a = context.obtainStyledAttributes(attrs, ViewStyles.List_Check);
        disableColor = a.getColor(7, disableColor);
        enableColor = a.getColor(8, enableColor);
        checked = a.getBoolean(9, checked);
        a.recycle();

        initViews();
    }


    public static Circle getCircle(CheckView cv) {
        return cv.circle;
    }

    public static boolean isChecked(CheckView cv) {
        return cv.checked;
    }

    public static CheckListener getChangeListener(CheckView cv) {
        return cv.changeListener;
    }


    /**
     * Sets the checked state with animation.
     * @param checked the new state
     */
    public void setChecked(boolean checked) {
        setChecked(checked, true);
    }


    /**
     * Sets the checked state.
     * @param checked the new state
     * @param effect whether the change is animated
     */
    public void setChecked(boolean checked, boolean effect) {
        // Setting the current state again returns here, so nothing is recolored, redrawn or
        // animated.
        if (this.checked == checked) {
            return;
        }
        this.checked = checked;
        if (effect) {
            AnimationSet set = new AnimationSet(false);
            if (this.checked) {
                round.setCircleColor(enableColor);
                circle.setBorderColor(enableColor);
                // The knob travels 30dp, which is the same distance as the 30dp left margin used
                // in the unanimated branch; unchecking uses -30dp.
                set.addAnimation(AnimationHelper.createTranslation(0, dpToPx(30), 200));
            } else {
                round.setCircleColor(disableColor);
                circle.setBorderColor(disableColor);
                set.addAnimation(AnimationHelper.createTranslation(0, dpToPx(-30), 200));
            }
            round.updateDrawing();
            circle.refresh();
            // Any running knob animation is dropped before the new one starts.
            circle.clearAnimation();
            // A translation does not move the view's layout, so fill-after keeps the knob drawn at
            // its end offset once the animation finishes.
            set.setFillAfter(true);
            set.setAnimationListener(new CheckAnimationListener(this));
            circle.startAnimation(set);
        } else {
            if (this.checked) {
                round.setCircleColor(enableColor);
                circle.setBorderColor(enableColor);
            } else {
                round.setCircleColor(disableColor);
                circle.setBorderColor(disableColor);
            }
            round.updateDrawing();
            circle.refresh();
            // The unanimated path replaces the knob's params with a fresh 30x30dp set whose left
            // margin encodes the state.
            LayoutParams params = new LayoutParams(dpToPx(30), dpToPx(30));
            if (this.checked) {
                params.leftMargin = dpToPx(30);
            } else {
                params.leftMargin = 0;
            }
            circle.setLayoutParams(params);
        }
    }


    /**
     * Static bridge so helper classes can use the private density conversion.
     */
    public static int dpToPx(CheckView cv, int dp){
        return cv.dpToPx(dp);
    }

    private int dpToPx(int dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel, e.g. 10dp at density 1.75
        // gives 17.5 + 0.5 = 18.
        return (int) (dp * density + 0.5f);
    }


    /**
     * The new color is stored, and it reaches the track and knob only while the switch is
     * unchecked.
     */
    public void setDisableColor(int disableColor) {
        this.disableColor = disableColor;
        if(!checked) {
            round.setCircleColor(this.disableColor);
            circle.setBorderColor(this.disableColor);
        }
    }

    /**
     * The enabled color is applied right away only while checked.
     */
    public void setEnableColor(int enableColor) {
        this.enableColor = enableColor;
        if(checked) {
            round.setCircleColor(this.enableColor);
            circle.setBorderColor(this.enableColor);
        }
    }

    private void initViews() {
        // Density must be read first because every dpToPx call below multiplies by it.
        density = getResources().getDisplayMetrics().density;
        RelativeLayout relativeLayout = new RelativeLayout(getContext());
        // The 60x30dp container sits vertically centered with a 12dp right margin. It holds a
        // 58x28dp track and a 30x30dp knob, so the knob can shift 30dp inside it.
        LayoutParams param = new LayoutParams(dpToPx(60), dpToPx(30));
        param.addRule(RelativeLayout.CENTER_VERTICAL);
        param.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        param.rightMargin = dpToPx(12);
        addView(relativeLayout, param);
        round = new Round(getContext());
        round.setRadius(dpToPx(10));
        LayoutParams roundParams = new LayoutParams(dpToPx(58), dpToPx(28));
        roundParams.addRule(RelativeLayout.CENTER_VERTICAL);
        circle = new Circle(getContext());
        circle.setBorderWidth(2f);
        circle.setCircleColor(0xFFFFFFFF);
        LayoutParams circleParams = new LayoutParams(dpToPx(30),dpToPx(30));
        circleParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        // checked may already be true from the XML constructor, so the initial colors and knob
        // offset follow it.
        if (checked) {
            round.setCircleColor(enableColor);
            circle.setBorderColor(enableColor);
            circleParams.leftMargin = dpToPx(30);
        } else {
            round.setCircleColor(disableColor);
            circle.setBorderColor(disableColor);
            circleParams.leftMargin = 0;
        }
        relativeLayout.addView(round, roundParams);
        relativeLayout.addView(circle, circleParams);
        setOnClickListener(clickListener);
    }


    public void setOnChangeListener(CheckListener ls) {
        this.changeListener = ls;
    }

}
