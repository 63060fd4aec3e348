/*
 * Shows a backup screen with four category rows (photo, music, video, document) and a top view
 * that shows storage usage as a ring, a title and a free/total summary. Each click reports an
 * event id through QDASUtils and then opens UploadFragmentActivity with a type code, 0 to 3 for
 * the rows and 4 for the whole top view. initData creates DiskStateHelper once, caches its storage
 * list and shows the first entry through updateStorageInfo. That method writes to topView, so
 * onCreateView must have run before initData.
 */
package com.qihoo.wifi.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.qihoo.wifi.R;
import com.qihoo.wifi.activity.UploadFragmentActivity;
import com.qihoo.wifi.base.BaseFragment;
import com.qihoo.wifi.lumo.LumoInfo;
import com.qihoo.wifi.main.WifiApp;
import com.qihoo.wifi.until.DiskStateHelper;
import com.qihoo.wifi.until.DiskStateHelper.StorageInfo;
import com.qihoo.wifi.view.CommonTopViewCC;
import com.qihoo360.mobilesafe.common.ui.base.CommonListRowDivider.DIVIDER_TYPE;
import com.qihoo360.mobilesafe.common.ui.row.CommonListRowB2;
import com.qihoo360.mobilesafe.opti.utils.QDASUtils;
import com.qihoo360.mobilesafe.opti.utils.QDASUtils.FUNC_LIST;

import java.util.ArrayList;

import unnamed.CommonUtils;
import unnamed.UiUtils;
import unnamed.WatchServiceMgr;

/**
 * 备份页面
 */
public class BackUpFragment extends BaseFragment implements View.OnClickListener{
	
	/**
	 * Created lazily by initData. A non-null value means storageInfos has already been filled, so
	 * later initData calls reuse the cached list instead of querying again.
	 */
	private DiskStateHelper diskHelper;
	private ArrayList storageInfos = new ArrayList();	//存储空间信息
	
