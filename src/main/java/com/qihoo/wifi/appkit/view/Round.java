/*
 * Fill colour, border colour, border width and radius come from the Round styleable attributes,
 * falling back to red, black, no border and dpToPx(10). onSizeChanged records the size and calls
 * updateDrawing, which rebuilds both rectangles and paints and then redraws. The setters only
 * store values, so updateDrawing must follow them before they take effect.
 */
package com.qihoo.wifi.appkit.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.RectF;
import android.util.AttributeSet;

import unnamed.StyleableIds2;

/**
 * Draws a filled round rectangle with an optional border.
 * 
 */
public class Round extends BView {
	private int viewHeight = 0;
	private int viewWidth = 0;

	private float paddingTop = 0;
	private float paddingBottom = 0;
	private float paddingLeft = 0;
	private float paddingRight = 0;

	private float radius;
	private int circleColor = Color.RED;
	private int borderColor = Color.BLACK;
	private float borderWidth = 0;

	private RectF contentRect = new RectF();
	private RectF borderRect = new RectF();

	private Paint circlePaint = new Paint();
	private Paint borderPaint = new Paint();

	public Round(Context context) {
		super(context);
		initDefaults();
	}

	public Round(Context context, AttributeSet attrs) {
		super(context, attrs);
		initDefaults();
		TypedArray a = context.obtainStyledAttributes(attrs,
				StyleableIds2.Round);
		readAttributes(a);
	}

	private void initDefaults() {
		radius = dpToPx(10);
	}

	private void readAttributes(TypedArray a) {
		circleColor = a.getColor(StyleableIds2.Round_circleColor, circleColor);
		borderColor = a.getColor(StyleableIds2.Round_borderColor, borderColor);
		borderWidth = a.getDimension(StyleableIds2.Round_borderWidth,
				borderWidth);
		radius = a.getDimension(StyleableIds2.Round_radius, radius);

		a.recycle();
	}

	/**
	 * The fill is inset by the full border width, and the border path by half of it plus 1 px,
	 * because the stroke is centered on its path. Example: width 100, no padding and border 4 give
	 * a fill from 4 to 96 and a border path from 3 to 97, whose stroke covers 1 to 5 and 95 to 99.
	 */
	private void computeRects() {
		paddingTop = getPaddingTop();
		paddingBottom = getPaddingBottom();
		paddingLeft = getPaddingLeft();
		paddingRight = getPaddingRight();

		contentRect = new RectF(paddingLeft + borderWidth, paddingTop
				+ borderWidth, viewWidth - paddingRight - borderWidth,
				viewHeight - paddingBottom - borderWidth);
		
		float halfBorderWidth = borderWidth / 2f;
		borderRect = new RectF(paddingLeft + halfBorderWidth + 1f, paddingTop
				+ halfBorderWidth + 1f, viewWidth - paddingRight
				- halfBorderWidth - 1f, viewHeight - paddingBottom
				- halfBorderWidth - 1f);
	}

	private void initPaints() {
		circlePaint.setColor(circleColor);
		circlePaint.setAntiAlias(true);
		circlePaint.setStyle(Style.FILL);

		borderPaint.setColor(borderColor);
		borderPaint.setAntiAlias(true);
		borderPaint.setStyle(Style.STROKE);
		borderPaint.setStrokeWidth(borderWidth);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);

		viewWidth = w;
		viewHeight = h;

		updateDrawing();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		canvas.save();

		// A border width of zero skips the stroke entirely.
		if (borderWidth > 0)
			canvas.drawRoundRect(borderRect, radius, radius, borderPaint);
		canvas.drawRoundRect(contentRect, radius, radius, circlePaint);
		canvas.restore();
	}

	public void setCircleColor(int circleColor) {
		this.circleColor = circleColor;
	}

	public void setBorderColor(int borderColor) {
		this.borderColor = borderColor;
	}

	public void setBorderWidth(float borderWidth) {
		this.borderWidth = borderWidth;
	}

	public void setRadius(int radius) {
		this.radius = radius;
	}

	public void updateDrawing() {		
		computeRects();
		initPaints();
		invalidate();
	}
}
