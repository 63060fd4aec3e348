/*
 * Base view that caches the display density and screen pixel size in static fields shared by all
 * instances, filled when the first view is built, and converts dp to pixels with that density.
 */
package com.qihoo.wifi.appkit.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

public class BView extends View {
	public static int screenWidth;
	public static int screenHeight;
	public static float density = 0;

	public BView(Context context) {
		super(context);
		initDisplayMetrics();
	}

	public BView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initDisplayMetrics();
	}

	private void initDisplayMetrics() {
		if (density == 0) {
			DisplayMetrics dm = getResources().getDisplayMetrics();
			density = dm.density;
			screenWidth = dm.widthPixels;
			screenHeight = dm.heightPixels;
		}
	}

	/**
	 * Rounds to the nearest pixel for positive input: 3 dp at density 1.5 gives 4.5 + 0.5 = 5 px.
	 */
	public int dpToPx(int dp) {
		return (int) (dp * density + 0.5f);
	}

}
