package com.qihoo360.mobilesafe.common.ui.loading;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

import unnamed.ColorLoadingDrawable;

/**
 * A spinning colored ring (ColorLoadingDrawable) that, once stopped, shows a "done" icon in its
 * place.
 */
public class CommonColorLoadingWithCB extends ImageView {
    private final ColorLoadingDrawable loadingDrawable;

    public CommonColorLoadingWithCB(Context context) {
        this(context, null);
    }

    public CommonColorLoadingWithCB(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadingDrawable = new ColorLoadingDrawable(this, context, this);
        setImageDrawable(loadingDrawable);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The ring fills the view: sizes in dp, with a 2.5dp stroke.
        float density = getResources().getDisplayMetrics().density;
        loadingDrawable.setRingParams(w / density, h / density, 0, 2.5);
    }

    /**
     * true spins the ring; false stops it and fades in the done icon.
     */
    public void setLoading(boolean loading) {
        if (loading) {
            loadingDrawable.start();
        } else {
            loadingDrawable.stop();
        }
    }

    /** The ring's colors, used in turn. */
    public void setLoadingColors(int... colors) {
        loadingDrawable.setColors(colors);
    }

    /** The icon drawn in place of the ring when it is not spinning. */
    public void setCenterIcon(Bitmap bitmap) {
        loadingDrawable.setResultBitmap(bitmap);
    }
}
