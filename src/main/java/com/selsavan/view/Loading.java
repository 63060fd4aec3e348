/*
 * Centres one image that plays domo_loading_anim. When a second drawable is given, a second image
 * is stacked on top of it and plays domo_loading1_anim. Both animations use the same duration
 * attribute, and all setup happens once in the constructor.
 */
package com.selsavan.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import unnamed.AnimationIds;
import unnamed.Styleable;

public class Loading extends RelativeLayout {

	public Loading(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs,
				Styleable.Domo_Loading);
		Drawable drawable0 = a.getDrawable(0);
		// Index 2 is the optional second image; the duration comes from index 1 and defaults to
		// 1000 ms.
		Drawable drawable1 = a.getDrawable(2);
		Integer duration = a.getInteger(1, 1000);
		a.recycle();
		setGravity(Gravity.CENTER);

		// One LayoutParams instance is shared by both images, and it centres each one in this
		// layout so that they overlap.
		LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		lp.addRule(CENTER_IN_PARENT);

		ImageView imageView0 = new ImageView(context);
		imageView0.setLayoutParams(lp);
		imageView0.setImageDrawable(drawable0);
		Animation anim0 = AnimationUtils.loadAnimation(context,
				AnimationIds.domo_loading_anim);
		anim0.setDuration(duration);
		imageView0.startAnimation(anim0);
		addView(imageView0);

		if (drawable1 != null) {
			ImageView imageView1 = new ImageView(context);
			imageView1.setLayoutParams(lp);
			imageView1.setImageDrawable(drawable1);
			Animation anim1 = AnimationUtils.loadAnimation(context,
					AnimationIds.domo_loading1_anim);
			anim1.setDuration(duration);
			imageView1.startAnimation(anim1);
			addView(imageView1);
		}
	}

}
