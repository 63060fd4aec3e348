/*
 * Draws a dark, filled strip along the left edge: a polygon from (0,25) across to x 80, down to
 * screen height minus 300, in to x 75, then back to the start along a quadratic curve. The canvas
 * is then clipped to that shape and rect is filled white inside it. setSeekBar ties a
 * VerticalSeekBar's range to the strip's vertical span.
 */
package com.qihoo.wifi.appkit.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

public class MyPathView extends View {

	private Paint strokePaint, fillPaint;
	private Path path = new Path();
	Region clipRegion = new Region();
	private float startX = 0;
	private float startY = 25;

	private float topX = 80;
	private float topY = 25;

	private float rightX = 80;
	private float rightY = 520;

	private float bottomX = 75;
	private float bottomY = 520;

	private VerticalSeekBar seekBar;
	RectF rect = new RectF();
	int offset = 0;

	public MyPathView(Context context) {
		super(context);
		initBounds(context);
	}

	public MyPathView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initBounds(context);
	}

	/**
	 * Bottom coordinates follow the display height: with heightPixels 1920 both bottomY and rightY
	 * become 1620.
	 */
	private void initBounds(Context context) {
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		bottomY = metrics.heightPixels - 300;
		rightY = metrics.heightPixels - 300;
		rect.left = startX;
		rect.top = bottomY;
		rect.right = topX;
		rect.bottom = bottomY;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Paints are built on each size change, before the first draw that follows it.
		initPaints();
	}

	/**
	 * Creates the paints for the path and the clipped rectangle.
	 */
	private void initPaints() {
		strokePaint = new Paint();
		strokePaint.setColor(Color.parseColor("#2C3B5E"));
		strokePaint.setStrokeWidth(1.0f);
		strokePaint.setStyle(Paint.Style.FILL);
		strokePaint.setAntiAlias(true);
		fillPaint = new Paint();
		fillPaint.setColor(Color.WHITE);
		fillPaint.setStyle(Paint.Style.FILL);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		path.moveTo(startX, startY);
		path.lineTo(topX, topY);
		path.lineTo(rightX, rightY);
		path.lineTo(bottomX, bottomY);
		// The curve's control point is at x 55 and one fifth of the vertical span; with bottomY
		// 1620 that is (1620 - 25) / 5 = 319.
		path.quadTo(55, (bottomY - startY) / 5, 0, 25);
		path.close();
		canvas.drawPath(path, strokePaint);
		canvas.clipPath(path);
		canvas.drawRect(rect, fillPaint);
	}

	/**
	 * The seek bar's maximum equals the strip's vertical span in pixels, for example 1620 - 25 =
	 * 1595.
	 */
	public void setSeekBar(VerticalSeekBar seekBar) {
		this.seekBar = seekBar;
		this.seekBar.setMax((int) (bottomY - startY));
	}

}
