/*
 * Draws the fixed background of a speed gauge: a white disk, three concentric arcs each sweeping
 * 210 degrees, and five speed labels with dots set just outside the largest arc. initPaints,
 * called from every constructor, sets the angles and paints once. onSizeChanged derives the center
 * and radii from the view's size and stores them in fields. onDraw only reads those fields, so it
 * depends on onSizeChanged having run first.
 */
package com.qihoo.wifi.speed.detect;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import unnamed.CommonUtils;

public class SpeedBgView extends View {

    private Context context;

    /**
     * Every radius is a fraction of the view height; the width only sets the horizontal center.
     */
    private int innerRadius;
    private int smallArcRadius;
    private int midArcRadius;
    private int largeArcRadius;

    /**
     * Degrees in Canvas convention, where 0 points right and angles grow clockwise because y grows
     * downward; start 165 with sweep 210 ends at 375 (15), leaving the gauge open at the bottom.
     */
    private int startAngle;
    private int sweepAngle;

    private int backgroundColor = 0xff288dff;
    private int centerX;
    private int centerY;
    private Paint fillPaint;
    private Paint strokePaint;
    private Paint labelPaint;
    private Paint secondStrokePaint;
    private Paint thickStrokePaint;

    private RectF smallArcBounds;
    private RectF midArcBounds;
    private RectF largeArcBounds;
    private int viewHeight;
    private int viewWidth;

    /**
     * Parallel to speedAngles; each angle is an offset from startAngle, so 0 sits at the start of
     * the sweep and 105 at the top, where 165 + 105 = 270.
     */
    private String[] speedLabels = {"0K/s", "1M/s", "3M/s", "5M/s", "10M/s"};
    private int[] speedAngles = {0, 130, 155, 180, 210};

    public SpeedBgView(Context context) {
        super(context);
        this.context = context;
        initPaints();
    }

    public SpeedBgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initPaints();
    }

    public SpeedBgView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initPaints();
    }

    /**
     * Sizes are given in dp and converted through CommonUtils.dp2px using this view's context.
     */
    public void initPaints() {

        startAngle = 165;
        sweepAngle = 210;

        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setColor(Color.WHITE);
        fillPaint.setStyle(Paint.Style.FILL);

        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        // Colors are ARGB ints; alpha 0x42 gives a faint translucent white, and 0xcc on labelPaint
        // a mostly opaque white.
        strokePaint.setColor(0x42ffffff);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(CommonUtils.dp2px(context, 1));

        // Copies strokePaint's settings as they stand at this point; later changes to strokePaint
        // do not reach this copy.
        secondStrokePaint = new Paint(strokePaint);

        thickStrokePaint = new Paint();
        thickStrokePaint.setAntiAlias(true);
        thickStrokePaint.setColor(0x42ffffff);
        thickStrokePaint.setStyle(Paint.Style.STROKE);
        thickStrokePaint.setStrokeWidth(CommonUtils.dp2px(context, 9));
        thickStrokePaint.setStrokeCap(Paint.Cap.ROUND);

        labelPaint = new Paint();
        labelPaint.setColor(0xccffffff);
        labelPaint.setAntiAlias(true);
        labelPaint.setStyle(Paint.Style.FILL);
        labelPaint.setTextSize(CommonUtils.dp2px(context, 10));

        smallArcBounds = new RectF();
        midArcBounds = new RectF();
        largeArcBounds = new RectF();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
        // Example with w = 600 and h = 800: centerX 300, centerY 500, inner 200, small 266, mid
        // 4000 / 12 = 333, large 400, all with integer truncation.
        centerX = viewWidth / 2;
        centerY = viewHeight * 5 / 8;
        innerRadius = viewHeight / 4;
        smallArcRadius = viewHeight / 3;
        midArcRadius = viewHeight * 5 / 12;
        largeArcRadius = viewHeight / 2;

        // Each bounds rectangle is the square around the shared center; drawArc draws only the
        // part of the oval inside the sweep.
        smallArcBounds.set((float) (centerX - smallArcRadius), (float) (centerY - smallArcRadius),
                (float) (centerX + smallArcRadius), (float) (centerY + smallArcRadius));

        midArcBounds.set((float) (centerX - midArcRadius), (float) (centerY - midArcRadius), (float) (centerX + midArcRadius), (float) (centerY + midArcRadius));

        largeArcBounds.set((float) (centerX - largeArcRadius), (float) (centerY - largeArcRadius), (float) (centerX + largeArcRadius), (float) (centerY + largeArcRadius));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The disk is drawn before the arcs, so the arcs paint over it; useCenter false draws open
        // arcs without lines to the center.
        canvas.drawCircle(centerX, centerY, innerRadius, fillPaint);
        canvas.drawArc(smallArcBounds, startAngle, sweepAngle, false, strokePaint);
        canvas.drawArc(midArcBounds, startAngle, sweepAngle, false, secondStrokePaint);
        canvas.drawArc(largeArcBounds, startAngle, sweepAngle, false, thickStrokePaint);

        for (int i = 0; i < speedLabels.length; i++) {
            // Each label gets a small dot at its gauge position, drawn with the same paint as its
            // text.
            Point p = pointOnArc(speedAngles[i]);
            canvas.drawCircle(p.x, p.y, CommonUtils.dp2px(context, 2), labelPaint);

            // ascent is negative, so this is half the text height above the baseline, which
            // roughly centers the text on the dot.
            int yOffset = (int) (-labelPaint.ascent() / 2f);
            int x, y;
            // Angles below 105 lie on the left half, so the text is right-aligned against the dot
            // by moving left by its measured width plus a 6dp gap.
            if (speedAngles[i] < 105) {
                x = p.x - (int) labelPaint.measureText(speedLabels[i]) - CommonUtils.dp2px(context, 6);
                y = p.y + yOffset - CommonUtils.dp2px(context, 0.5f);
            } else if (speedAngles[i] == 105) {
                x = p.x + CommonUtils.dp2px(context, 6);
                y = (int) (p.y - thickStrokePaint.getFontMetrics().bottom);
            } else {
                x = p.x + CommonUtils.dp2px(context, 6);
                y = p.y + yOffset - CommonUtils.dp2px(context, 0.5f);
            }

            canvas.drawText(speedLabels[i], x, y, labelPaint);

        }
    }

    /**
     * Returns the label position on a circle 14dp outside the large arc; for speedAngle 105 the
     * angle is 270, so cos is 0 and sin is -1, giving (centerX, centerY - radius).
     */
    private Point pointOnArc(int speedAngle) {

        float largeArcRadiusWithDip = largeArcRadius + CommonUtils.dp2px(context, 14f);

        // Casting to int truncates toward zero, so positions can be off by under a pixel.
        int y = (int) (Math.sin((startAngle + speedAngle) * Math.PI / 180) * largeArcRadiusWithDip);
        int x = (int) (Math.cos((startAngle + speedAngle) * Math.PI / 180) * largeArcRadiusWithDip);
        return new Point(x + centerX, y + centerY);
    }
}
