/*
 * Draws two cloud bitmaps side by side at horizontal offsets held in static fields. Static
 * accessors let outside code read and move the offsets and reach the animation handler;
 * stopAnimation removes that handler's message 1. Every constructor loads the bitmaps and places
 * the second one bitmap-width to the right of the first. Because the offsets and width are static,
 * all instances share them.
 */
package com.qihoo.wifi.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import com.qihoo.wifi.R;

import unnamed.CloudAnimationHandler;

public class CloudImageView extends View {
    Context context;
    Bitmap firstBitmap, secondBitmap;
    /**
     * The offsets and width are static, so all instances share them and each load resets them.
     */
    private static int firstOffset = 0;
    private static int secondOffset = 0;
    private static int bitmapWidth = 0;
    private CloudAnimationHandler animationHandler;

    /**
     * The setters return the stored value so they can be used inside expressions.
     */
    public static int setFirstOffset(final int firstOffset) {
        CloudImageView.firstOffset = firstOffset;
        return firstOffset;
    }

    public static CloudAnimationHandler getAnimationHandler(final CloudImageView cloudImageView) {
        return cloudImageView.animationHandler;
    }

    public static int getFirstOffset() {
        return firstOffset;
    }

    public static int setSecondOffset(final int secondOffset) {
        CloudImageView.secondOffset = secondOffset;
        return secondOffset;
    }

    public static int getBitmapWidth() {
        return bitmapWidth;
    }

    public static int getSecondOffset() {
        return secondOffset;
    }

    public CloudImageView(final Context context) {
        super(context);
        this.context = context;
        loadBitmaps();
    }

  public CloudImageView(final Context context,
                        final AttributeSet attrs) {
      super(context, attrs);
      this.context = context;
      loadBitmaps();
    }

    public CloudImageView(final Context context, final AttributeSet attrs,
                          final int defStyle) {
      super(context, attrs, defStyle);
      this.context = context;
      loadBitmaps();
    }

    public void loadBitmaps() {
        firstBitmap = BitmapFactory.decodeResource(getResources(),
                R.drawable.wifi_share_cloud_1);
        secondBitmap = BitmapFactory.decodeResource(getResources(),
                R.drawable.wifi_share_cloud_2);
        // The first bitmap's width is used for both; at width 480 the first is drawn at 0 and the
        // second at 480.
        bitmapWidth = firstBitmap.getWidth();
        secondOffset = bitmapWidth;
        animationHandler=new CloudAnimationHandler(this);
        animationHandler.removeCallbacksAndMessages(null);
    }

    /** Stops the scrolling loop (its message 1). */
    public void stopAnimation() {
        animationHandler.removeMessages(1);
    }

    /** Frees both cloud bitmaps; onDraw then draws nothing. */
    public void recycle() {
        firstBitmap.recycle();
        secondBitmap.recycle();
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        // Each bitmap is drawn at its offset with top 0 and no paint, and skipped once recycled.
        if (!firstBitmap.isRecycled())
            canvas.drawBitmap(firstBitmap, firstOffset, 0, null);
        if (!secondBitmap.isRecycled())
            canvas.drawBitmap(secondBitmap, secondOffset, 0, null);
        super.onDraw(canvas);
    }

}
