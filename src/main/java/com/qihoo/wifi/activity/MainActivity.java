/*
 * Hosts a three-tab pager (WifiMgrFragment, BackUpFragment, PcMgrFragment) whose icon indicator
 * and adapter are wired together in onCreate, plus a drop-down menu opened from the menu button.
 * MainPagerAdapter is both the pager's adapter and its page-change listener, and
 * MainTabSelectListener routes indicator taps back to the activity. A status listener is
 * registered with the WatchServiceMgr singleton in onCreate and removed in onDestroy. The pager
 * returns to tab 0 on a new intent unless "reset_pager" is false, and on the three connection
 * callbacks. The static accessors give the listener classes built with this access to private
 * fields and to showPopupMenu.
 */
package com.qihoo.wifi.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.qihoo.wifi.R;
import com.qihoo.wifi.base.BaseActivity;
import com.qihoo.wifi.fragment.BackUpFragment;
import com.qihoo.wifi.fragment.PcMgrFragment;
import com.qihoo.wifi.fragment.WifiMgrFragment;
import com.qihoo.wifi.view.CustomViewPager;
import com.qihoo.wifi.view.MainIconIndicator;
import com.qihoo360.mobilesafe.common.ui.btn.CommonButton;

import unnamed.CommonUtils;
import unnamed.MainClickListener;
import unnamed.MainMenuItemClickListener;
import unnamed.MainPagerAdapter;
import unnamed.MainPopupDismissListener;
import unnamed.MainTabSelectListener;
import unnamed.NetworkStateListener2;
import unnamed.StyledPopupWindow;
import unnamed.ViewUtils;
import unnamed.WatchListener;
import unnamed.WatchServiceMgr;

/**
 * 主窗口，拥有三个标签：wifi管理，备份和电脑助手
 *
 */
public class MainActivity extends BaseActivity {

	private CustomViewPager viewPager;
	private MainPagerAdapter fragmentAdapter;
	private MainIconIndicator iconIndicator;

	private CommonButton actionButton;

	/**
	 * One listener instance serves both the menu button and the footer view. It is built at field
	 * initialization, so it already exists when onCreate attaches it.
	 */
	private View.OnClickListener clickListener = new MainClickListener(this);
	
	/**
	 * Registered with the WatchServiceMgr singleton at the end of onCreate and removed in
	 * onDestroy. The two calls must stay paired so the manager does not keep a listener for a
	 * destroyed activity.
	 */
	private WatchListener connectionListener = new NetworkStateListener2(this);
	
	private View footerView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		viewPager = (CustomViewPager) findViewById(R.id.vp_wifi);
		
		iconIndicator = (MainIconIndicator) findViewById(R.id.icon_indicator);
		actionButton = (CommonButton) findViewById(R.id.btn_menu);
		actionButton.setOnClickListener(clickListener);
		footerView = findViewById(R.id.icon_footer);
		footerView.setOnClickListener(clickListener);

