/*
 * Holds the arc state for the loading ring and draws it. Angles are fractions of a turn, saved
 * copies feed SweepAnimation, and each angle or stroke setter asks the owner to redraw through the
 * callback.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * 类名：RingRenderer
 * 功能：绘制加载圆弧
 */
class RingRenderer {
	private float endAngle = 0.0F;

	private float startAngle = 0.0F;

	private final RectF arcBounds = new RectF();
	private float rotation = 0.0F;

	private float savedStartAngle;
	private float savedRotation;
	private float savedEndAngle;

	private float strokeWidth = 5.0F;
	private float inset = 2.5F;

	private final Drawable.Callback callback;

	private int[] colors;
	private int colorIndex;

	private double radiusOffset;
	private final Paint paint = new Paint();

	RingRenderer(Drawable.Callback callback) {
		this.callback = callback;
		this.paint.setAntiAlias(true);
		this.paint.setStyle(Paint.Style.STROKE);
	}

	void draw(Canvas canvas, Rect bounds) {
		RectF arcBound = this.arcBounds;
		arcBound.set(bounds);
		arcBound.inset(this.inset, this.inset);
		
		// Angles are in turns: start 0.2, end 0.6 and rotation 0.5 give a start of 252 degrees and
		// a sweep of (396 - 252) / 2 = 72 degrees.
		float startDegrees = (this.startAngle + this.rotation) * 360.0F;
		float sweepDegrees = ((this.endAngle + this.rotation) * 360.0F - startDegrees) / 2.0F;
		
		// colors must be set, and colorIndex must be in range, before drawing.
		this.paint.setColor(this.colors[this.colorIndex]);
		canvas.drawArc(arcBound, startDegrees, sweepDegrees, false, this.paint);
	}

	void setColors(int[] colors) {
		this.colors = colors;
		setColorIndex(0);
	}

	void setColorIndex(int i) {
		this.colorIndex = i;
	}

	final void advanceColor() {
		// Wraps to 0 after the last color; an empty array throws here.
		this.colorIndex = ((1 + this.colorIndex) % this.colors.length);
	}

	void setStrokeWidth(float width) {
		this.strokeWidth = width;
		this.paint.setStrokeWidth(width);
		invalidate();
	}

	final void setStartAngle(float angle) {
		this.startAngle = angle;
		invalidate();
	}

	final float getSavedStartAngle() {
		return this.savedStartAngle;
	}

	final void setEndAngle(float angle) {
		this.endAngle = angle;
		invalidate();
	}

	final void setRotation(float rotate) {
		this.rotation = rotate;
		invalidate();
	}

	void updateInset(float w, float h) {
		float min = Math.min(w, h);
		// Example: w 80, h 100 and offset 30 give radius 10 and inset 11; a zero offset with
		// stroke 5 uses ceil(2.5) = 3, so the inset is 4.
		float radius = (float) (min / 2.0F - this.radiusOffset);
		if ((this.radiusOffset <= 0.0D) || (min < 0.0F))
			radius = (float) Math.ceil(this.strokeWidth / 2.0F);
		this.inset = (1.0F + radius);
	}

	void setRadiusOffset(double offset) {
		this.radiusOffset = offset;
	}

	final float getSavedRotation() {
		return this.savedRotation;
	}

	final void saveState() {
		this.savedStartAngle = this.startAngle;
		this.savedEndAngle = this.endAngle;
		this.savedRotation = this.rotation;
	}

	/**
	 * This also zeroes the saved copies, so the next sweep starts from zero; each setter below
	 * triggers its own redraw.
	 */
	final void reset() {
		this.savedEndAngle = 0.0F;
		this.savedStartAngle = 0.0F;
		this.savedRotation = 0.0F;
		setStartAngle(0.0F);
		setEndAngle(0.0F);
		setRotation(0.0F);
	}

	private void invalidate() {
		this.callback.invalidateDrawable(null);
	}
}
