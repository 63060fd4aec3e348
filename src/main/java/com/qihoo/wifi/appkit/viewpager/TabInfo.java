package com.qihoo.wifi.appkit.viewpager;

import android.support.v4.app.Fragment;

/**
 * One page of a tabbed pager: its id, name, icons, notify mark and fragment.
 */
public class TabInfo {
	public int id;
	public String name;
	/** The icon shown when the tab is not selected (0 for none); also getIconRes. */
	public int normalIconRes;
	/** The icon shown when the tab is selected. */
	public int selectedIconRes;
	/** Whether the tab shows a notify mark. */
	public boolean hasNotify;
	/** The page's fragment; the adapter replaces it with the live instance. */
	public Fragment fragment;

	public TabInfo(int id, String name, Fragment fragment) {
		this.id = id;
		this.name = name;
		this.fragment = fragment;
	}

	public Fragment getFragment() {
		return fragment;
	}

	public String getName() {
		return name;
	}

	public int getIconRes() {
		return normalIconRes;
	}
}
