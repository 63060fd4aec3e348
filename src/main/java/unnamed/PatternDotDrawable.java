/*
 * Draws one lock-pattern dot as three concentric ovals centred on point: an outer stroked ring, a
 * slightly smaller filled oval and a small core. Row state of colors gives the three layer
 * colours; setColorState switches rows and records the index. Alpha, colour filter and drawing
 * apply to all three layers in order, so the core paints over the fill.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;

import com.qihoo.wifi.appkit.view.lockpattern.Point;

public class PatternDotDrawable extends Drawable {
	private static final float CONTENT_SCALE = 0.33F;
	private static final float SPHERE_STROKE_SCALE = 0.95F;
	protected ShapeDrawable[] dots;
	protected int state;
	protected Point point;
	private int[][] colors;
	/**
	 * Size factor for each layer: ring, fill, core.
	 */
	private static final float[] SCALES = {
			1.0F, SPHERE_STROKE_SCALE, CONTENT_SCALE
	};

	/**
	 * Each row of colors needs at least three entries; row 0 colours the dot at first.
	 */
	public PatternDotDrawable(float radius, Point point0, int colors0[][]) {
		colors = colors0;
		point = point0;
		state = 0;
		dots = new ShapeDrawable[3];
		for (int i = 0; i < 3; i++) {
			ShapeDrawable dot = new ShapeDrawable(new OvalShape());
			Paint paint = dot.getPaint();
			paint.setColor(colors[0][i]);
			// Setting the flag this way replaces all other flags.
			paint.setFlags(Paint.ANTI_ALIAS_FLAG);
			// Only the outer layer is a 2 px stroke; the other two layers fill their ovals.
			if (i == 0) {
				paint.setStyle(android.graphics.Paint.Style.STROKE);
				paint.setStrokeWidth(2.0F);
			}
			// radius serves as a diameter: for radius 60 the half-sizes are 30, 28 (57 / 2
			// truncated) and 9 (19.8 / 2 truncated).
			int dotRadius = (int) ((radius * SCALES[i]) / 2.0F);
			dot.setBounds(point0.x - dotRadius, point0.y - dotRadius, point0.x + dotRadius, point0.y + dotRadius);
			dots[i] = dot;
		}

	}

	public void draw(Canvas canvas) {
		for (int i = 0; i < 3; i++)
			dots[i].draw(canvas);

	}

	public int getOpacity() {
		// Opacity is reported from the outer ring alone.
		return dots[0].getOpacity();
	}

	public void setAlpha(int alpha) {
		for (int i = 0; i < 3; i++)
			dots[i].setAlpha(alpha);

	}

	public void setColorFilter(ColorFilter filter) {
		for (int i = 0; i < 3; i++)
			dots[i].setColorFilter(filter);

	}

	/**
	 * index must be a row of colors, or the array access throws before state changes.
	 */
	public void setColorState(int index) {
		for (int i = 0; i < 3; i++)
			dots[i].getPaint().setColor(colors[index][i]);

		state = index;
	}

	public Point getPoint() {
		return point;
	}
}
