/*
 * Clip drawable for a progress bar that can paint a filled rounded rectangle behind the clipped
 * child and a stroked rounded rectangle over it. Colors arrive as resource ids through the static
 * setColors, and an id of 0 turns that layer off. onBoundsChange sizes the rectangles, and
 * onLevelChange redraws so that each new level shows.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;

import com.qihoo360.mobilesafe.common.ui.other.CommonProgressBar;

public class RoundProgressDrawable extends ClipDrawable {
	final CommonProgressBar bar;
	private RectF outerBounds; // 外部矩形框
	private Paint fillPaint;//填充画笔
	private Paint strokePaint;//描边画笔
	private int strokeWidth;//描边宽度
	private int strokeInset;//描边缩进
	private RectF innerBounds;//内部边界
	private int width;
	private int height;
	private int cornerRadius;
	private int fillColor;
	private int strokeColor;

	public RoundProgressDrawable(CommonProgressBar commonProgressBar,
			Drawable drawable, int gravity, int orientation) {
		super(drawable, gravity, orientation);
		this.outerBounds = new RectF();
		this.innerBounds = new RectF();
		this.fillPaint = new Paint(1);
		this.bar = commonProgressBar;

		this.fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
		this.strokePaint = new Paint(1);
		this.strokePaint.setStyle(Paint.Style.STROKE);
		this.strokeWidth = CommonUtils.dp2px(commonProgressBar.getContext(),
				1.0F);
		// Integer division: 1 dp at density 2 is 2 px, which gives an inset of 0; at density 4 the
		// inset is 1.
		this.strokeInset = (this.strokeWidth / 4);
		this.strokePaint.setStrokeWidth(this.strokeWidth);
	}

	protected void onBoundsChange(Rect rect) {
		super.onBoundsChange(rect);
		this.width = rect.width();
		this.height = rect.height();
		RectF rectF = this.outerBounds;
		this.outerBounds.top = 0.0F;
		rectF.left = 0.0F;
		this.outerBounds.right = this.width;
		this.outerBounds.bottom = this.height;
		this.innerBounds = this.outerBounds;
		this.innerBounds.inset(this.strokeInset, this.strokeInset);
	}

	private void applyColors(int fillColor, int size, int strokeColor) {
		float f = size;
		// The corner radius is size / 1.5 truncated, so a size of 9 gives 6.
		this.cornerRadius = ((int) (f / 1.5F));
		this.fillColor = fillColor;
		this.strokeColor = strokeColor;

		// Ids are resolved through the bar's resources; with no fill the paint color is 0.
		this.fillPaint
				.setColor(hasFill() ? this.bar.getResources().getColor(
						fillColor) : 0);
		this.strokePaint
				.setColor(hasStroke() ? this.bar.getResources().getColor(
						strokeColor) : 0);
	}

	private boolean hasStroke() {
		return this.strokeColor != 0;
	}

	public void draw(Canvas canvas) {
		// Order matters: the fill goes first, then the clipped child, then the stroke on top.
		if (hasFill()) {
			canvas.drawRoundRect(this.outerBounds, this.cornerRadius,
					this.cornerRadius, this.fillPaint);
		}
		super.draw(canvas);
		if (hasStroke()) {
			canvas.drawRoundRect(this.innerBounds, this.cornerRadius,
					this.cornerRadius, this.strokePaint);
		}
	}

	private boolean hasFill() {
		return this.fillColor != 0;
	}

	protected boolean onLevelChange(int level) {
		// A redraw is requested on every level change, whatever super returns.
		invalidateSelf();
		return super.onLevelChange(level);
	}

	public static void setColors(RoundProgressDrawable roundProgressDrawable,
			int fillColor, int size, int strokeColor) {
		roundProgressDrawable.applyColors(fillColor, size, strokeColor);
	}
}
