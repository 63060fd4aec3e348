/*
 * Lists the contents of the connected PC's desktop folder. loadDesktop reads desktop_dir from the
 * WatchServiceMgr's LumoInfo, swaps the content layout for the loading layout and asks
 * DirListRequester to list that folder. Results come back through DesktopLoadListener, and
 * pull-to-refresh and empty-view taps call reload. The requester is started in onCreate and
 * stopped in onDestroy, and helpers share the loading flag through static accessors.
 */
package com.qihoo.wifi.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.qihoo.wifi.R;
import com.qihoo.wifi.appkit.view.RefreshListView;
import com.qihoo.wifi.base.BaseActivity;

import com.qihoo.wifi.lumo.LumoInfo;

import unnamed.DesktopRefreshListener;
import unnamed.DesktopLoadListener;
import unnamed.DesktopClickListener;
import unnamed.DesktopItemClickListener;
import unnamed.DesktopAdapter;
import unnamed.DirListCallback;
import unnamed.DirListRequester;
import unnamed.DownloadManager;
import unnamed.RefreshListener2;
import unnamed.WatchServiceMgr;
import unnamed.EmptyViewHelper;
import unnamed.SizeFormatter;

public class DesktopActivity extends BaseActivity {
	
	public final RefreshListener2 refreshListener = new DesktopRefreshListener(this);
	
	public RefreshListView listView;
	public DesktopAdapter adapter;
	
	public RelativeLayout loadingLayout;
	public RelativeLayout contentLayout;
	DownloadManager dataLoader;
	public DirListRequester folderLoader;
	/**
	 * Cleared right after a listing is requested; helpers change and read it through setLoading
	 * and isLoading.
	 */
	private boolean loading = false;
	
	private DirListCallback loadListener =  new DesktopLoadListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.layout_desktop);
		
		setTitleText(getString(R.string.enter_desktop));
		listView = (RefreshListView) findViewById(R.id.desktop_list);
		View emptyView = findViewById(R.id.view_empty);
		EmptyViewHelper.bind(emptyView, R.drawable.tips_none_folder, "亲，您的桌面太干净了吧~", "赶快添加文件吧!");
		listView.setEmptyView(emptyView);
		emptyView.setOnClickListener(emptyClickListener);
		
		loadingLayout = (RelativeLayout)findViewById(R.id.data_loading);
		contentLayout = (RelativeLayout)findViewById(R.id.data_list);
		
		dataLoader = DownloadManager.getInstance();
		
		folderLoader = new DirListRequester(this);
		folderLoader.setCallback(loadListener);
		folderLoader.onStart();
		
		adapter = new DesktopAdapter(this);
		adapter.setShareHelper(dataLoader);
		
		//列表设置
		listView.setPullLoadEnable(false);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new DesktopItemClickListener(this));
		listView.setListViewListener(refreshListener);
		
		loadDesktop();
		
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		folderLoader.onStop();
	}
	
	@Override
	public void finish() {
		super.finish();
		SizeFormatter.playExitAnimation(this);
	}
	
	private void loadDesktop() {
		LumoInfo lm = WatchServiceMgr.getInstance().getLumoInfo();
		// With no LumoInfo or no desktop_dir, nothing is requested and only a short toast appears;
		// both layouts keep their current visibility.
		if (lm != null && lm.desktop_dir != null) {
			String rootId = lm.desktop_dir;
			contentLayout.setVisibility(View.GONE);
			loadingLayout.setVisibility(View.VISIBLE);
			folderLoader.listDir(rootId);
			// Cleared as soon as the request is issued, not when the result arrives.
			loading = false;
		} else {
			Toast.makeText(DesktopActivity.this, " error ", Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * Declared after onCreate, but as a field initializer it is already set when onCreate attaches
	 * it to the empty view.
	 */
	View.OnClickListener emptyClickListener = new DesktopClickListener(this);


	/** Reloads the desktop folder (for the pull-to-refresh and empty-view listeners). */
	public static void reload(DesktopActivity activity) {
		activity.loadDesktop();
	}

	public static boolean isLoading(DesktopActivity activity) {
		return activity.loading;
	}

	public static void setLoading(DesktopActivity activity, boolean loading) {
		activity.loading = loading;
	}
	
}
