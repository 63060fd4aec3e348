/*
 * Draws a centered two-line text block, a large value with a smaller label below and a percent
 * sign to its upper right, scaled about the center by the drawable level. setTexts stores the
 * strings, resets the level to 0 and animates to 100 with an overshoot over 300 ms, so the block
 * pops in from almost nothing. onBoundsChange supplies the center. setTexts must have run before
 * drawing, because drawText needs non-null strings.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.animation.OvershootInterpolator;

public class PercentValueDrawable extends LevelAnimationDrawable
{
    private final Rect bounds = new Rect();
    private DisplayMetrics displayMetrics = null;
    private Drawable icon = null;

    private Paint valuePaint = null;
    private Paint labelPaint = null;
    private Paint percentPaint = null;
    private float textBlockHeight = 0;
    private Paint.FontMetrics valueMetrics = null;
    private Paint.FontMetrics labelMetrics = null;
    private int percentOffsetX = 0;
    private int percentGap = 0;

    private float centerX = 0;
    private float centerY = 0;
    private String valueText = null;
    private String labelText = null;

    public PercentValueDrawable(Context context)
    {
        this.displayMetrics = context.getResources().getDisplayMetrics();
        this.initPaints(context);
        this.icon = context.getResources().getDrawable(R.drawable.wyp);
    }

    private final void initPaints(Context context)
    {
        // Flag 3 combines anti-aliasing and bitmap filtering; the copies made next inherit these
        // flags and the centered alignment before their sizes diverge.
        this.valuePaint = new Paint(3);
        this.valuePaint.setTextAlign(Paint.Align.CENTER);
        this.labelPaint = new Paint(this.valuePaint);
        this.percentPaint = new Paint(this.valuePaint);

        this.valuePaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 44f, this.displayMetrics));
        this.labelPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14f, this.displayMetrics));
        this.percentPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14f, this.displayMetrics));

        this.valueMetrics = this.valuePaint.getFontMetrics();
        this.labelMetrics = this.labelPaint.getFontMetrics();
        // textBlockHeight is the value line height plus the label line height, each taken as
        // descent minus ascent, and is the span the two lines are centered in.
        this.textBlockHeight = (this.valueMetrics.descent - this.valueMetrics.ascent) + (this.labelMetrics.descent - this.labelMetrics.ascent);

        this.percentOffsetX = CommonUtils.dp2px(context, 30f);
        this.percentGap = CommonUtils.dp2px(context, 6f);

        this.setPaintColor(0xFFFFFFFF);
    }

    private void setPaintColor(int color) {
        this.valuePaint.setColor(color);
        this.labelPaint.setColor(color);
        this.percentPaint.setColor(color);
    }

    public void draw(Canvas canvas)
    {
        this.drawTexts(canvas);
    }

    public void drawTexts(Canvas canvas)
    {
        // The level runs from 0 to 10000, so level 5000 draws at half size; the 0.01 floor keeps
        // the scale from reaching zero at level 0.
        float scale = getLevel() / 10000f;
        if (scale < 0.01f) {
            scale = 0.01f;
        }

        int saveCount = canvas.save();
        canvas.scale(scale, scale, this.centerX, this.centerY);

        // Subtracting ascent, which is negative, puts the top of the value text at the top of the
        // block.
        canvas.drawText(this.valueText, this.centerX, (this.centerY - (this.textBlockHeight / 2f)) - this.valueMetrics.ascent, this.valuePaint);
        // The label's descent sits at the block's bottom, raised by half the gap.
        canvas.drawText(this.labelText, this.centerX, (this.centerY + (this.textBlockHeight / 2f)) - this.labelMetrics.descent - (this.percentGap / 2), this.labelPaint);
        // The percent sign is shifted right by percentOffsetX and placed near the value's top by
        // the gap-based offset.
        canvas.drawText("%", this.centerX + this.percentOffsetX, ((this.centerY - this.textBlockHeight) - this.valueMetrics.ascent) + this.percentGap * 2 + 3.0f, this.percentPaint);
        canvas.restoreToCount(saveCount);
    }

    public void setTexts(String value, String label) {
        this.valueText = value;
        this.labelText = label;
        this.setLevel(0);
        this.animateTo(100f);
    }

    protected void onPrepare()
    {
        super.onPrepare();
        this.setInterpolator(new OvershootInterpolator());
        this.setDuration(300L);
    }

    public int getIntrinsicHeight()
    {
        return this.icon.getIntrinsicHeight();
    }

    public int getIntrinsicWidth()
    {
        return this.icon.getIntrinsicWidth();
    }

    protected void onBoundsChange(Rect bounds)
    {
        super.onBoundsChange(bounds);
        this.bounds.set(bounds);
        this.centerX = this.bounds.exactCenterX();
        this.centerY = this.bounds.exactCenterY();
    }

    public void setAlpha(int i)
    {

    }

    public void setColorFilter(ColorFilter colorFilter)
    {

    }

    public int getOpacity()
    {
        return 0;
    }
}
