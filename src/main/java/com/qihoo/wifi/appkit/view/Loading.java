/*
 * Builds a centred loading indicator from layout attributes: one or two images stacked in the
 * middle, each spinning with a rotation animation. The second image is optional and spins the
 * opposite way to the first. Both use the same duration. All the work happens once in the
 * constructor, and no state is kept afterwards.
 */
package com.qihoo.wifi.appkit.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import unnamed.AnimIds;
import unnamed.StyleableIds2;

public class Loading extends RelativeLayout {

	public Loading(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray ta = context.obtainStyledAttributes(attrs,
				StyleableIds2.Loading);
		Drawable src = ta.getDrawable(StyleableIds2.Loading_src);
		Drawable src1 = ta.getDrawable(StyleableIds2.Loading_src1);
		// Defaults to 1000 when the attribute is absent, and replaces whatever duration the loaded
		// animation resource defines.
		Integer duration = ta.getInteger(StyleableIds2.Loading_duration, 1000);
		boolean clockwise = ta.getBoolean(StyleableIds2.Loading_clockdirection, true);
		ta.recycle();

		setGravity(Gravity.CENTER);

		LayoutParams lp;
		ImageView imageView;
		Animation animation;

		lp = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		lp.addRule(RelativeLayout.CENTER_IN_PARENT);
		imageView = new ImageView(context);
		imageView.setLayoutParams(lp);
		imageView.setImageDrawable(src);
		// clockwise defaults to true and picks rorate_right for the first image; false picks
		// rorate_left.
		if(clockwise)
			animation = AnimationUtils.loadAnimation(context, AnimIds.rorate_right);
		else
			animation = AnimationUtils.loadAnimation(context, AnimIds.rorate_left);
		animation.setDuration(duration);
		imageView.startAnimation(animation);
		addView(imageView);

		// Only added when src1 is set. It reuses the same centred LayoutParams and takes the
		// opposite rotation resource, so it spins the other way on top of the first image.
		if (src1 != null) {
			imageView = new ImageView(context);
			imageView.setLayoutParams(lp);
			imageView.setImageDrawable(src1);
			if(clockwise)
				animation = AnimationUtils.loadAnimation(context, AnimIds.rorate_left);
			else
				animation = AnimationUtils.loadAnimation(context, AnimIds.rorate_right);
			animation.setDuration(duration);
			imageView.startAnimation(animation);
			addView(imageView);
		}
		
	}

}
