/*
 * Draws a filled, antialiased rounded rectangle inset from its bounds, using a paint the caller
 * can configure through getPaint. setBounds recomputes the inset rectangle, and draw picks the
 * corner radius from it.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public class RoundRectDrawable extends Drawable {
    private final Paint paint = new Paint();
    private RectF bounds;

    private int horizontalInset;
    private int verticalInset;

    public Paint getPaint(){
        return this.paint;
    }

    public RoundRectDrawable(int horizontalInset, int verticalInset){
        paint.setAntiAlias(true);
        this.horizontalInset = horizontalInset;
        this.verticalInset = verticalInset;
    }

    @Override
    public void setBounds(int left , int top , int right , int bottom){
        super.setBounds(left , top , right , bottom);
        // The inner rectangle is allocated on the first call and updated in place afterward. The
        // top and bottom edges get 4 extra pixels beyond the inset; for example, bounds 0,0,100,40
        // with insets 2 and 3 give 2,7,98,33.
        if(bounds == null){
            bounds = new RectF(left + horizontalInset  , top + verticalInset + 4 , right - horizontalInset , bottom - verticalInset - 4);
        }else{
            bounds.set(left + horizontalInset  , top + verticalInset + 4 , right - horizontalInset , bottom - verticalInset - 4);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // The same value is used for both corner radii: 0.4 times the smaller of the rectangle's
        // right and bottom coordinates. With right 98 and bottom 33 this gives 13.2.
        float diameter = (float)(bounds.bottom * 0.4);
        // use the smaller of right and bottom
        if(bounds.right < bounds.bottom){
            diameter = (float) (bounds.right * 0.4);
        }
        canvas.drawRoundRect(bounds , diameter , diameter , paint);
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
