/*
 * Draws a rounded bar filled with a horizontal gradient that slides one bar width every 100 frames
 * while the host window has focus. onBoundsChange rebuilds the gradient and the drawing rect from
 * the new size. draw shifts the gradient by the current progress and then calls invalidateSelf to
 * request the next frame.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import com.qihoo360.mobilesafe.common.ui.loading.CommonHorizonLoading;

public class GradientLoadingDrawable extends Drawable {
	final CommonHorizonLoading loading;
	private float offset;
	private int progress;
	protected Paint paint;
	protected RectF rect;
	int cornerRadius;
	float[] radii;
	private int width;
	LinearGradient gradient;
	private Matrix matrix;

	public GradientLoadingDrawable(CommonHorizonLoading loading) {
		this.matrix = new Matrix();
		this.loading = loading;
		this.cornerRadius = CommonUtils.dp2px(loading.getContext(), 3.0F);
		this.radii = new float[] { 0.0F, 0.0F, 0.0F, 0.0F, this.cornerRadius, this.cornerRadius, this.cornerRadius,
				this.cornerRadius };
		this.paint = new Paint(1);
		this.paint.setStyle(Paint.Style.FILL_AND_STROKE);
		this.rect = new RectF(0.0F, 0.0F, 0.0F, 0.0F);
	}

	protected void onBoundsChange(Rect bounds) {
		super.onBoundsChange(bounds);
		this.width = bounds.width();
		// The edge color, the middle color and the edge color again sit at 0, 0.5 and 1; REPEAT
		// tiling lets the shifted gradient wrap around instead of ending.
		int[] colors = { 
				loading.getContext().getResources().getColor(
						ColorResourceIds.inner_common_bg_color_5),
				loading.getContext().getResources().getColor(
						ColorResourceIds.inner_common_bg_color_1),
				loading.getContext().getResources().getColor(
						ColorResourceIds.inner_common_bg_color_5) };
		float[] positions = { 0.0F, 0.5F, 1.0F };
		this.gradient = new LinearGradient(0.0F, 0.0F, this.width, 0.0F,
				colors, positions, Shader.TileMode.REPEAT);
		this.paint.setShader(this.gradient);
		RectF rectF = this.rect;
		this.rect.top = 0.0F;
		rectF.left = 0.0F;
		this.rect.right = bounds.width();
		this.rect.bottom = bounds.height();
	}

	public void draw(Canvas canvas) {
		// Without window focus nothing is drawn and no further frame is requested.
		if (CommonHorizonLoading.isWindowFocused(this.loading)) {
			if (this.progress >= 100) {
				this.progress = 0;
			}
			// Progress runs from 0 to 99 and then wraps; with a width of 400, progress 25 shifts
			// the gradient by 100 px.
			this.offset = (this.progress / 100.0F);
			this.matrix.reset();
			this.matrix.postTranslate(this.offset * this.width, 0.0F);
			if (this.gradient != null) {
				this.gradient.setLocalMatrix(this.matrix);
			}
			canvas.drawRoundRect(this.rect, this.cornerRadius, this.cornerRadius, this.paint);
			this.progress += 1;
			invalidateSelf();
		}
	}

	public int getOpacity() {
		// -3 is PixelFormat.TRANSLUCENT.
		return -3;
	}

	public void setAlpha(int alpha) {
	}

	public void setColorFilter(ColorFilter colorFilter) {
	}
}
