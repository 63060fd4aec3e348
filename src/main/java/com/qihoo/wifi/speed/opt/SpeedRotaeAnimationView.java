package com.qihoo.wifi.speed.opt;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qihoo.wifi.R;

import unnamed.EmptySpeedListener;
import unnamed.PercentValueDrawable;
import unnamed.ResetLevelRunnable;
import unnamed.ResultAnimationListener;
import unnamed.RingProgressDrawable;
import unnamed.SpeedFinishListener;
import unnamed.SpeedResultRunnable;

/**
 * The optimisation dial. While the work runs a ring turns over a status text; at the end a ring of
 * ticks fills, the finish image shows, and then the speed-up percent zooms in on the rotate image.
 */
public class SpeedRotaeAnimationView extends FrameLayout {

    private ImageView progressImage;
    private ImageView fadeImage;
    private ImageView finishImage;
    private ImageView rotateImage;
    private LinearLayout textContainer;
    private RingProgressDrawable progressDrawable;
    private PercentValueDrawable rotateDrawable;
    private int speedRate;

    public SpeedRotaeAnimationView(Context context) {
        this(context, null);
    }

    public SpeedRotaeAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /** Builds the layers, bottom to top: background, tick ring, turning ring, finish image, result, text. */
    private void init(Context context) {
        ImageView background = new ImageView(context);
        background.setImageResource(R.drawable.super_mode_rotate_background);
        addView(background, centered());

        progressDrawable = new RingProgressDrawable(context);
        progressDrawable.setListener(new SpeedFinishListener(this));
        progressImage = new ImageView(context);
        progressImage.setImageDrawable(progressDrawable);
        addView(progressImage, centered());

        fadeImage = new ImageView(context);
        fadeImage.setImageResource(R.drawable.super_mode_rotate_ring);
        addView(fadeImage, centered());

        finishImage = new ImageView(context);
        finishImage.setImageResource(R.drawable.super_mode_rotate_icon);
        finishImage.setVisibility(View.GONE);
        addView(finishImage, centered());

        rotateDrawable = new PercentValueDrawable(context);
        rotateDrawable.setListener(new EmptySpeedListener(this));
        rotateImage = new ImageView(context);
        rotateImage.setImageDrawable(rotateDrawable);
        rotateImage.setVisibility(View.GONE);
        addView(rotateImage, centered());

        textContainer = new LinearLayout(context);
        textContainer.setOrientation(LinearLayout.VERTICAL);
        textContainer.setGravity(Gravity.CENTER);
        TextView statusText = new TextView(context);
        statusText.setText(R.string.wifiui_opt_running);
        statusText.setTextColor(0xFFFFFFFF);
        textContainer.addView(statusText);
        addView(textContainer, centered());
    }

    private static LayoutParams centered() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
    }

    public static RingProgressDrawable getProgressDrawable(SpeedRotaeAnimationView view) {
        return view.progressDrawable;
    }

    public static PercentValueDrawable getRotateDrawable(SpeedRotaeAnimationView view) {
        return view.rotateDrawable;
    }

    public static ImageView getFadeImage(SpeedRotaeAnimationView view) {
        return view.fadeImage;
    }

    public static ImageView getFinishImage(SpeedRotaeAnimationView view) {
        return view.finishImage;
    }

    public static ImageView getRotateImage(SpeedRotaeAnimationView view) {
        return view.rotateImage;
    }

    public static View getTextContainer(SpeedRotaeAnimationView view) {
        return view.textContainer;
    }

    /** The speed-up in percent that the result shows. */
    public static int getSpeedRate(SpeedRotaeAnimationView view) {
        return view.speedRate;
    }

    /**
     * Shows the finish image once the tick ring is full; the result text follows 500 ms later.
     */
    public static void showFinishImage(SpeedRotaeAnimationView view) {
        view.fadeImage.clearAnimation();
        view.finishImage.setVisibility(View.VISIBLE);
        view.postDelayed(new SpeedResultRunnable(view), 500L);
    }

    /** Turns the ring until the result is shown. */
    public void startRotate() {
        RotateAnimation rotate = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(1000L);
        rotate.setRepeatCount(Animation.INFINITE);
        rotate.setInterpolator(new LinearInterpolator());
        fadeImage.startAnimation(rotate);
    }

    /**
     * Ends the work with a speed-up of rate percent: the tick ring fills from empty, then the
     * finish image and the result follow.
     */
    public void showResult(int rate) {
        speedRate = rate;
        post(new ResetLevelRunnable(this));
    }

    /**
     * Fades out the turning ring and the status text; at the end ResultAnimationListener shows
     * text and subText on the rotate image.
     */
    public void animateText(String text, String subText) {
        AlphaAnimation ringFade = new AlphaAnimation(1f, 0f);
        ringFade.setDuration(300L);
        ringFade.setFillAfter(true);
        fadeImage.startAnimation(ringFade);
        AlphaAnimation textFade = new AlphaAnimation(1f, 0f);
        textFade.setDuration(300L);
        textFade.setFillAfter(true);
        textFade.setAnimationListener(new ResultAnimationListener(this, text, subText));
        textContainer.startAnimation(textFade);
    }
}
