/*
 * Shows a full-screen pager of four inflated guide pages unless the "setting_guide" preference is
 * already true, in which case it starts WelcomeActivity and finishes at once. The page views and
 * the button on the last page are kept in fields that separate listener and adapter classes read
 * through the static accessors, so those fields are only set on the guide path. The agreed flag
 * starts true and outside classes read and write it through the static methods.
 */
package com.qihoo.wifi.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import com.qihoo.wifi.R;

import java.util.ArrayList;

import unnamed.GuideClickListener;
import unnamed.GuidePageChangeListener;
import unnamed.GuidePagerAdapter;
import unnamed.PrefUtil;

public class GuideActivity extends Activity {

	private boolean agreed = true;
	private ViewPager viewPager;
	private ArrayList views;
	private Button agreementButton;

	View.OnClickListener clickListener = new GuideClickListener(this);

	// Accessors used by the listener and adapter classes
	public static ArrayList getViews(GuideActivity activity) {
		return activity.views;
	}

	public static Button getAgreementButton(GuideActivity activity) {
		return activity.agreementButton;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.layout_guide);

		/*
		 * 根据Preference中设置是否显示引导页
		 */
		if (!PrefUtil.getBoolean(this, "setting_guide")) {
			views = new ArrayList();
			LayoutInflater layoutinflater = LayoutInflater.from(this);
			int array[] = {
			    R.layout.view_guide1, R.layout.view_guide2, R.layout.view_guide3, R.layout.view_guide4
			};
			for (int i = 0; i < array.length; i++) {
				View view = layoutinflater.inflate(array[i], null);
				// Only the last page (index 3 of the four layouts) gets click handlers, and its
				// button, text and icon all share the one clickListener.
				if (i == array.length - 1) {
					agreementButton = (Button) view.findViewById(R.id.btnAgreement);
					agreementButton.setOnClickListener(clickListener);
					view.findViewById(R.id.txtAgreement).setOnClickListener(clickListener);
					view.findViewById(R.id.iconAgreement).setOnClickListener(clickListener);
				}
				views.add(view);
			}
			viewPager = (ViewPager) findViewById(R.id.pagerGuide);
			viewPager.setAdapter(new GuidePagerAdapter(this));
			viewPager.setOnPageChangeListener(new GuidePageChangeListener(this));
		} else {
			// Calling finish() right after starting the next screen takes the guide off the back
			// stack, so back does not return to it.
			WelcomeActivity.start(this);
			finish();
		}
	}

	public static void setAgreed(GuideActivity activity, boolean agreed) {
		activity.agreed = agreed;
	}

	public static boolean isAgreed(GuideActivity activity) {
		return activity.agreed;
	}
}
