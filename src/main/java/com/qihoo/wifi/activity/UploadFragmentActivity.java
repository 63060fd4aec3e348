/*
 * Lets the user pick items across five pager tabs (pictures, music, video, documents, files) and
 * collects the picks in a path-keyed map. An action bar shows the selection count. initFragments
 * fills the tabs list that MyFragmentAdapter and TitleIndicator share. The page listener keeps the
 * indicator and currentTab in step. Fragments report picks through addSelectedItem and
 * removeSelectedItem: the bar appears on the first pick and hides when none remain. Back presses
 * and page changes first clear the selection on the visible tab.
 */
package com.qihoo.wifi.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.qihoo.wifi.R;
import com.qihoo.wifi.appkit.viewpager.TabInfo;
import com.qihoo.wifi.base.BaseActivity;
import com.qihoo.wifi.upload.fragment.MusicFragment;
import com.qihoo.wifi.upload.fragment.UploadFileFragment;
import com.qihoo.wifi.upload.fragment.file.FileFragment;
import com.qihoo.wifi.upload.fragment.picture.PictureFragment;
import com.qihoo.wifi.upload.fragment.video.VideoFragment;
import com.qihoo.wifi.view.TitleIndicator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.CacheHub;
import unnamed.ImageCacheConfig;
import unnamed.ImageLoader;
import unnamed.SelectFolderClickListener;
import unnamed.ShareListView;
import unnamed.UploadAllClickListener;
import unnamed.UploadBar;
import unnamed.UploadFragmentFinishListener;
import unnamed.WifiDeviceModel;

