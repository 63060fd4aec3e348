/*
 * Draws a filled circle with an optional stroked border, centred in the largest square that fits
 * the view. Colours and border width come from attributes at construction. Each resize recomputes
 * the geometry and paints through refresh() and then redraws. The setters only store values, which
 * take effect at the next refresh().
 */
package com.qihoo.wifi.appkit.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import unnamed.Styleable;

public class Circle extends BView {
	private int viewHeight = 0;
	private int viewWidth = 0;
	private float offsetTop = 0;
	private float offsetBottom = 0;
	private float offsetLeft = 0;
	private float offsetRight = 0;

	private int circleColor = Color.WHITE;
	private int borderColor = Color.BLACK;
	private float borderWidth = 0;

	private float radius = 0;
	private RectF innerRect = new RectF();
	private RectF borderRect = new RectF();

	private Paint fillPaint = new Paint();
	private Paint borderPaint = new Paint();

	public Circle(Context context) {
		super(context);
	}

	public Circle(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Only this constructor reads attributes; the context-only one keeps a white fill, a black
		// border and zero border width.
		TypedArray a = context.obtainStyledAttributes(attrs,
				Styleable.Domo_Circle);
		loadAttributes(a);
	}

	private void loadAttributes(TypedArray a) {
		circleColor = a.getColor(0, circleColor);
		borderColor = a.getColor(1, borderColor);
		borderWidth = a.getDimension(2, borderWidth);
		a.recycle();
	}

	private void computeRects() {
		// The leftover on the longer side is split evenly between both offsets: a 200 x 100 view
		// with no padding gives squareSize 100 and offsetLeft = offsetRight = 50. An odd leftover
		// loses one pixel to integer division.
		int squareSize = Math.min(viewWidth, viewHeight);
		int horizontalPadding = viewWidth - squareSize;
		int verticalPadding = viewHeight - squareSize;

		offsetTop = getPaddingTop() + (verticalPadding / 2);
		offsetBottom = getPaddingBottom() + (verticalPadding / 2);
		offsetLeft = getPaddingLeft() + (horizontalPadding / 2);
		offsetRight = getPaddingRight() + (horizontalPadding / 2);

		innerRect = new RectF(offsetLeft + borderWidth, offsetTop + borderWidth,
				viewWidth - offsetRight - borderWidth, viewHeight
						- offsetBottom - borderWidth);
		radius = innerRect.width() / 2;
		// The border path is inset by half the border width plus one, so the stroke, which is
		// centred on the path, stays inside the square.
		borderRect = new RectF(offsetLeft + borderWidth / 2 + 1, offsetTop
				+ borderWidth / 2 + 1, viewWidth - offsetRight - borderWidth
				/ 2 - 1, viewHeight - offsetBottom - borderWidth / 2 - 1);
	}

	private void initPaints() {
		fillPaint.setColor(circleColor);
		fillPaint.setAntiAlias(true);
		fillPaint.setStyle(Paint.Style.FILL);

		borderPaint.setColor(borderColor);
		borderPaint.setAntiAlias(true);
		borderPaint.setStyle(Paint.Style.STROKE);
		borderPaint.setStrokeWidth(borderWidth);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		viewWidth = w;
		viewHeight = h;
		refresh();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		canvas.save();
		// The border is drawn first so that the fill circle painted after it covers its inner
		// edge; with zero width nothing is stroked.
		if (borderWidth > 0) {
			canvas.drawArc(borderRect, 0, 360, false, borderPaint);
		}
		canvas.drawCircle(offsetLeft + borderWidth + radius, offsetTop
				+ borderWidth + radius, radius, fillPaint);
		canvas.restore();

	}

	public void setCircleColor(int color) {
		circleColor = color;
	}

	public void setBorderColor(int color) {
		borderColor = color;
	}

	public void setBorderWidth(float width) {
		borderWidth = width;
	}

	/**
	 * Needs a known size, since computeRects reads viewWidth and viewHeight, which onSizeChanged
	 * sets.
	 */
	public void refresh() {
		computeRects();
		initPaints();
		invalidate();
	}

}
