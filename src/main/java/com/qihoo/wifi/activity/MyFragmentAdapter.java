/*
 * Serves a view pager's pages from a shared list of TabInfo entries, one page per entry in list
 * order. getItem hands out each entry's fragment. instantiateItem stores back the fragment the
 * manager actually attached, which can be a restored instance rather than the one already in the
 * list.
 */
package com.qihoo.wifi.activity;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.qihoo.wifi.appkit.viewpager.TabInfo;

import java.util.ArrayList;

public class MyFragmentAdapter extends FragmentPagerAdapter {

	ArrayList tabs = null;
	Context context = null; // 当前Context
	final UploadFragmentActivity activity;

	public MyFragmentAdapter(UploadFragmentActivity activity,Context context, FragmentManager fm,
			ArrayList tabs) {
		super(fm);
		this.activity = activity; 
		this.tabs = tabs;
		this.context = context;
	}

	@Override
	public Fragment getItem(int i) {
		Fragment f = null;
		// A null list or an index past the end gives null rather than an exception.
		if (tabs != null && i < tabs.size()) {
			TabInfo tabInfo = (TabInfo) tabs.get(i);
			if (tabInfo != null) {
				f = tabInfo.getFragment();
			}
		}
		return f;
	}

	@Override
	public int getItemPosition(Object object) {
		// POSITION_NONE makes the pager drop and re-create every page whenever
		// notifyDataSetChanged is called.
		return POSITION_NONE;
	}
	
	@Override
	public int getCount() {
		if (tabs != null && tabs.size() > 0) {
			return tabs.size();
		} else {
			return 0;
		}
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		Fragment fragment = (Fragment) super.instantiateItem(container,
				position);
		((TabInfo) tabs.get(position)).fragment = fragment;
		return fragment;
	}
}
