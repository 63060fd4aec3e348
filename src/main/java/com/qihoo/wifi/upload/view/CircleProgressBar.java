/*
 * Draws one stroked arc of a circle as a progress ring. setProgress turns a percentage into sweep
 * degrees and invalidates. onDraw takes the size from the view width and draws inside a square
 * inset by half the stroke.
 */
package com.qihoo.wifi.upload.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class CircleProgressBar extends View {
    // 环的线宽
    private float strokeWidth = 4.0f;

    // 环的画笔
    private Paint paint;

    /**
     * The side length of the square, read from the width; the height is not used.
     */
    private int size;
    // 圆弧扫过的角度
    private float sweepAngle;

    // 默认圆环起始角度
    private float startAngle = 90.0f;

    // 画圆弧的范围
    private RectF arcBounds;


    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 环的画笔
        paint = new Paint();
        // 设置画笔的类型
        paint.setStyle(Paint.Style.STROKE);
        // 设置画笔的宽度
        paint.setStrokeWidth(strokeWidth);
        // 设置画笔的颜色
        paint.setColor(0xff00ff00);
        paint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        
        // Before layout the width is 0, so nothing is drawn until the view is wider than 4 px.
        if (size < 5) {
            size = getWidth();
        }
        if (size > 4) {
            // The bounds are computed once and cached, so a later setStroke or width change does
            // not move them.
            if (arcBounds == null) { 
                // The inset is half the stroke so the line stays inside the view; for example,
                // size 100 and stroke 4 give a rect from 2 to 98.
                float width = size - strokeWidth * 0.5f;
                float offset = strokeWidth * 0.5f;
                arcBounds = new RectF(offset, offset, width, width);
            }
            drawProgressArc(canvas, arcBounds);
        }
    }
            
    private void drawProgressArc(Canvas canvas, RectF arcBounds) {
        canvas.drawArc(arcBounds, startAngle, sweepAngle, false, paint);
    }
    
    public void setColor(int c) {
        paint.setColor(c);
    }
    
    public void setStroke(float stroke) {
        strokeWidth = stroke;
        paint.setStrokeWidth(strokeWidth);
    }
    
    public void setStart(float start) {
        // No invalidate here; the new start angle is used on the next draw.
        startAngle = start;
    }

    public void setProgress(int progress) {
        // Percent to degrees: 100 gives 360 and 25 gives 90. With the default start of 90 the arc
        // begins at the bottom, because Android angles run clockwise from three o'clock.
        sweepAngle = progress * 3.6f;
        this.invalidate();
    }
}
