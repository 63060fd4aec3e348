/*
 * A ring-shaped progress view: a filled inner circle, a full bar ring, an optional border ring,
 * and a spin arc measured from twelve o'clock. setProgress turns a 0–100 percentage into
 * targetAngle and stepIndex, then sends a message to ProgressHandler3, which is built with this
 * view. The static accessors expose spinAngle, targetAngle, stepIndex, maxSteps and the handler
 * without an instance. onSizeChanged stores the size and calls refresh, which recomputes the
 * rectangles and paints. Colour and width setters only store values until refresh runs.
 */
package com.qihoo.wifi.appkit.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.RectF;
import android.util.AttributeSet;

import unnamed.ProgressHandler3;
import unnamed.StyleableIds2;

/**
 * 环形进度条
 */
public class ProgressCircle extends BView {
	private int width = 0;
	private int height = 0;
	private float paddingTop = 0f;
	private float paddingBottom = 0f;
	private float paddingLeft = 0f;
	private float paddingRight = 0f;

	private int barColor = Color.BLACK;
	private int spinColor = Color.BLACK;
	private int borderColor = Color.BLACK;
	private int circleColor = Color.WHITE;
	private float barWidth = 0f;
	private float borderWidth = 0f;
	private float spinWidth = 0f;
	private float spinHeight = 0f;

	private PaintFlagsDrawFilter drawFilter;
	private RectF barRect = new RectF();
	private RectF spinRect = new RectF();
	private RectF borderRect = new RectF();
	private RectF circleRect = new RectF();

	private Paint barPaint = new Paint();
	private Paint spinPaint = new Paint();
	private Paint borderPaint = new Paint();
	private Paint circlePaint = new Paint();

	/**
	 * Degrees actually drawn by the spin arc; targetAngle is the degree value the progress maps
	 * to.
	 */
	private float spinAngle = 0;
	private float targetAngle = 0;

	private boolean clockwise = true;

	/**
	 * ceil(progress / 10): 45 percent gives 5.
	 */
	private int stepIndex = 1;
	private int maxSteps = 20;

	/**
	 * Created during field initialisation, so it already exists when the constructor sends its
	 * first message.
	 */
	private ProgressHandler3 handler = new ProgressHandler3(this);

