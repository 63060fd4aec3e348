/*
 * An ImageView that spins its image endlessly about its centre while it is visible, and stops when
 * it is hidden or detached. initView sets a default image if none was given, builds the one
 * rotation animation, and starts it if the view begins visible. After that, onVisibilityChanged
 * starts or clears the rotation as the view's own visibility changes. startLoading and stopLoading
 * can also be called directly; both reuse the same RotateAnimation instance.
 */
package com.qihoo360.mobilesafe.common.ui.loading;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import unnamed.DrawableIds;

public class CommonLoadingCircle extends ImageView {

    /**
     * One full 360-degree turn takes 1000 ms, so the image turns once per second.
     */
    private final int duration = 1000;

    private RotateAnimation rotateAnimation;

    public CommonLoadingCircle(Context context) {
        super(context);
        initView();
    }

    public CommonLoadingCircle(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        // When the layout sets a src attribute, the ImageView constructor has already applied it,
        // so the default image is used only when no image was given.
        if (this.getDrawable() == null) {
            setImageResource(DrawableIds.common_loading_circle2);
        }

        // This must run before startLoading, which passes rotateAnimation to startAnimation and
        // would otherwise pass null.
        initAnimation();

        if (this.getVisibility() == VISIBLE) {
            startLoading();
        }
    }

    @Override protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // An ancestor's visibility change also arrives here, with that ancestor as changedView;
        // only the view's own change starts or stops the spin.
        if (this == changedView) {
            if (visibility == VISIBLE) {
                startLoading();
            } else {
                stopLoading();
            }
        }
    }

    @Override protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        clearAnimation();
    }

    public void startLoading() {
        // 防止重复开启无效动画
        if (getAnimation() == null) {
            this.startAnimation(this.rotateAnimation);
        }
    }

    public void stopLoading() {
        this.clearAnimation();
    }

    private void initAnimation() {
        // Pivot values of 0.5 relative to the view itself put the rotation centre in the middle of
        // the view.
        this.rotateAnimation = new RotateAnimation(0F, 360F,
                Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF,
                0.5F);
        this.rotateAnimation.setFillEnabled(true);
        this.rotateAnimation.setFillAfter(true);
        //use LinearInterpolator
        LinearInterpolator lin = new LinearInterpolator();
        this.rotateAnimation.setInterpolator(lin);
        this.rotateAnimation.setDuration(duration);
        //如果没有被stop，则永远以duration时间长度来跑完360度，并且无缝衔接，即无停顿感
        this.rotateAnimation.setRepeatCount(Animation.INFINITE);
    }
}
