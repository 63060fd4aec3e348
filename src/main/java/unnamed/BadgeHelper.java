package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.view.View;

/**
 * Draws a badge over a host view: a red dot, or a red pill holding a short text. It sits at the
 * top right of the host, or at the top right of the host's top icon when anchored with insets.
 * The host calls setAnchor from onSizeChanged and draw from onDraw.
 */
public class BadgeHelper {
    private final View host;
    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private final RectF rect = new RectF();

    private String text;
    private boolean visible;
    private boolean superCircleDot;
    private int paddingHorizontal;
    private float anchorX;
    private float anchorY;

    public BadgeHelper(View host, Context context) {
        this.host = host;
        density = context.getResources().getDisplayMetrics().density;
        bgPaint.setColor(0xffeb452e);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(10 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /** The distance (pixels) kept between the badge and the host's right edge by setAnchor. */
    public void setPaddingHorizontal(int padding) {
        this.paddingHorizontal = padding;
    }

    /** Places the badge at the host's top right corner. */
    public void setAnchor(int w, int h) {
        anchorX = w - paddingHorizontal;
        anchorY = 0;
    }

    /** Places the badge at the top right of an icon of the given size centred at the host's top. */
    public void setAnchorWithInsets(int w, int h, int iconWidth, int iconHeight) {
        anchorX = (w + iconWidth) / 2f;
        anchorY = host.getPaddingTop();
    }

    public void setText(String text) {
        this.text = text;
        host.invalidate();
    }

    public void setVisible(boolean visible) {
        setVisibleWithSize(visible, false);
    }

    /** Shows or hides the badge; superCircleDot makes the plain dot larger. */
    public void setVisibleWithSize(boolean visible, boolean superCircleDot) {
        this.visible = visible;
        this.superCircleDot = superCircleDot;
        host.invalidate();
    }

    public void setBgColor(int color) {
        bgPaint.setColor(color);
        host.invalidate();
    }

    public void draw(Canvas canvas) {
        if (!visible) {
            return;
        }
        if (TextUtils.isEmpty(text)) {
            float radius = (superCircleDot ? 5 : 3.5f) * density;
            canvas.drawCircle(anchorX, anchorY + radius, radius, bgPaint);
            return;
        }
        // A pill as high as 16dp, at least as wide as high, around the text.
        float height = 16 * density;
        float width = Math.max(height, textPaint.measureText(text) + 8 * density);
        rect.set(anchorX - width / 2, anchorY, anchorX + width / 2, anchorY + height);
        canvas.drawRoundRect(rect, height / 2, height / 2, bgPaint);
        float baseline = rect.centerY() - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(text, rect.centerX(), baseline, textPaint);
    }
}
