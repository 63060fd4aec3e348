/*
 * Draws a speedometer-style gauge: an arc starting at 165 degrees whose sweep equals progress, a
 * filled wedge inside it, a triangular pointer, a white dot at the arc's end, and the formatted
 * speed with its unit centered near the middle. setProgress and setSpeed store values and
 * invalidate. onSizeChanged derives the center, radius, text sizes, bounds and pointer path from
 * the view size, and onDraw reads them. The outer arc's gradient is rebuilt on every draw because
 * its last stop depends on progress.
 */
package com.qihoo.wifi.speed.detect;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

import unnamed.CommonUtils;
import unnamed.SpeedValue;

public class SpeedProgressView extends View
{
    /**
     * Sweep in degrees added to startAngle; 0 draws no arc, and the dot and pointer sit at 165
     * degrees.
     */
    private int progress = 0;

    private String speedValue = "1";

    private String speedUnit = "MB/s";

    private int startAngle;

    private int radius;

    private int dotRadius;

    private int centerX;

    private int centerY;

    private float valueX;

    private float valueY;

    private float unitX;

    private float unitY;

    private Paint arcPaint;

    private Paint dotPaint;

    private Paint valuePaint;

    private Paint unitPaint;

    private RectF arcBounds;

    private RectF innerBounds;

    private Paint pointerPaint;

    private Paint pointerArcPaint;

    private Path pointerPath;

    /**
     * Needed for the dp2px conversions; both constructors assign it before initPaints, which uses
     * it.
     */
    private Context context;

    /**
     * Text scale relative to a 155 dp half-height, clamped to 0.8–1.2 in onSizeChanged.
     */
    private float scale = 1.0F;

    public SpeedProgressView(Context context)
    {
        super(context);
        this.context = context;
        initPaints();
    }

