/*
 * Fills a circle of fixed radius with an anti-aliased paint, centred on the width and height of
 * the given badge view rather than on the drawable's own bounds. Alpha and colour-filter calls
 * change that same paint, which getPaint also exposes.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import com.qihoo360.mobilesafe.common.ui.badge.CommonBadgeView;

public class BadgeDrawable extends Drawable {
	private final Paint paint = new Paint();
	
	private int radius;
							 
	public Paint getPaint() {
		return paint;
	}

	final CommonBadgeView badgeView;
	
	public BadgeDrawable(CommonBadgeView view, int radius, int color) {
		badgeView = view;
		paint.setColor(color);
		paint.setAntiAlias(true);
		this.radius = radius;
	}

	@Override
	public void draw(Canvas canvas) {
		int width = badgeView.getWidth();
		int height = badgeView.getHeight();
		// Integer division: a 21-pixel-wide view puts the centre at x 10, not 10.5.
		canvas.drawCircle(width/2, height/2, radius, paint);
	}

	@Override
	public void setAlpha(int alpha) {
		paint.setAlpha(alpha);
	}

	@Override
	public void setColorFilter(ColorFilter cf) {
		paint.setColorFilter(cf);
	}

	@Override
	public int getOpacity() {
		return PixelFormat.TRANSLUCENT;
	}
}
