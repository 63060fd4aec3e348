/*
 * Scrolls an arrow endlessly through a view sized to one arrow. A bitmap with two copies of the
 * arrow and a 10 px gap is built once. startAnimation flips it 180 degrees into the view, and a
 * looping 800 ms animator slides it down by 0 to height + 10 so that the second copy replaces the
 * first. stopAnimation undoes the flip, and started keeps start and stop paired.
 */
package com.qihoo360.mobilesafe.update;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import unnamed.DrawableResources;

/**
 * 更新下载时的箭头翻转动画。
 */
public class UpdateDownloadFlipView extends View implements ValueAnimator.AnimatorUpdateListener {

    private Bitmap flipBitmap;

    private int height;

    private int width;

    private Matrix baseMatrix;

    private Matrix drawMatrix;

    private ValueAnimator animator;

    private boolean started = false;

    public UpdateDownloadFlipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initBitmap();
    }

    public UpdateDownloadFlipView(Context context) {
        this(context, null);
    }

    private void initBitmap() {
        setWillNotDraw(false);

        Drawable d = getResources().getDrawable(DrawableResources.sysclear_upate_uparrow);
        width = d.getIntrinsicWidth();
        height = d.getIntrinsicHeight();
        // The bitmap is 2 * height + 10 tall: the first copy fills rows 0..height and the second
        // fills rows height+10..2*height+10.
        flipBitmap = Bitmap.createBitmap(width, height * 2 + 10, Bitmap.Config.ARGB_8888);
        Canvas temp = new Canvas(flipBitmap);
        d.setBounds(0, 0, width, height);
        d.draw(temp);

        d.setBounds(0, height + 10, width, height * 2 + 10);
        d.draw(temp);

        baseMatrix = new Matrix();
        drawMatrix = new Matrix(baseMatrix);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The measure specs are ignored; the view always measures to one arrow's intrinsic size.
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int sc = canvas.save();
        canvas.drawBitmap(flipBitmap, drawMatrix, null);
        canvas.restoreToCount(sc);
    }

    public void startAnimation() {
        boolean wasStarted = started;
        started = true;
        if (!wasStarted) {
            // Rotating about (width/2, 0) maps (x, y) to (width - x, -y), and the translation
            // makes it (width - x, height - y). The first copy turns over inside the view, and the
            // second lands at -10..-height-10, just above it. This runs only on the first start,
            // so repeated calls never flip it twice.
            baseMatrix.postRotate(180, width / 2, 0);
            baseMatrix.postTranslate(0f, height);
        }
        drawMatrix.set(baseMatrix);
        postInvalidate();

        if (animator == null) {
            // At height + 10 the second copy sits where the first began. For a 40 px arrow, rows
            // -50..-10 shift by 50 to 0..40, so restarting from 0 shows no jump.
            animator = ValueAnimator.ofInt(0, height + 10);
            animator.setDuration(800L);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setRepeatMode(ValueAnimator.RESTART);
            animator.setInterpolator(new LinearInterpolator());
            animator.addUpdateListener(this);
        }

        animator.start();
    }

    public void stopAnimation() {
        if (!started) {
            return;
        }
        started = false;
        if (animator != null) {
            animator.cancel();
        }
        // Reverses startAnimation's two steps in opposite order; a 180-degree rotation is its own
        // inverse, so baseMatrix returns to identity.
        baseMatrix.postTranslate(0f, -height);
        baseMatrix.postRotate(180, width / 2, 0);
        drawMatrix.set(baseMatrix);
        postInvalidate();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int value = (Integer) animation.getAnimatedValue();
        // Resets from baseMatrix on every frame so that the offsets don't accumulate.
        drawMatrix.set(baseMatrix);
        drawMatrix.postTranslate(0f, value);
        postInvalidate();
    }
}
