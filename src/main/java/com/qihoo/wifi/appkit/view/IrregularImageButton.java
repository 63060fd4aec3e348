package com.qihoo.wifi.appkit.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageButton;

/**
 * An image button shaped by its image: a press on a transparent pixel of a bitmap image is not
 * taken. A text set with setText is drawn centred over the image.
 */
public class IrregularImageButton extends ImageButton {

	private String text;
	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public IrregularImageButton(Context context) {
		this(context, null);
	}

	public IrregularImageButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		textPaint.setTextAlign(Paint.Align.CENTER);
	}

	public void setText(String text) {
		this.text = text;
		invalidate();
	}

	/** The text size in pixels. */
	public void setTextSize(float size) {
		textPaint.setTextSize(size);
		invalidate();
	}

	public void setTextColor(int color) {
		textPaint.setColor(color);
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (text != null) {
			// The baseline is moved down by half the text height so the text is centred.
			float y = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2f;
			canvas.drawText(text, getWidth() / 2f, y, textPaint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN && isTransparentAt(event.getX(), event.getY())) {
			return false;
		}
		return super.onTouchEvent(event);
	}

	/** Whether the image's pixel under the view point (x, y) is fully transparent. */
	private boolean isTransparentAt(float x, float y) {
		Drawable drawable = getDrawable();
		if (!(drawable instanceof BitmapDrawable)) {
			return false;
		}
		Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
		Matrix inverse = new Matrix();
		getImageMatrix().invert(inverse);
		float[] point = {x - getPaddingLeft(), y - getPaddingTop()};
		inverse.mapPoints(point);
		int bx = (int) (point[0] * bitmap.getWidth() / drawable.getIntrinsicWidth());
		int by = (int) (point[1] * bitmap.getHeight() / drawable.getIntrinsicHeight());
		if (bx < 0 || by < 0 || bx >= bitmap.getWidth() || by >= bitmap.getHeight()) {
			return true;
		}
		return bitmap.getPixel(bx, by) >>> 24 == 0;
	}
}
