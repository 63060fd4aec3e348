/*
 * A list row with up to five icons in its middle. inflateLayout inflates this row's layout into
 * the view itself, bindIconViews looks up the five ImageViews, and setIcons fills them in order.
 * The icon fields are assigned only in bindIconViews, so it must run before setIcons. The
 * background is a fixed drawable set by setBackground.
 */
package com.qihoo360.mobilesafe.common.ui.layout;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import unnamed.DrawableIds;
import unnamed.LayoutIds;
import unnamed.ViewIds;

public class CommonListRowB7 extends CommonListRowBase
{
    private ImageView middleIcon1;
    private ImageView middleIcon2;
    private ImageView middleIcon3;
    private ImageView middleIcon4;
    private ImageView middleIcon5;
    
    public CommonListRowB7(Context context) {
        super(context);
    }
    
    public CommonListRowB7(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }
    
    @Override
    void inflateLayout(Context context)
    {
        // The row itself is the root, so the layout's children are added directly to it.
        inflate(context, LayoutIds.common_list_rowb7, this);
    }

    @Override
    void bindIconViews()
    {
        middleIcon1 = (ImageView) findViewById(ViewIds.middle_icon1);
        middleIcon2 = (ImageView) findViewById(ViewIds.middle_icon2);
        middleIcon3 = (ImageView) findViewById(ViewIds.middle_icon3);
        middleIcon4 = (ImageView) findViewById(ViewIds.middle_icon4);
        middleIcon5 = (ImageView) findViewById(ViewIds.middle_icon5);
    }
    
    @Override
    public void setBackground(Context context) {
        // Reads the drawable through the context passed in, not through the view's own
        // getResources.
        setBackgroundDrawable(context.getResources().getDrawable(DrawableIds.common_list_bg_2));
    }

    public void setIcons(Drawable[] drawables) {
        // A null or empty array leaves every icon as it was.
        if (drawables == null || drawables.length == 0) {
            return;
        }
        
        int size = drawables.length;
        
        // Example: an array of three with a null second entry shows icons 1 and 3 and leaves icon
        // 2 alone. Entries past the fifth are ignored. No icon is ever hidden here, so a later,
        // shorter array keeps earlier icons visible.
        if (size >= 1 && drawables[0] != null) {
            middleIcon1.setVisibility(View.VISIBLE);
            middleIcon1.setImageDrawable(drawables[0]);
        }
        if (size >= 2 && drawables[1] != null) {
            middleIcon2.setVisibility(View.VISIBLE);
            middleIcon2.setImageDrawable(drawables[1]);
        }
        if (size >= 3 && drawables[2] != null) {
            middleIcon3.setVisibility(View.VISIBLE);
            middleIcon3.setImageDrawable(drawables[2]);
        }
        if (size >= 4 && drawables[3] != null) {
            middleIcon4.setVisibility(View.VISIBLE);
            middleIcon4.setImageDrawable(drawables[3]);
        }
        if (size >= 5 && drawables[4] != null) {
            middleIcon5.setVisibility(View.VISIBLE);
            middleIcon5.setImageDrawable(drawables[4]);
        }
    }
}