    public SpeedProgressView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.context = context;
        initPaints();
    }

    public void setSpeed(float speed)
    {
        // Value and unit are both taken from one SpeedValue, so they always change together before
        // the redraw.
        SpeedValue speedValue = SpeedValue.formatSpeed(speed);
        this.speedValue = speedValue.value;
        this.speedUnit = speedValue.unit;
        invalidate();
    }

    public void setProgress(int progress)
    {
        this.progress = progress;
        invalidate();
    }

    /**
     * Called from both constructors; the paints, rectangles and path are created once here and
     * only updated afterwards.
     */
    public void initPaints()
    {
        startAngle = 165;
        dotRadius = CommonUtils.dp2px(context, 7.0F);
        arcPaint = new Paint();
        arcPaint.setAntiAlias(true);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(CommonUtils.dp2px(context, 9.0F));
        arcPaint.setShader(getOuterShader());
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        dotPaint = new Paint();
        dotPaint.setAntiAlias(true);
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setColor(-1);
        valuePaint = new Paint();
        valuePaint.setAntiAlias(true);
        valuePaint.setColor(-8222759);
        unitPaint = new Paint();
        unitPaint.setAntiAlias(true);
        unitPaint.setColor(-4012085);
        arcBounds = new RectF();
        innerBounds = new RectF();
        pointerPaint = new Paint();
        pointerPaint.setAntiAlias(true);
        pointerPaint.setColor(-1);
        pointerPaint.setStyle(Paint.Style.FILL);
        pointerPaint.setStrokeWidth(10.0F);
        pointerPath = new Path();
        pointerArcPaint = new Paint();
        pointerArcPaint.setStyle(Paint.Style.FILL);
        pointerArcPaint.setAntiAlias(true);
    }

    @Override
    protected void onSizeChanged(int w, int h, int prevW, int prevH)
    {
        super.onSizeChanged(w, h, prevW, prevH);
        centerX = w / 2;
        // The center sits at 5/8 of the height with a radius of half the height, so the top of the
        // circle is h/8 below the view's top.
        centerY = 5 * h / 8;
        radius = h / 2;
        // Example: with h = 400 px and 155 dp = 310 px, 200/310 ≈ 0.65 is clamped to 0.8, so the
        // value text is 26.4 dp.
        scale = h / 2.0F / CommonUtils.dp2px(context, 155.0F);
        if(scale > 1.2D)
        {
            scale = 1.2F;
        }
        else if (scale < 0.8D)
        {
            scale = 0.8F;
        }
        valuePaint.setTextSize(CommonUtils.dp2px(context, 33.0F * scale));
        unitPaint.setTextSize(CommonUtils.dp2px(context, 14.0F * scale));
        arcBounds.set((float)(centerX - radius), (float)(centerY - radius), (float)(centerX + radius), (float)(centerY + radius));
        // Bounds for the inner wedge are inset 3 dp on every side of the arc bounds.
        innerBounds.set((float)(centerX - radius + CommonUtils.dp2px(context, 3.0F)), (float)(centerY - radius + CommonUtils.dp2px(context, 3.0F)), (float)(centerX + radius - CommonUtils.dp2px(context, 3.0F)), (float)(centerY + radius - CommonUtils.dp2px(context, 3.0F)));
        pointerPath.reset();
        // Pointer triangle: a 24 dp vertical base at the center, with its tip radius minus 22 dp
        // to the left, so it points at 180 degrees before rotation.
        pointerPath.moveTo((float)centerX, (float)(centerY - CommonUtils.dp2px(context, 12.0F)));
        pointerPath.lineTo((float)centerX, (float)(centerY + CommonUtils.dp2px(context, 12.0F)));
        pointerPath.lineTo((float)(centerX - radius + CommonUtils.dp2px(context, 22.0F)), (float)centerY);
        pointerPath.close();
        // This shader depends only on the center, so it is built once per size change rather than
        // per frame.
        pointerArcPaint.setShader(getPointerArcShader());
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        // Rebuilt every frame because the gradient's last stop follows the current progress.
        arcPaint.setShader(getOuterShader());
        canvas.drawArc(arcBounds, (float)startAngle, (float)progress, false, arcPaint);
        // Despite the names, pointerX holds the vertical offset (sine) and pointerY the horizontal
        // one (cosine), which matches Canvas angles measured clockwise from 3 o'clock. At progress
        // 0 with radius 300, angle 165 puts the dot near (centerX − 289, centerY + 77), the start
        // of the arc.
        int pointerX = (int)(Math.sin((double)(startAngle + progress) * Math.PI / 180.0D) * radius);
        int pointerY = (int)(Math.cos((double)(startAngle + progress) * Math.PI / 180.0D) * radius);
        canvas.drawArc(innerBounds, (float)startAngle, (float)progress, true, pointerArcPaint);
        canvas.save();
        // The unrotated tip points at 180 degrees, so rotating by progress − 15 lands it on 165 +
        // progress, the end of the arc.
        canvas.rotate((float)(progress - 15), (float)centerX, (float)centerY);
        canvas.drawPath(pointerPath, pointerPaint);
        canvas.restore();
        canvas.drawCircle((float)(pointerY + centerX), (float)(pointerX + centerY), (float)dotRadius, dotPaint);
        // Both texts are centered by subtracting half their measured width. The value's baseline
        // is 8 dp below the center, and the unit's baseline is below the center by the value
        // font's ascent, which is negative.
        valueX = (float)((int)((float)centerX - valuePaint.measureText(speedValue, 0, speedValue.length()) / 2.0F));
        valueY = (float)(centerY + CommonUtils.dp2px(context, 8.0F));
        unitX = (float)((int)((float)centerX - unitPaint.measureText(speedUnit, 0, speedUnit.length()) / 2.0F));
        unitY = (float)centerY - valuePaint.getFontMetrics().ascent;
        canvas.drawText(speedValue, valueX, valueY, valuePaint);
        canvas.drawText(speedUnit, unitX, unitY, unitPaint);
    }

    private Shader getOuterShader()
    {
        // The last stop is the arc's end as a fraction of a full turn; for example, progress 90
        // gives 255/360 ≈ 0.708.
        float position = (float)(startAngle + progress) / 360.0F;
        return new SweepGradient((float)centerX, (float)centerY, new int[] {-1, -1, 1728053247, -1}, new float[] {0.0F, 0.2F, 0.45F, position});
    }

    private Shader getPointerArcShader()
    {
        return new SweepGradient((float)centerX, (float)centerY, new int[] {1358954495, 1358954495, 16777215, 1358954495}, new float[] {0.0F, 0.2F, 0.45F, 1.0F});
    }


}
