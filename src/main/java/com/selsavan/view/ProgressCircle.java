/*
 * Circular progress indicator drawn as a filled centre, a full track ring, an optional border ring
 * and a spin arc set by currentAngle. Progress is given in percent and converted to a target
 * progressAngle in degrees, and message 0 is then sent to a ProgressHandler created with this
 * view. Resizing recomputes the rectangles and paints through refresh(). The colour and width
 * setters take effect only at the next refresh().
 */
package com.selsavan.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.qihoo.wifi.appkit.view.BView;

import unnamed.ProgressHandler;
import unnamed.Styleable;

public class ProgressCircle extends BView {
	private int viewHeight = 0;
	private int viewWidth = 0;

	private float offsetTop = 0;
	private float offsetBottom = 0;
	private float offsetLeft = 0;
	private float offsetRight = 0;
	private int barColor = Color.BLACK;
	private int spinColor = Color.BLACK;
	private int borderColor = Color.BLACK;
	private int circleColor = Color.WHITE;

	private float barWidth = 0;
	private float borderWidth = 0;
	private float spinWidth = 0;
	private float spinLength = 0;

	private RectF trackRect = new RectF();
	private RectF spinRect = new RectF();
	private RectF borderRect = new RectF();
	private RectF outerRect = new RectF();

	private Paint barPaint = new Paint();
	private Paint spinPaint = new Paint();
	private Paint borderPaint = new Paint();
	private Paint circlePaint = new Paint();

	private float currentAngle = 0;
	private float progressAngle = 0;

	private boolean clockwise = true;

	/**
	 * Both values are read only through the static getters; animationStep is ceil(progress / 10),
	 * so 25 percent gives 3.
	 */
	private int animationStep = 1;
	private int animationDelay = 20;

	private ProgressHandler progressHandler = new ProgressHandler(this);

	private PaintFlagsDrawFilter drawFilter;

	/**
	 * These static accessors take the view as an argument and expose its private animation state;
	 * currentAngle is the only value that can be written through them.
	 */
	public static float getCurrentAngle(ProgressCircle progressCircle) {
		return progressCircle.currentAngle;
	}

	public static void setCurrentAngle(ProgressCircle progressCircle,
			float currentAngle) {
		progressCircle.currentAngle = currentAngle;
	}

	public static float getProgressAngle(ProgressCircle progressCircle) {
		return progressCircle.progressAngle;
	}

	public static int getAnimationStep(ProgressCircle progressCircle) {
		return progressCircle.animationStep;
	}

	public static int getAnimationDelay(ProgressCircle progressCircle) {
		return progressCircle.animationDelay;
	}

	public static ProgressHandler getProgressHandler(
			ProgressCircle progressCircle) {
		return progressCircle.progressHandler;
	}

