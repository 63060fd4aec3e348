package com.selsavan.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.qihoo.wifi.R;

/**
 * Frame with a left sliding menu (from com.qihoo.wifi.activity.SlideActivity) and a content
 * fragment, which subclasses supply, placed in R.id.content.
 */
public abstract class SlideActivity extends com.qihoo.wifi.activity.SlideActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.frame_content);
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.content, createContentFragment()).commitAllowingStateLoss();
	}

	/** The fragment shown as the frame's content. */
	public abstract SlideFragment createContentFragment();

	/** Closes the menu, showing the content. */
	public void closeMenu() {
		slidingMenu.showContent();
	}

	/**
	 * Content fragment built from a layout: getLayoutId names it, initViews binds it once the
	 * view exists.
	 */
	public static abstract class SlideFragment extends Fragment {

		/** The layout this fragment shows. */
		public abstract int getLayoutId();

		/** Binds the views; runs when the view has been created. */
		public abstract void initViews();

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			return inflater.inflate(getLayoutId(), container, false);
		}

		@Override
		public void onViewCreated(View view, Bundle savedInstanceState) {
			super.onViewCreated(view, savedInstanceState);
			initViews();
		}

		/** A view of this fragment's layout; valid once the view has been created. */
		public View findView(int id) {
			return getView().findViewById(id);
		}
	}
}
