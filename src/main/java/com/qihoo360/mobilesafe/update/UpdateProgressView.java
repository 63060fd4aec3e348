/*
 * Draws a circular progress ring with an optional status text centered inside it. setProgress and
 * setStatusText store their values and request a redraw. onDraw turns progress into a clockwise
 * arc that starts at twelve o'clock and is inset by the stroke width, and it draws nothing unless
 * the view is square.
 */
package com.qihoo360.mobilesafe.update;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import unnamed.CommonRes;
import unnamed.UiUtils;

public class UpdateProgressView extends View {

    private static final String TAG = UpdateProgressView.class.getSimpleName();

    private int strokeWidth = 0;
    private RectF arcBounds = null;
    private int progress = 0;
    private Paint paint = null;
    private Paint textPaint = null;
    private CharSequence statusText = null;

    public UpdateProgressView(Context context) {
        this(context, null);
    }

    public UpdateProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.strokeWidth = UiUtils.dp2px(context, 2);
        this.arcBounds = new RectF();

        this.paint = new Paint();
        this.paint.setColor(context.getResources().getColor(CommonRes.common_color_5));
        this.paint.setStrokeWidth(this.strokeWidth);
        this.paint.setAntiAlias(true);
        this.paint.setStyle(Paint.Style.STROKE);

        this.textPaint = new Paint();
        this.textPaint.setColor(context.getResources().getColor(CommonRes.common_color_5));
        this.textPaint.setTextSize(UiUtils.dp2px(context, 12));
        this.textPaint.setTextAlign(Paint.Align.CENTER);
        this.textPaint.setAntiAlias(true);
    }

    /**
     * Redraws only when the value changes. Progress is a percentage, so 100 gives a full circle.
     */
    public void setProgress(int progress) {
        if (progress != this.progress) {
            this.progress = progress;
            this.invalidate();
        }
    }

    /**
     * Text drawn in the middle of the circle, such as "connecting" or the check percentage; it is
     * also the view's content description.
     */
    public void setStatusText(CharSequence text) {
        this.statusText = text;
        this.setContentDescription(text);
        this.invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        final int width = this.getWidth();
        final int height = this.getHeight();
        // A view that isn't square returns here, before drawing either the arc or the text.
        if (width != height) return;
        final float circle_radius = (float)width/2.0f;
        // 360 × progress / 100, e.g. 25 gives 90 degrees. Starting at -90, the arc runs from the
        // top to the right side.
        final float sweep_angle = 360.0f * ((float)this.progress / 100.0f);
        // Inset by strokeWidth on every side, so the stroke, which is centered on the oval's
        // outline, stays inside the view.
        this.arcBounds.left = this.strokeWidth;
        this.arcBounds.top = this.strokeWidth;
        this.arcBounds.right = (width - this.strokeWidth);
        this.arcBounds.bottom = (height - this.strokeWidth);
        canvas.drawArc(this.arcBounds, -90, sweep_angle, false, this.paint);
        if (this.statusText != null) {
            // ascent is negative and descent is positive, so subtracting half their sum moves the
            // baseline down by half the text height and centers the text on the circle's middle.
            canvas.drawText(this.statusText.toString(), circle_radius, circle_radius - (this.textPaint.descent() + this.textPaint.ascent()) / 2, this.textPaint);
        }

    }
}