	public ProgressCircle(Context context, AttributeSet attrs) {
		super(context, attrs);

		TypedArray a = context.obtainStyledAttributes(attrs,
				Styleable.Domo_Progress_Circle);
		loadAttributes(a);
		drawFilter = new PaintFlagsDrawFilter(0,
				Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
		// Message 0 is sent 200 ms after construction, the same message setProgress sends, so the
		// progress attribute is acted on without any setProgress call.
		progressHandler.sendEmptyMessageDelayed(0, 200);
	}

	private void loadAttributes(TypedArray a) {
		barColor = a.getColor(4, barColor);
		spinColor = a.getColor(7, spinColor);
		borderColor = a.getColor(1, borderColor);
		circleColor = a.getColor(0, circleColor);

		barWidth = a.getDimension(3, barWidth);
		borderWidth = a.getDimension(2, borderWidth);
		// The spin width defaults to the bar width read just above, not to its own field.
		spinWidth = a.getDimension(5, barWidth);
		spinLength = a.getDimension(6, spinLength);

		// The attribute is a percentage: 25 gives progressAngle 90 and animationStep ceil(2.5) =
		// 3. Unlike setProgress, it is not clamped.
		float progress = a.getFloat(8, progressAngle);
		progressAngle = (360 * progress) / 100;
		animationStep = (int) Math.ceil(progress / 10);

		clockwise = a.getBoolean(9, clockwise);
		a.recycle();
	}

	private void computeRects() {
		int squareSize = Math.min(viewWidth, viewHeight);
		int horizontalPadding = viewWidth - squareSize;
		int verticalPadding = viewHeight - squareSize;

		offsetTop = getPaddingTop() + (verticalPadding / 2);
		offsetBottom = getPaddingBottom() + (verticalPadding / 2);
		offsetLeft = getPaddingLeft() + (horizontalPadding / 2);
		offsetRight = getPaddingRight() + (horizontalPadding / 2);

		// Example for a 200 px square with barWidth 10 and borderWidth 4: outerRect spans 14 to
		// 186 for the fill. Each ring's rectangle is inset to the middle of its stroke plus one
		// pixel, so trackRect starts at 10 and borderRect at 3.
		outerRect = new RectF(offsetLeft + barWidth + borderWidth, offsetTop
				+ barWidth + borderWidth, viewWidth - offsetRight - barWidth
				- borderWidth, viewHeight - offsetBottom - barWidth
				- borderWidth);
		trackRect = new RectF(offsetLeft + barWidth / 2 + borderWidth + 1,
				offsetTop + barWidth / 2 + borderWidth + 1, viewWidth
						- offsetRight - barWidth / 2 - borderWidth - 1,
				viewHeight - offsetBottom - barWidth / 2 - borderWidth - 1);
		borderRect = new RectF(offsetLeft + borderWidth / 2 + 1, offsetTop
				+ borderWidth / 2 + 1, viewWidth - offsetRight - borderWidth
				/ 2 - 1, viewHeight - offsetBottom - borderWidth / 2 - 1);
		// spinRect sits (bar + border) / 2 + 1 in from the edge, which is 8 in the same example.
		spinRect = new RectF(offsetLeft + (barWidth + borderWidth) / 2 + 1,
				offsetTop + (barWidth + borderWidth) / 2 + 1, viewWidth
						- offsetRight - (barWidth + borderWidth) / 2 - 1,
				viewHeight - offsetBottom - (barWidth + borderWidth) / 2 - 1);
	}

	private void initPaints() {

		circlePaint.setColor(circleColor);
		circlePaint.setAntiAlias(true);
		circlePaint.setStyle(Paint.Style.FILL);
	
		barPaint.setColor(barColor);
		barPaint.setAntiAlias(true);
		barPaint.setStyle(Paint.Style.STROKE);
		// Strokes are one pixel wider than the configured widths, and the spin stroke also adds
		// borderWidth.
		barPaint.setStrokeWidth(barWidth + 1);

		borderPaint.setColor(borderColor);
		borderPaint.setAntiAlias(true);
		borderPaint.setStyle(Paint.Style.STROKE);
		borderPaint.setStrokeWidth(borderWidth + 1);

		spinPaint.setColor(spinColor);
		spinPaint.setAntiAlias(true);
		spinPaint.setStyle(Paint.Style.STROKE);
		spinPaint.setStrokeWidth(spinWidth + borderWidth + 1);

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
		// The centre works out to the square's centre: in the 200 px example, 172 / 2 + 0 + 4 + 10
		// = 100, with radius 86.
		canvas.drawCircle(outerRect.width() / 2 + offsetLeft + borderWidth
				+ barWidth, outerRect.height() / 2 + offsetTop + borderWidth
				+ barWidth, outerRect.width() / 2, circlePaint);
		canvas.drawArc(trackRect, 0, 360, false, barPaint);
		if (borderWidth > 0) {
			canvas.drawArc(borderRect, 0, 360, false, borderPaint);
		}
		if (clockwise) {
			// Canvas angle 0 points right, so -90 starts at the top. A positive spinLength draws a
			// fixed-length segment starting currentAngle degrees round; otherwise the arc sweeps
			// from the top through currentAngle.
			if (spinLength > 0) {
				canvas.drawArc(spinRect, currentAngle - 90,
						spinLength, false, spinPaint);
			} else {
				canvas.drawArc(spinRect, -90, currentAngle, false, spinPaint);
			}
		} else {
			// The counter-clockwise branch mirrors the same two cases with negated angles.
			if (spinLength > 0) {
				canvas.drawArc(spinRect, -(currentAngle) - 90,
						spinLength, false, spinPaint);
			} else {
				canvas.drawArc(spinRect, -90, -currentAngle, false, spinPaint);
			}
		}
		canvas.save();
		canvas.setDrawFilter(drawFilter);
		canvas.restore();

	}

	/**
	 * The value is clamped to 0 to 100 percent and then converted, so 50 gives 180 degrees and a
	 * step of ceil(5) = 5.
	 */
	public void setProgress(float progress) {
		if (progress < 0) {
			progress = 0;
		}
		if (progress > 100) {
			progress = 100;
		}
		progressAngle = (360 * progress) / 100;
		animationStep = (int) Math.ceil(progress / 10);

		progressHandler.sendEmptyMessage(0);
	}

	/**
	 * Takes degrees, not percent. It sets both angles at once with no clamping and redraws without
	 * messaging the handler.
	 */
	public void setProgressStatic(float progress) {
		progressAngle = progress;
		currentAngle = progress;
		invalidate();
	}

	public void setCircleColor(int color) {
		circleColor = color;
	}

	public void setBarColor(int color) {
		barColor = color;
	}

	public void setBorderColor(int color) {
		borderColor = color;
	}

	public void setSpinColor(int color) {
		spinColor = color;
	}

	public void setBarWidth(float width) {
		barWidth = width;
	}

	public void setBorderWidth(float width) {
		borderWidth = width;
	}

	/**
	 * Needs a known size, since computeRects uses viewWidth and viewHeight from onSizeChanged.
	 */
	public void refresh() {
		computeRects();
		initPaints();
		invalidate();
	}
}