public class UploadFragmentActivity extends BaseActivity implements
		ViewPager.OnPageChangeListener {

	private static final String className = UploadFragmentActivity.class
			.getName();
	
	/**
	 * False from onCreate and true once onDestroy has run. It is static, so it reflects the most
	 * recent instance.
	 */
	public static AtomicBoolean isRunning = new AtomicBoolean();

	protected ViewPager viewPager;

	protected TitleIndicator titleIndicator;

	/**
	 * Starts from the target_type extra, where 0 is the picture tab.
	 */
	protected int currentTab = 0;

	/**
	 * Follows currentTab each time a scroll settles.
	 */
	protected int lastTab = -1;

	/**
	 * Shared by reference with the adapter and the indicator; onDestroy empties it and drops it.
	 */
	protected ArrayList tabs = new ArrayList();

	protected MyFragmentAdapter pagerAdapter = null;
	
	MusicFragment musicFragment;
	FileFragment fileFragment;
	VideoFragment videoFragment;
	PictureFragment pictureFragment;
	UploadFileFragment uploadFileFragment;
	
	/**
	 * Maps a selected path to its label. A path picked twice keeps one entry with the later label.
	 */
	private Map selectedItems= new HashMap();
	private ImageLoader imageCache;

	private UploadBar titleBar;

	private ShareListView uploader;

	/**
	 * Starts as the target_dir extra and is replaced by the path returned by the folder picker.
	 */
	private String targetDir;
	
	private View.OnClickListener rightClickListener = new SelectFolderClickListener(this);
	private View.OnClickListener leftClickListener = new UploadAllClickListener(this);

	public static void startUpload(Context context,String targetDir){
		Intent intent = new Intent();
		intent.setClass(context, UploadFragmentActivity.class);
		intent.putExtra("target_dir", targetDir);
		context.startActivity(intent);
	}
	
	/**
	 * target_type becomes the starting tab index, 0 to 4 in the order initFragments adds the tabs.
	 */
	public static void startUploadWithType(Context context,String targetDir,int type){
		Intent intent = new Intent();
		intent.setClass(context, UploadFragmentActivity.class);
		intent.putExtra("target_dir", targetDir);
		intent.putExtra("target_type", type);
		context.startActivity(intent);
	}

	@Override
	public void finish() {
		super.finish();
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    Intent intent = getIntent();
		targetDir = intent.getStringExtra("target_dir");
		isRunning.set(false);
		// requestWindowFeature has to come before setContentView, or the window rejects it.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.uploadmain);
		
		TextView postview =  ((TextView)findViewById(R.id.fronttitle_postget));
		postview.setText("上传文件");
		postview.setOnClickListener(new UploadFragmentFinishListener(this));
		
		titleBar = new UploadBar(this, findViewById(R.id.pic_title), "文件");
		titleBar.setPathClickListener(rightClickListener);
		titleBar.setActionListener(leftClickListener);
		
		initFragments();
		// For example, 2 opens the video tab. initFragments runs first so the adapter gets a
		// filled list.
		currentTab = intent.getIntExtra("target_type", 0);
		lastTab = currentTab;
		pagerAdapter = new MyFragmentAdapter(this, this, getSupportFragmentManager(),
				tabs);
		viewPager = (ViewPager) findViewById(R.id.pager);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(this);
		// The limit equals the tab count, 5, so every page stays alive while off screen.
		viewPager.setOffscreenPageLimit(tabs.size()); // 保存所有页面
		viewPager.setPageMargin(getResources().getDimensionPixelSize(
				R.dimen.card_space));
		viewPager.setPageMarginDrawable(R.drawable.item_decorator_ver);
		titleIndicator = (TitleIndicator) findViewById(R.id.indicator);
		titleIndicator.setupTabs(currentTab, tabs, viewPager);
		uploader = new WifiDeviceModel(getApplicationContext());
	}
	
	/**
	 * Does nothing until onCreate has built uploader.
	 */
	public void setUploadList(ArrayList uploads){
		if(uploader != null){
			uploader.showItems(uploads);
		}
	}
	/**
	 * Each entry's list position equals its TabInfo id, so a pager position and a tab id agree.
	 * The return value is always 0.
	 */
	protected int initFragments() {
		musicFragment = new MusicFragment();
		fileFragment = new FileFragment();
		videoFragment = new VideoFragment();
		pictureFragment = new PictureFragment();
		uploadFileFragment = new UploadFileFragment();
		tabs.add(new TabInfo(0, "图片", pictureFragment));
		tabs.add(new TabInfo(1, "音乐", musicFragment));
		tabs.add(new TabInfo(2, "视频", videoFragment));
		tabs.add(new TabInfo(3, "文档", fileFragment));
		tabs.add(new TabInfo(4, "文件", uploadFileFragment));
		return 0;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Each resume moves the pager back to the last selected tab.
		if (viewPager != null)
			viewPager.setCurrentItem(currentTab);
	}

	@Override
	protected void onDestroy() {
		// With the shared list emptied, the adapter's getCount is 0 when it is notified, so the
		// pager drops its pages before the adapter is detached.
		tabs.clear();
		tabs=null;
		pagerAdapter.notifyDataSetChanged();
		pagerAdapter = null;
		viewPager.setAdapter(null);
		viewPager = null;
		titleIndicator = null;
		uploader.refresh();
		CacheHub.clearObservers();
		imageCache.release();
		CacheHub.clearAllMaps();
		isRunning.set(true);
		super.onDestroy();
	}

	@Override
	protected void loadData() {

	}

	@Override
	protected void releaseData() {

	}

	@Override
	protected void onSupervisionOn() {
		startActivity(new Intent(this, MainActivity.class).putExtra(
				"reset_pager", true));
	}

	@Override
	protected void onServerOn() {
		startActivity(new Intent(this, MainActivity.class).putExtra(
				"reset_pager", true));
	}

	@Override
	protected void onNetworkDisconnected() {
		startActivity(new Intent(this, MainActivity.class).putExtra(
				"reset_pager", true));
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	public void onBackPressed() {
		// getItem returns the fragment held in the tab list, which instantiateItem keeps updated
		// with the attached instance.
		Fragment f = pagerAdapter.getItem(currentTab);
		if(f instanceof PictureFragment){
			// On the picture tab, stepping back out of an album takes priority. Only after that
			// does back clear a selection.
			boolean fromAlbum = ((PictureFragment)f).backToAlbums();
			if(fromAlbum){
				return;
			}else{
				if(titleBar.isVisible()){
					titleBar.hide();
					((PictureFragment)f).clearSelection();
					return;
				}
			}
		}else if(f instanceof MusicFragment){
			if(titleBar.isVisible()){
				titleBar.hide();
				((MusicFragment)f).removeSelected();
				return;
			}
		}else if(f instanceof UploadFileFragment){
			// When goBack returns true, the file tab has handled the press.
			boolean lastDep = ((UploadFileFragment)f).goBack();
			if(lastDep){
				return;
			}
		}else if(f instanceof VideoFragment){
			if(titleBar.isVisible()){
				titleBar.hide();
				((VideoFragment)f).clearSelection();
				return;
			}
		}else if(f instanceof FileFragment){
			if(titleBar.isVisible()){
				titleBar.hide();
				((FileFragment)f).clearSelection();
				return;
			}
		}
		// Reached when no tab consumed the press: an open bar is hidden and the map emptied, then
		// the screen closes.
		if(titleBar.isVisible()){
			titleBar.hide();
			selectedItems.clear();
		}
		super.onBackPressed();
	}
	
	
	public String getTargetDir(){
		return targetDir;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request 1 with result 1 carries the chosen folder in the path extra. Other results for
		// request 1 are ignored, and other requests go to the superclass.
		switch (requestCode) {
        case 1:
            switch (resultCode) {
                case 1:
                	String path = data.getStringExtra("path");
                	targetDir = path;
                	titleBar.setPath(path);
                	break;
                default:
                	break;
            }
            break;
        default:
            super.onActivityResult(requestCode, resultCode, data);
            break;
		}
	}

	/**
	 * Two caches, thumbs and picture, each may use 25 percent of the memory cache budget and store
	 * PNG.
	 */
	private synchronized void initImageCaches() {
		ImageCacheConfig config = new ImageCacheConfig(this, "thumbs");
		config.setMemCacheSizePercent(0.25f);
		config.compressFormat = Bitmap.CompressFormat.PNG;

		ImageCacheConfig listConfig = new ImageCacheConfig(this, "picture");
		listConfig.setMemCacheSizePercent(0.25f);
		listConfig.compressFormat = Bitmap.CompressFormat.PNG;

		// Create and initialize the image cache
		imageCache = new ImageLoader(this);
		imageCache.addImageCache(getSupportFragmentManager(), config);
		imageCache.addListImageCache(getSupportFragmentManager(), listConfig);
		imageCache.setImageFadeIn(false);
	}

	/**
	 * Built on first call and released in onDestroy.
	 */
	public ImageLoader getImageCache() {
		if (imageCache == null) {
			initImageCaches();
		}
		return imageCache;
	}
	
	public void addSelectedItem(String path,String lable){
		selectedItems.put(path, lable);
		// The first pick shows the bar; later picks leave it as it is.
		if(!titleBar.isVisible()){
			titleBar.show();
		}
	}
	
	public void removeSelectedItem(String path){
		selectedItems.remove(path);
		// Removing a path that was never selected still hides the bar when the map is empty.
		if(selectedItems.size()<=0){
			titleBar.hide();
		}
	}
	
	
	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
		// offset the indicator by the pager offset
		int offset = (this.viewPager.getWidth() + this.viewPager
				.getPageMargin()) * position + positionOffsetPixels;
		titleIndicator.setScrollOffset(offset);
	}

	@Override
	public void onPageSelected(int position) {
		this.titleIndicator.selectPage(position);
		// currentTab still holds the page being left, so its selection is cleared before
		// currentTab moves to the new page.
		Fragment f = pagerAdapter.getItem(currentTab);
		if(f instanceof PictureFragment){
			((PictureFragment)f).deselectAll();
		}else if(f instanceof MusicFragment){
			((MusicFragment)f).removeSelected();
		}else if(f instanceof UploadFileFragment){
			((UploadFileFragment)f).clearSelection();
		}else if(f instanceof VideoFragment){
			((VideoFragment)f).clearSelection();
		}else if(f instanceof FileFragment){
			((FileFragment)f).clearSelection();
		}
		currentTab = position;
		pagerAdapter.getItem(position);
		selectedItems.clear();
		if(titleBar.isVisible()){
			titleBar.hide();
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		// lastTab catches up only when scrolling stops.
		if (state == ViewPager.SCROLL_STATE_IDLE) {
			lastTab = currentTab;
		}
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		outState.putString("WORKAROUND_FOR_BUG_19917_KEY", "WORKAROUND_FOR_BUG_19917_VALUE");
		super.onSaveInstanceState(outState);
	}

	public UploadBar getTitleBar() {
		return titleBar;
	}

	/** The selected paths of the picker, keyed by path (for UploadAllClickListener). */
	public static Map getSelectedItems(UploadFragmentActivity activity) {
		return activity.selectedItems;
	}

	/** The picker's upload bar (for UploadAllClickListener). */
	public static UploadBar getActivityTitleBar(UploadFragmentActivity activity) {
		return activity.titleBar;
	}

}
