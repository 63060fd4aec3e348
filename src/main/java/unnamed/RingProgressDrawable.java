/*
 * Draws a ring of 200 tick marks around the center of the bounds and lights them in white in
 * proportion to the drawable level, leaving the rest in a faint track color. animateTo records how
 * far the level must travel before the base class animates, and onPrepare uses that distance to
 * pick the duration. onBoundsChange must run before drawing, since it sets the center, radius and
 * tick rectangle that draw uses.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.animation.AccelerateInterpolator;

public class RingProgressDrawable extends LevelAnimationDrawable
{
    private static final String TAG = RingProgressDrawable.class.getSimpleName();
    private static final int TRACK_COLOR = Color.parseColor("#19ffffff");
    private Context context = null;

    private float radius = 0;
    private float centerX = 0;
    private float centerY = 0;

    private final int tickLength;
    private final int tickWidth;
    private final int tickMargin;
    private RectF tickRect = new RectF();
    private int activeTicks = 0;
    private float levelDelta = 0;
    private Paint paint = null;

    private final Rect bounds = new Rect();

    public RingProgressDrawable(Context context)
    {
        this.context = context;
        initPaint(context);

        this.tickLength = ViewUtils.dpToPx(context, 14);
        this.tickWidth = ViewUtils.dpToPx(context, 1);
        this.tickMargin = ViewUtils.dpToPx(context, 5);
    }

    private void initPaint(Context ctx)
    {
        this.paint = new Paint();
        this.paint.setAntiAlias(true);
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setColor(TRACK_COLOR);
    }

    @Override
    public void animateTo(float level)
    {
        // The argument is a percentage and the level runs to 10000, so animating to 50 from level
        // 1000 gives a delta of 4000.
        levelDelta = Math.abs(level * 100 - getLevel());
        super.animateTo(level);
    }

    @Override
    protected void onPrepare()
    {
        setInterpolator(new AccelerateInterpolator());
        // Short moves last 100 ms, and longer ones grow with the square root of the distance: a
        // delta of 10000 gives 200 ms, and a delta of 2500 meets the 100 ms floor.
        setDuration(levelDelta < 2500 ? 100 : (long)(100 * 2 * Math.sqrt(levelDelta / 10000f)));
    }

    @Override
    public void draw(Canvas canvas)
    {
        // Each percent lights two ticks spaced 1.8 degrees apart. With level 5000, activeTicks is
        // 50, so ticks 0 through 100 are lit; tick 0 is lit even at level 0.
        activeTicks = getLevel() / 100;
        canvas.save();
        canvas.translate(centerX, centerY);
        for (int i = 0; i < 200; i++) {
            canvas.save();
                canvas.rotate(i * 3.6f / 2.0f);
                canvas.translate(0.0f, -this.radius);
                if (i <= activeTicks * 2) {
                    paint.setColor(0xFFFFFFFF);
                } else {
                    paint.setColor(TRACK_COLOR);
                }
                canvas.drawRect(this.tickRect, paint);
            canvas.restore();
        }
        canvas.restore();
    }

    @Override
    public int getIntrinsicHeight()
    {
        return ViewUtils.dpToPx(context, 143);
    }

    @Override
    public int getIntrinsicWidth()
    {
        return ViewUtils.dpToPx(context, 143);
    }

    protected void onBoundsChange(Rect rect)
    {
        super.onBoundsChange(rect);
        this.bounds.set(rect);
        this.centerX = this.bounds.exactCenterX();
        this.centerY = this.bounds.exactCenterY();
        // Subtracting half a tick length keeps each tick's outer end inside the bounds.
        this.radius = (float)(Math.min(this.bounds.width(), this.bounds.height()) / 2) - (this.tickLength / 2);
        this.tickRect.set((float)(-this.tickWidth / 2), (float)(-this.tickLength / 2), (float)(this.tickWidth / 2), (float)(this.tickLength / 2));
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