	private CommonListRowB2 photoRow;
	private CommonListRowB2 musicRow;
	private CommonListRowB2 videoRow;
	private CommonListRowB2 docRow;
	private CommonTopViewCC topView;
	
	 

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.backup_layout, container, false);
		
		photoRow = (CommonListRowB2)view.findViewById(R.id.photo_b2);
		photoRow.setUIRowClickListener(this);
		photoRow.setUIFirstLineText(R.string.back_up_photo_title);
		photoRow.setUILeftImageResource(R.drawable.photo_icon);
		
		musicRow = (CommonListRowB2)view.findViewById(R.id.music_b2);
		musicRow.setUIRowClickListener(this);
		musicRow.setUIFirstLineText(R.string.back_up_music_title);
		musicRow.setUILeftImageResource(R.drawable.music_icon);
		
		videoRow = (CommonListRowB2)view.findViewById(R.id.video_b2);
		videoRow.setUIRowClickListener(this);
		videoRow.setUIFirstLineText(R.string.back_up_video_title);
		videoRow.setUILeftImageResource(R.drawable.video_icon);
		
		docRow = (CommonListRowB2)view.findViewById(R.id.doc_b2);
		docRow.setUIRowClickListener(this);
		docRow.setUIFirstLineText(R.string.back_up_doc_title);
		docRow.setUILeftImageResource(R.drawable.doc_icon);
		// The document row is the last one, so it draws no divider below it.
		docRow.setUIDividerType(DIVIDER_TYPE.TYPE_NONE);
		
		topView = (CommonTopViewCC) view.findViewById(R.id.backup_commonTopView_main);
		topView.setOnClickListener(this);
		
		// Ring geometry is given in dp and converted to pixels here. The outer radius of 88 dp is
		// 8 dp wider than the inner radius of 80 dp.
		int innerDotR  = UiUtils.dp2px(WifiApp.getContext(), 1.0f);
		int roundAngle = UiUtils.dp2px(WifiApp.getContext(), 5.0f);
		int innerR     = UiUtils.dp2px(WifiApp.getContext(), 80.0f);
		int outterR    = UiUtils.dp2px(WifiApp.getContext(), 88.0f);
		topView.getLeftCircle().setData(innerDotR, roundAngle, innerR, outterR);
		//默认设成这个颜色
		int colorA = 0x91FFFFFF;
		// The ring is drawn with a semi-transparent white (alpha 0x91) and an opaque white.
		int colorB = 0xFFFFFFFF;
		topView.getLeftCircle().setColor(colorA, colorB);
		return view;
	}
	
	/**
	 * 第一次初始化载入数据
	 */
	@Override
	public void initData() {
		Log.d("BackUpFragment", "initData");		
		// 更新存储空间信息
		if (diskHelper == null) {
			diskHelper = new DiskStateHelper(WifiApp.getContext());
			storageInfos = diskHelper.getAllStorageInfos();
		}
		
		// Only the first storage entry is shown. An empty list makes get(0) throw
		// IndexOutOfBoundsException, so at least one entry is assumed.
		StorageInfo info = (StorageInfo) storageInfos.get(0);
		updateStorageInfo(info);
	}
	
	/**
	 * 当数据被释放的时候
	 */
	@Override
	public void unInitData() {
		Log.d("BackUpFragment", "unInitData");		
	}
	
	/**
	 * 当UI界面显示的时候
	 */
	@Override
	public void uiVisible() {
		Log.d("BackUpFragment", "uiVisible");
	}
	
	/**
	 * 当UI界面被隐藏的时候
	 */
	@Override
	public void uiInVisible() {
		Log.d("BackUpFragment", "uiInVisible");
	}

	@Override
	public void onClick(View v) {
		int resid = v.getId();
		// The top view is matched before the switch so the whole top area acts as one target,
		// opening type 4.
		if (resid == R.id.backup_commonTopView_main) {
			// 整个布局点击
			QDASUtils.report(getActivity(), FUNC_LIST.CLICK_BACKUP_FILE.value);
			openUploadPage(4);
		} else {
			switch (resid) {
				// 照片
				case R.id.photo_b2:
					QDASUtils.report(getActivity(), FUNC_LIST.CLICK_BACKUP_PHOTO.value);
					openUploadPage(0);
					break;
				// 音乐
				case R.id.music_b2:
					QDASUtils.report(getActivity(), FUNC_LIST.CLICK_BACKUP_MUSIC.value);
					openUploadPage(1);
					break;
				// 视频
				case R.id.video_b2:
					QDASUtils.report(getActivity(), FUNC_LIST.CLICK_BACKUP_VIDEO.value);
					openUploadPage(2);
					break;
				// 文档
				case R.id.doc_b2:
					QDASUtils.report(getActivity(), FUNC_LIST.CLICK_BACKUP_DOC.value);
					openUploadPage(3);
					break;
				// Any other id opens the photo page (type 0) without reporting an event.
				default :
					openUploadPage(0);
					break;
			}
		}
	}
	

	/**
	 * Starts the upload screen for the given type code, passing the desktop directory from
	 * WatchServiceMgr when it is known.
	 */
	private void openUploadPage(final int type) {
		String desktopPath = "";
		LumoInfo lumoInfo = WatchServiceMgr.getInstance().getLumoInfo();
		if (lumoInfo != null){
			desktopPath = lumoInfo.desktop_dir;
		} else {
			// The info is only requested here; this launch still passes an empty path. Later
			// clicks pick up the path once getLumoInfo returns non-null.
			WatchServiceMgr.getInstance().requestLumoInfo();
		}
        Activity parent = getActivity();
		UploadFragmentActivity.startUploadWithType(parent, desktopPath, type);
	}


	public void updateStorageInfo(StorageInfo storageInfo) {
		// getString needs an attached Activity, so a detached fragment skips the update entirely.
		if (getActivity() == null) {
			return;
		}
		int storageType = storageInfo.type;		//0是内存
		String title = "";					//标题
			
		// 百分比
		topView.getLeftCircle().setProgress(storageInfo.usedPercent);
		// Only type 0 gets a title. Any other type leaves the top view's title empty.
		if (storageType == 0) {
			title = getString(R.string.back_up_internal_memory);
		}
		//设置上面得内存空间说明
		topView.setText(title);
		//设置空间说明：可用 / 总空间
		topView.setSummaryText(getString(R.string.back_up_summary_title, 
				CommonUtils.formatSizeText(storageInfo.freeSize),
				CommonUtils.formatSizeText(storageInfo.totalSize)
				));
	}
}
