/*
 * Fills its bounds with a fixed background color. When a gradient is set, it also paints that
 * gradient as a band 180 dp wide, starting offsetX pixels from the left and spanning the full
 * height of the bounds. The color and the screen width are read once, in the constructor. Calls to
 * setAlpha and setColorFilter have no effect.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class GradientBackgroundDrawable extends Drawable {

    private GradientDrawable gradient = null;
	private int screenWidth;
	private Context context;
	private int backgroundColor;
	private int offsetX;
	private boolean visible;

	public GradientBackgroundDrawable(Context context) {
		this.context = context;
		backgroundColor = this.context.getResources()
				.getColor(
						ColorResourceIds.inner_common_bg_color_2_a19);
		WindowManager wm = (WindowManager) this.context
				.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics dm = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		visible = false;
	}

	@Override
	public void draw(Canvas canvas) {
		int layoutToRestore = canvas.save();

		canvas.drawColor(backgroundColor);
		if (gradient != null) {
			// The gradient's bounds are recomputed on every draw; for example, offsetX 100 at
			// density 2.0 gives left 100 and right 460.
			gradient.setBounds(offsetX, 0,
					offsetX + CommonUtils.dp2px(context, 180), getBounds()
							.height());
			gradient.draw(canvas);
		}
		canvas.restoreToCount(layoutToRestore);
	}

	@Override
	public void setAlpha(int alpha) {
	}

	@Override
	public void setColorFilter(ColorFilter cf) {
	}

	@Override
	public int getOpacity() {
		return PixelFormat.TRANSLUCENT;
	}
}
