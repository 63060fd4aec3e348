/*
 * Draws one bitmap at the top-left corner of the given bounds with an anti-aliased paint, and asks
 * its owner to redraw through the callback whenever the bitmap or the alpha changes.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

class BitmapRenderer {
	final ColorLoadingDrawable owner;
	private Bitmap bitmap;
	private RectF bounds;
	private final Drawable.Callback callback;
	private Paint paint;

	BitmapRenderer(ColorLoadingDrawable owner, Drawable.Callback callback) {
		this.owner = owner;
		this.bounds = new RectF();
		this.callback = callback;
		this.paint = new Paint(1);
		this.paint.setStrokeCap(Paint.Cap.SQUARE);
		this.paint.setAntiAlias(true);
		this.paint.setStyle(Paint.Style.FILL_AND_STROKE);
		this.paint.setStrokeWidth(2.0F);
	}

	public void draw(Canvas canvas, Rect rect) {
		// The bitmap is drawn at its own size, not scaled to rect, and a bitmap must be set before
		// the first draw.
		this.bounds.set(rect);
		canvas.drawBitmap(this.bitmap, rect.left, rect.top, this.paint);
	}

	public void setAlpha(int alpha) {
		this.paint.setAlpha(alpha);
		invalidate();
	}

	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
		invalidate();
	}

	private void invalidate() {
		this.callback.invalidateDrawable(null);
	}
}
