/*
 * Fixed-size circular progress ring: a full track circle with a progress arc drawn clockwise from
 * the top. setData sets the stroke widths, the two ring rectangles and the measured diameter,
 * while setColor and setProgress set what onDraw paints. The static accessors expose the
 * attachment flag, target progress, animation listener and step, and a Handler bound to the main
 * looper is created with this view.
 */
package com.qihoo.wifi.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import unnamed.AnimationListener;
import unnamed.ProgressHandler2;

public class MediaStoreCircleProgressBar extends View {
    private int targetProgress;
    private int trackColor;
    private int progressColor;
    private RectF trackRect;
    private RectF progressRect;
    private Paint trackPaint;
    private Paint progressPaint;
    private float sweepAngle = 0;
    private int diameter;
    private boolean attached;
    private AnimationListener animationListener;
    private int animationStep = 1;
    /**
     * Bound to the main looper, so its messages run on the UI thread.
     */
    private Handler animationHandler = new ProgressHandler2(this, Looper.getMainLooper());

    public static boolean isAttached(MediaStoreCircleProgressBar bar) {
        return bar.attached;
    }

    public static int getTargetProgress(MediaStoreCircleProgressBar bar) {
        return bar.targetProgress;
    }

    public static AnimationListener getAnimationListener(MediaStoreCircleProgressBar bar) {
        return bar.animationListener;
    }

    public static int getAnimationStep(MediaStoreCircleProgressBar bar) {
        return bar.animationStep;
    }

    public MediaStoreCircleProgressBar(Context context, int trackWidth, int progressWidth, int innerSize, int outerSize, int step) {
        super(context);
        initPaints(trackWidth, progressWidth, innerSize, outerSize, step);
    }

    public MediaStoreCircleProgressBar(Context context) {
        // Zero sizes mean the view measures 0×0 until setData supplies real ones.
        this(context, 0, 0, 0, 0, 1);
    }

    private void initPaints(int trackWidth, int progressWidth, int innerSize, int outerSize, int animationStep) {
        trackRect = new RectF();
        progressRect = new RectF();
        trackPaint = new Paint();
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setAntiAlias(true);
        progressPaint = new Paint();
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setAntiAlias(true);
        setData(trackWidth, progressWidth, innerSize, outerSize, animationStep);

    }

    public void setData(int trackWidth, int progressWidth, int innerSize, int outerSize, int step) {
        trackPaint.setStrokeWidth(trackWidth);
        progressPaint.setStrokeWidth(progressWidth);
        // Centres the track inside the outer progress ring: an outer size of 100 and an inner size
        // of 80 give an offset of 10 on each side.
        int offset = (outerSize - innerSize) / 2;
        setRect(trackRect, offset, offset, trackWidth, innerSize);
        setRect(progressRect, 0, 0, progressWidth, outerSize);
        diameter = outerSize;
        if (step > 1 || step < 11) {
            animationStep = step;
        }
    }

    public void setRect(RectF rectF, int offsetX, int offsetY, int strokeWidth, int width) {
        // Insets by half the stroke because a stroke is centred on its path: offset 0, stroke 8
        // and width 100 give a box from 4 to 96, so the stroke stays within 0..100.
        rectF.set(offsetX + strokeWidth / 2, offsetY + strokeWidth / 2, offsetX + width - strokeWidth / 2, offsetY + width - strokeWidth / 2);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the parent's measure specs and always reports a square of the outer size.
        setMeasuredDimension(diameter, diameter);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attached = false;
    }

    public void setColor(int trackColor, int progressColor) {
        this.trackColor = trackColor;
        this.progressColor = progressColor;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        trackPaint.setColor(trackColor);
        canvas.drawArc(trackRect, 0, 360, false, trackPaint);
        progressPaint.setColor(progressColor);
        // In Android's canvas angles 0° is at three o'clock and angles grow clockwise, so 270°
        // starts the arc at twelve o'clock.
        canvas.drawArc(progressRect, 270, sweepAngle, false, progressPaint);
    }

    public void setProgress(int progress) {
        // 3.6 degrees per unit maps 0..100 onto a full circle, so 25 gives a 90° arc; values
        // outside that range aren't clamped.
        sweepAngle = 3.6f * progress;
        invalidate();
    }

    public void setAniminationListener(AnimationListener listener) {
        animationListener = listener;
    }
}
