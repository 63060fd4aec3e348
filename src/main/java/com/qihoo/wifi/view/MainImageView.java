/*
 * An image view that shows one of three fixed bootstrap drawables, chosen at random each time it
 * is set to VISIBLE.
 */
package com.qihoo.wifi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.qihoo.wifi.R;

import java.util.Random;

public class MainImageView extends ImageView {

    private Random random = new Random();

    private int imageRes = R.drawable.bootstrap_image;
    private int fileRes = R.drawable.bootstrap_file;
    private int txtRes = R.drawable.bootstrap_txt;

    private int[] drawableIds;

    public MainImageView(Context context) {
        super(context);
        initDrawables(context);
    }

    public MainImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDrawables(context);
    }

    public MainImageView (Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initDrawables(context);
    }

    private void initDrawables(Context c) {
        drawableIds = new int[] {imageRes, fileRes, txtRes};
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Only VISIBLE picks a new image; INVISIBLE and GONE keep the last one. nextInt(3) yields
        // 0 to 2, matching the three ids in drawableIds.
        if(visibility ==  View.VISIBLE) {
            setImageResource(drawableIds[random.nextInt(3)]);
        }
    }

}