	public ProgressCircle(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray ta = context.obtainStyledAttributes(attrs,
				StyleableIds2.Progress_Circle);
		readAttributes(ta);
		drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG
				| Paint.FILTER_BITMAP_FLAG);
		// The first message goes out 200 ms after construction.
		handler.sendEmptyMessageDelayed(0, 200);
	}

	public static float getSpinAngle(ProgressCircle ring) {
		return ring.spinAngle;
	}

	public static float setSpinAngle(ProgressCircle ring, float spinAngle) {
		ring.spinAngle = spinAngle;
		return ring.spinAngle;
	}

	public static float getTargetAngle(ProgressCircle ring) {
		return ring.targetAngle;
	}

	public static int getStepIndex(ProgressCircle ring) {
		return ring.stepIndex;
	}

	public static int getMaxSteps(ProgressCircle ring) {
		return ring.maxSteps;
	}

	public static ProgressHandler3 getHandler(ProgressCircle ring) {
		return ring.handler;
	}

	private void readAttributes(TypedArray attributes) {
		barColor = attributes.getColor(StyleableIds2.Progress_Circle_barColor,
				barColor);
		spinColor = attributes.getColor(StyleableIds2.Progress_Circle_spinColor,
				spinColor);
		borderColor = attributes.getColor(
				StyleableIds2.Progress_Circle_borderColor, borderColor);
		circleColor = attributes.getColor(
				StyleableIds2.Progress_Circle_circleColor, circleColor);

		barWidth = attributes
				.getDimension(StyleableIds2.Progress_Circle_barWidth, barWidth);
		borderWidth = attributes.getDimension(
				StyleableIds2.Progress_Circle_borderWidth, borderWidth);
		// Defaults to barWidth, not to the current spinWidth.
		spinWidth = attributes.getDimension(
				StyleableIds2.Progress_Circle_spinWidth, barWidth);
		spinHeight = attributes.getDimension(
				StyleableIds2.Progress_Circle_spinHeight, spinHeight);

		// The attribute is a percentage and is not clamped here: 25 gives targetAngle 90 and
		// stepIndex 3 (ceil of 2.5). spinAngle stays 0.
		float progress = attributes.getFloat(
				StyleableIds2.Progress_Circle_progress, targetAngle);
		targetAngle = (progress * 360) / 100;
		stepIndex = (int) Math.ceil(progress / 10);
		clockwise = attributes.getBoolean(
				StyleableIds2.Progress_Circle_clockwise, clockwise);
		// The array is recycled here, so the constructor must not read it afterwards.
		attributes.recycle();
	}

	/**
	 * Centres a square of side min(width, height) by adding half the spare space to each side's
	 * padding. With 300 x 200, diffX is 100, so 50 goes to the left and 50 to the right. With zero
	 * padding, barWidth 10 and borderWidth 4 on 200 x 200, the results are: circleRect spans
	 * 14–186, barRect 10–190, borderRect 3–197, and spinRect 8–192.
	 */
	private void computeRects() {
		int realWidth = Math.min(width, height);
		int diffX = width - realWidth;
		int diffY = height - realWidth;
		paddingTop = getPaddingTop() + diffY / 2;
		paddingBottom = getPaddingBottom() + diffY / 2;
		paddingLeft = getPaddingLeft() + diffX / 2;
		paddingRight = getPaddingRight() + diffX / 2;

		circleRect = new RectF(paddingLeft + barWidth + borderWidth, paddingTop
				+ barWidth + borderWidth, width - paddingRight - barWidth
				- borderWidth, height - paddingBottom - barWidth - borderWidth);

		barRect = new RectF(paddingLeft + (barWidth / 2) + 1 + borderWidth,
				paddingTop + (barWidth / 2) + 1 + borderWidth, width
						- paddingRight - (barWidth / 2) - 1 - borderWidth,
				height - paddingBottom - (barWidth / 2) - 1 - borderWidth);

		borderRect = new RectF(paddingLeft + (borderWidth / 2) + 1, paddingTop
				+ (borderWidth / 2) + 1, width - paddingRight
				- (borderWidth / 2) - 1, height - paddingBottom
				- (borderWidth / 2) - 1);

		spinRect = new RectF(paddingLeft + (borderWidth + barWidth) / 2 + 1,
				paddingTop + (borderWidth + barWidth) / 2 + 1, width
						- paddingRight - (borderWidth + barWidth) / 2 - 1,
				height - paddingBottom - (borderWidth + barWidth) / 2 - 1);

	}

	/**
	 * Stroke widths get one extra pixel. The spin stroke also covers the border width, so it spans
	 * both rings.
	 */
	private void configurePaints() {
		circlePaint.setColor(circleColor);
		circlePaint.setAntiAlias(true);
		circlePaint.setStyle(Paint.Style.FILL);

		barPaint.setColor(barColor);
		barPaint.setAntiAlias(true);
		barPaint.setStyle(Paint.Style.STROKE);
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
		// Stored before refresh because computeRects reads them.
		this.width = w;
		this.height = h;
		refresh();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		canvas.save();
		// The centre equals circleRect's centre and the radius is half its width. In the 200 x 200
		// example that is centre 100 and radius 86.
		canvas.drawCircle(paddingLeft + borderWidth + barWidth
				+ (circleRect.width() / 2), paddingTop + borderWidth + barWidth
				+ (circleRect.height() / 2), circleRect.width() / 2,
				circlePaint);
		canvas.drawArc(barRect, 0, 360, false, barPaint);
		if (borderWidth > 0) {
			canvas.drawArc(borderRect, 0, 360, false, borderPaint);
		}
		// Canvas angles run clockwise from three o'clock, so -90 starts at twelve. With spinHeight
		// set, a fixed-length arc starts spinAngle degrees round. Otherwise the arc sweeps
		// spinAngle degrees from the top: 90 reaches three o'clock. Counter-clockwise negates the
		// angles.
		if (clockwise) {
			if (spinHeight > 0) {
				canvas.drawArc(spinRect, spinAngle - 90, spinHeight, false,
						spinPaint);
			} else {
				canvas.drawArc(spinRect, -90, spinAngle, false, spinPaint);
			}
		} else {
			if (spinHeight > 0) {
				canvas.drawArc(spinRect, -spinAngle - 90, spinHeight, false,
						spinPaint);
			} else {
				canvas.drawArc(spinRect, -90, -spinAngle, false, spinPaint);
			}
		}
		canvas.setDrawFilter(drawFilter);
		canvas.restore();
	}

	/**
	 * Clamped to 0–100: 130 becomes 100, giving targetAngle 360 and stepIndex 10. The message is
	 * sent at once.
	 */
	public void setProgress(float progress) {
		if (progress < 0) {
			progress = 0;
		}
		if (progress > 100) {
			progress = 100;
		}
		targetAngle = (progress * 360) / 100;
		stepIndex = (int) Math.ceil(progress / 10);
		handler.sendEmptyMessage(0);
	}

	/**
	 * Takes degrees, not percent, without clamping, and sets both angles so the arc jumps straight
	 * there: 180 draws half the ring.
	 */
	public void setProgressStatic(float progress) {
		targetAngle = progress;
		spinAngle = progress;
		invalidate();
	}

	/**
	 * Converts the drawn angle back to percent: 180 degrees gives 50.
	 */
	public float getProgress() {
		return (spinAngle * 100) / 360;
	}

	/**
	 * Only stored; refresh must run before the new paint setting shows.
	 */
	public void setCircleColor(int circleColor) {
		this.circleColor = circleColor;
	}

	public void setBarColor(int barColor) {
		this.barColor = barColor;
	}

	public void setBorderColor(int borderColor) {
		this.borderColor = borderColor;
	}

	public void setSpinColor(int spinColor) {
		this.spinColor = spinColor;
	}

	public void setBarWidth(float barWidth) {
		this.barWidth = barWidth;
	}

	public void setBorderWidth(float borderWidth) {
		this.borderWidth = borderWidth;
	}

	/**
	 * Rectangles first, then paints, then a redraw request.
	 */
	public void refresh() {
		computeRects();
		configurePaints();
		invalidate();
	}

}