		// The adapter is given the indicator so it can update the icons. It is built before any
		// tab is added.
		fragmentAdapter = new MainPagerAdapter(this, getSupportFragmentManager(), this, iconIndicator, null);
		viewPager.setScanScroll(false);
		viewPager.setAdapter(fragmentAdapter);
		// The adapter is also the page-change listener, so pager moves reach the same object that
		// owns the tabs.
		viewPager.setOnPageChangeListener(fragmentAdapter);
		// Tabs are added at indexes 0, 1 and 2. Index 0, the first fragment, is the tab that every
		// reset path selects.
		MainPagerAdapter.addTab(fragmentAdapter, 0, getString(R.string.lan), WifiMgrFragment.class);
		MainPagerAdapter.addTab(fragmentAdapter, 1, getString(R.string.back), BackUpFragment.class);
		MainPagerAdapter.addTab(fragmentAdapter, 2, getString(R.string.main), PcMgrFragment.class);
		iconIndicator.setOnTabSelectListener(new MainTabSelectListener(this));
		// refreshTabs runs only after all three addTab calls and after the tab-select listener is
		// set. The indicator can then be moved to tab 0.
		MainPagerAdapter.refreshTabs(fragmentAdapter);
		iconIndicator.setCurrentTab(0);
		WatchServiceMgr.getInstance().addStatusListener(connectionListener);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		WatchServiceMgr.getInstance().removeStatusListener(connectionListener);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		if (intent != null) {
			// A missing extra defaults to true, so any new intent without "reset_pager" resets the
			// pager. Only an explicit false keeps the current tab.
			boolean reset = intent.getBooleanExtra("reset_pager", true);
			if (reset) {
				// Jumps without smooth scrolling. The indicator gets both onPageSelected and
				// setCurrentTab so its highlight matches the pager.
				viewPager.setCurrentItem(0, false);
				iconIndicator.onPageSelected(0);
				iconIndicator.setCurrentTab(0);
			}
		}
	}

	@Override
	protected void loadData() {
	}

	@Override
	protected void releaseData() {
	}

	/**
	 * onSupervisionOn, onServerOn and onNetworkDisconnected each perform the same reset to tab 0.
	 */
	@Override
	protected void onSupervisionOn() {
		viewPager.setCurrentItem(0, false);
		iconIndicator.onPageSelected(0);
		iconIndicator.setCurrentTab(0);
	}

	@Override
	protected void onServerOn() {
		viewPager.setCurrentItem(0, false);
		iconIndicator.onPageSelected(0);
		iconIndicator.setCurrentTab(0);
	}

	@Override
	protected void onNetworkDisconnected() {
		viewPager.setCurrentItem(0, false);
		iconIndicator.onPageSelected(0);
		iconIndicator.setCurrentTab(0);
		
	}
	
	public static void launch(Context ctx) {
		Intent intent = new Intent();
		intent.setClass(ctx, MainActivity.class);
		// FLAG_ACTIVITY_NEW_TASK lets callers that are not activities, such as services, start
		// this screen.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		ctx.startActivity(intent);
	}

	/**
	 * 显示菜单
	 */
	private void showPopupMenu(View anchor) {
		// Four entries are shown in this order. MainMenuItemClickListener receives clicks on them
		// and MainPopupDismissListener receives the dismiss.
		String[] menuItems = { getString(R.string.peizhi),
				getString(R.string.setting), getString(R.string.title_feedback), getString(R.string.about)};
		StyledPopupWindow popupWindow = new StyledPopupWindow(getApplicationContext(),
				menuItems);
		popupWindow.setAnimationStyle(R.style.PopupMenuAnimation);
		popupWindow.setOnItemClickListener(new MainMenuItemClickListener(this));
		popupWindow.setPopupWidth(CommonUtils.dp2px(this, 100));
		popupWindow.setShowCheck(false);
		popupWindow.setTextSize(this.getResources().getDimension(R.dimen.normal));
		popupWindow.setOnDismissListener(new MainPopupDismissListener(this));
		int xOffSet = resolveXOffSet(getResources().getDimensionPixelOffset(
				R.dimen.main_title_height));
		// The drop-down is shifted left by xOffSet and raised by 12 dp relative to the anchor.
		popupWindow.showAsDropDown(anchor, xOffSet, -ViewUtils.dpToPx(getApplicationContext(), 12));
	}

	private int resolveXOffSet(int titleBarHeight) {
		// Worked example: a title height of 48 px gives -38.4, and the int cast truncates toward
		// zero to -38.
		return (int) (-titleBarHeight * 0.8);
	}

	/**
	 * These static accessors expose private members to helper classes in another package.
	 */
	public static MainIconIndicator getIconIndicator(MainActivity instance) {
		return instance.iconIndicator;
	}

	public static void callShowPopupMenu(MainActivity instance, View anchor) {
		instance.showPopupMenu(anchor);
	}

	public static CustomViewPager getViewPager(MainActivity instance) {
		return instance.viewPager;
	}

	public static CommonButton getActionButton(MainActivity instance) {
		return instance.actionButton;
	}

	public static View getFooterView(MainActivity instance) {
		return instance.footerView;
	}
}
