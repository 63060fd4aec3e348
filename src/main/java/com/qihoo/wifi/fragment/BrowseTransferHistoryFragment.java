/*
 * Shows the history of received transfers, meaning links, texts, files and unknown items, with a
 * category filter and an edit mode. A TransferHistoryLoader is created in onCreate and runs on
 * initData, on refresh and on an activity result with code 1000. Its callback passes the
 * categories to setItems, which sorts the records into per-type lists, builds allItems and shows
 * all of them. setFilter switches which list the adapter shows and leaves edit mode.
 * toggleEditMode slides a lazily added EditModeView in or out. The static accessors give the
 * separate listener classes, each built with this fragment, access to its private state.
 */
package com.qihoo.wifi.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.qihoo.wifi.R;
import com.qihoo.wifi.base.BaseFragment;
import com.qihoo.wifi.view.BrowsePopup;
import com.qihoo.wifi.view.BrowsePopup.Filter;
import com.qihoo.wifi.view.EditModeView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.CheckedItemsListener;
import unnamed.DownloadListener2;
import unnamed.DownloadManager;
import unnamed.DownloadProgressListener;
import unnamed.EditModeCallback;
import unnamed.FileRecord;
import unnamed.FilterHost;
import unnamed.FinishActivityClickListener;
import unnamed.HideAnimationListener;
import unnamed.ItemListAdapter3;
import unnamed.ListResultCallback;
import unnamed.PopupDismissListener;
import unnamed.PrefsHelper;
import unnamed.QueryResultListener;
import unnamed.ShowAnimationListener;
import unnamed.TextRecord;
import unnamed.TransferCategoryData;
import unnamed.TransferFileData;
import unnamed.TransferHistoryActionListener;
import unnamed.TransferHistoryClickListener;
import unnamed.TransferHistoryFilterClickListener;
import unnamed.TransferHistoryItemClickListener;
import unnamed.TransferHistoryLoader;
import unnamed.TransferHistoryTouchListener;
import unnamed.TransferTextData;
import unnamed.TransferUnKnownData;
import unnamed.TransferUrlData;
import unnamed.UnknownRecord;
import unnamed.UrlRecord;
import unnamed.Loader;
import unnamed.CheckedListener;

/**
 * 快传列表
 */
public class BrowseTransferHistoryFragment extends BaseFragment implements FilterHost {
	private static final String TAG = BrowseTransferHistoryFragment.class.getSimpleName();
	
	/**
	 * Per-type lists, cleared and refilled by categorizeItems on each load. setFilter hands
	 * exactly one of them to the adapter.
	 */
	private ArrayList<UrlRecord> urlItems = new ArrayList<UrlRecord>();
	private ArrayList<TextRecord> textItems = new ArrayList<TextRecord>();
	private ArrayList<FileRecord> documentItems = new ArrayList<FileRecord>();
	private ArrayList<FileRecord> musicItems = new ArrayList<FileRecord>();
	private ArrayList<FileRecord> imageItems = new ArrayList<FileRecord>();
	private ArrayList<FileRecord> videoItems = new ArrayList<FileRecord>();
	private ArrayList<UnknownRecord> unknownItems = new ArrayList<UnknownRecord>(); 
	private ArrayList<FileRecord> otherItems = new ArrayList<FileRecord>();
	private ArrayList<FileRecord> unusedItems = new ArrayList<FileRecord>();
	/**
	 * Every category list concatenated in a fixed order. This is what the None filter shows.
	 */
	private ArrayList allItems = new ArrayList();
	
	private FrameLayout guideLayer;

	
	/**
	 * 下载 监听
	 */
	private DownloadListener2 transferListener = new DownloadProgressListener(this);

	/**
	 * 获取数据的改变的回调
	 */
	private ListResultCallback loaderCallback = new QueryResultListener(this);
	/**
	 * Created in onCreate, so refresh, initData and onActivityResult can only reload after
	 * onCreate has run.
	 */
	private Loader loader;
	
	/**
	 * 返回按钮
	 */
	private ImageView backButton;
	
	/**
	 * 列表
	 */
	private ListView listView;
	
	/**
	 * 适配器
	 */
	private ItemListAdapter3 adapter;
	/**
	 * 筛选标题
	 */
	private TextView filterTitle;
	/**
	 * 筛选框
	 */
	private BrowsePopup filterPopup;
	/**
	 * 编辑
	 */
	private TextView editButton;
	/**
	 * 编辑模式布局
	 */
	private EditModeView editModeView;
	/***
	 * 当前的筛选项
	 */
	private Filter currentFilter;
	/**
	 * 编辑模式布局显示和隐藏的动画
	 */
	private Animation showAnimation, hideAnimation;
	/**
	 * 编辑的时候的 点击回调
	 */
	private CheckedListener editCallback = new CheckedItemsListener(this);
	/**
	 * 点击事件
	 */
	private View.OnClickListener clickListener = new TransferHistoryClickListener(this);
	/**
	 * 编辑模式监听
	 */
	private EditModeCallback editModeListener = new TransferHistoryActionListener(this);
	/**
	 * item的监听
	 */
	private AdapterView.OnItemClickListener itemClickListener = new TransferHistoryItemClickListener(this);
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The loader reports back through loaderCallback (QueryResultListener), which ends in
		// categorizeItems.
		loader = new TransferHistoryLoader(getActivity(), loaderCallback);
	}
	
	/**
	 * 引导层
	 */
	private void showFreshmanGuide(){
		// Defaults to true, so the guide appears on first use. The flag is cleared below, so the
		// guide is shown only once.
		boolean isFreshmanGuide = PrefsHelper.instance.getBoolean2("key_transfer_freshman", true);
		
		if (isFreshmanGuide) {
			// Needs the fragment's root view, so this only works after onCreateView. It is called
			// from initData.
			guideLayer = (FrameLayout) getView().findViewById(R.id.guides_layer);
			View view = View.inflate(getActivity(), R.layout.transfer_freshman_guide_layer, null);
			
			TextView bulbTextView = (TextView) view.findViewById(R.id.guide_bulb_text);
			bulbTextView.setText("");
			
			TextView arrowTextView = (TextView) view.findViewById(R.id.guide_arrow_text);
			arrowTextView.setVisibility(View.INVISIBLE);
			
			TextView guideTextView = (TextView) view.findViewById(R.id.freshman_guide_text);
			guideTextView.setText("电脑上打开任一网页或文件\n点击快传按钮，就能隔空快传");
			
			// Old children are removed first so repeated calls never stack guide layers.
			guideLayer.removeAllViews();
			guideLayer.addView(view);
			guideLayer.setOnTouchListener(new TransferHistoryTouchListener(this));
			
			PrefsHelper.instance.putBoolean2("key_transfer_freshman", false);
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		ViewGroup root = (ViewGroup) inflater.inflate(R.layout.browse_transfer_history, container,false);
		
		backButton = (ImageView) root.findViewById(R.id.transfer_back_btn);
		listView = (ListView) root.findViewById(android.R.id.list);

		
		//初始化
		adapter = new ItemListAdapter3(getActivity());
		//设置适配器
		listView.setAdapter(adapter);
		//item的监听事件
		listView.setOnItemClickListener(itemClickListener);
		//返回的按钮
		backButton.setOnClickListener(clickListener);
		root.findViewById(R.id.fch_browse_common_right_button).setOnClickListener(clickListener);
		root.findViewById(R.id.fch_new_transfer_btn).setOnClickListener(clickListener);
		//筛选
		filterTitle = (TextView) root.findViewById(R.id.title_filter);
		filterTitle.setText(R.string.transfer_history_title_all);
		//筛选框
		filterTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.transfer_arrow_down, 0);
		//筛选项的点击事件
		filterTitle.setOnClickListener(new TransferHistoryFilterClickListener(this));
		
		//关闭按钮
		ImageButton closeButton = (ImageButton) root.findViewById(R.id.traffic_close);
		// The layout may not contain a close button, so the listener is attached only when one is
		// found.
		if (closeButton != null) {
			closeButton.setOnClickListener(new FinishActivityClickListener(this));
		}
		
		//整理文件按钮
		ImageButton cleanupButton = (ImageButton) root.findViewById(R.id.button_clean_up);
		cleanupButton.setVisibility(View.VISIBLE);
		cleanupButton.setOnClickListener(clickListener);
		//编辑按钮
		editButton = (TextView) root.findViewById(R.id.transfer_clean_up);
		editButton.setText(R.string.transfer_history_edit);
		editButton.setOnClickListener(clickListener);
		editButton.setVisibility(View.VISIBLE);
		
		showAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.edit_mode_show_anim);
		showAnimation.setAnimationListener(new ShowAnimationListener(this));
		
		hideAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.edit_mode_hide_anim);
		hideAnimation.setAnimationListener(new HideAnimationListener(this));
		
		return root;
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 1000 triggers a reload; other results are ignored here.
		if (requestCode == 1000) {
			//刷新界面
			loader.load();
		}
	}
	
	@Override
	public void initData() {
		// 注册下载回调
		DownloadManager.getInstance().addListener(transferListener);
		// 显示引导层
		showFreshmanGuide();
		// 刷新界面
		loader.load();
	}

	
	@Override
	public void unInitData() {
		// 取消下载回调
		DownloadManager.getInstance().removeListener(transferListener);
	}


	/**
	 * Visibility changes do nothing here. Loading and listener registration are tied to initData
	 * and unInitData instead.
	 */
	@Override
	public void uiVisible() {
		
	}
	@Override
	public void uiInVisible() {
		
	}

	public void refresh() {
		// 刷新内容列表
		loader.load();
	}
	
	/**
	 * 对传输记录分类，并显示全部
	 */
	private void categorizeItems(List transferCategories) {
		// Lists are cleared before rebuilding, so each load replaces the previous contents rather
		// than appending to them.
		urlItems.clear();
		textItems.clear();
		documentItems.clear();
		musicItems.clear();
		imageItems.clear();
		videoItems.clear();
		unknownItems.clear();
		otherItems.clear();
		allItems.clear();
		
		for (int i = 0; i < transferCategories.size(); i++) {
			TransferCategoryData category = (TransferCategoryData) transferCategories.get(i);
			for (TransferUrlData urlData : category.getUrls()) {
				urlItems.add(new UrlRecord(urlData));
			}
			for (TransferTextData textData : category.getTexts()) {
				textItems.add(new TextRecord(textData));
			}
			for (TransferUnKnownData unknownData : category.getUnknowns()) {
				// Unknown entries with an empty or null name are dropped.
				if (!TextUtils.isEmpty(unknownData.getName())) {
					unknownItems.add(new UnknownRecord(unknownData));
				}
			}
			List files = category.getFiles();
			
			for (int inner = 0; inner < files.size(); inner++) {
				TransferFileData fileData = (TransferFileData) files.get(inner);
				FileRecord fileRecord = new FileRecord(fileData);
				String filePath = fileRecord.getFilePath();
				// File records with an empty path are skipped entirely and appear in no list.
				if (!TextUtils.isEmpty(filePath)) {
					int fileRecordType = fileRecord.getFileType();
					//下载的时候这个文件的类
					File tempFile = new File(filePath);
					//下载了多少  modifyTime总大小
					if (tempFile.exists() && fileRecord.getModifiedTime() > 0) {
						// Progress is the local file length times 100, divided by the record's
						// getModifiedTime value, using long arithmetic. For example, 512 bytes
						// against 2048 gives 51200 / 2048 = 25. A missing file or a non-positive
						// divisor gives 0, which also avoids dividing by zero.
						int progress = (int) (tempFile.length() * 100 / fileRecord.getModifiedTime());
						fileRecord.setProgress(progress);
					} else {
						fileRecord.setProgress(0);
					}

					// File types 0 to 3 count as documents, 4 as video, 5 as image and 6 as music.
					// Every other value goes to otherItems.
					switch(fileRecordType) {
					//文档
					case 0:
					case 1:
					case 2:
					case 3:
						documentItems.add(fileRecord);
						break;
						//视频
					case 4:
						videoItems.add(fileRecord);
						break;
						//图片
					case 5:
						imageItems.add(fileRecord);
						break;
						//音频
					case 6:
						musicItems.add(fileRecord);
						break;
					default:
						//其他
						otherItems.add(fileRecord);
						break;
					}
				}
			}
		}

		// allItems order is urls, texts, documents, music, images, videos, others, then unknowns.
		allItems.addAll(urlItems);
		allItems.addAll(textItems);
		allItems.addAll(documentItems);
		allItems.addAll(musicItems);
		allItems.addAll(imageItems);
		allItems.addAll(videoItems);
		allItems.addAll(otherItems);
		allItems.addAll(unknownItems);
		
		// If the current filter is already None, setFilter does nothing, so the title stays
		// transfer_history_title_all. Otherwise setFilter switches to allItems, sets the no-filter
		// title and leaves edit mode.
		adapter.setItems(allItems);
		filterTitle.setText(R.string.transfer_history_title_all);
		setFilter(Filter.None);
	}

	
	private BrowsePopup ensurePopup() {
		if (filterPopup == null) {
			// The popup is created once with the application context and kept for reuse.
			filterPopup = new BrowsePopup(getActivity().getApplicationContext(), this);
		}
		// The dismiss listener is replaced with a new one on every call, not only when the popup
		// is created.
		filterPopup.setOnDismissListener(new PopupDismissListener(this));
		return filterPopup;
	}
	
	/**
	 * 是否是编辑模式
	 * @param value
	 */
	private void toggleEditMode(boolean value) {
		adapter.setEditMode(value);	//刷新适配器
		// The branch follows the adapter's state after setEditMode, not the argument directly.
		if (adapter.isEditMode()) {
			//设置回调
			adapter.setOnSelectListener(editCallback);
			//编辑按钮改成取消
			editButton.setText(R.string.transfer_history_cancel);
			
			EditModeView OptionBar = ensureEditModeView();
			//设置选中项
			OptionBar.setCheckedItems(0, adapter.getCount());
			//设置监听
			OptionBar.setEditModeListener(editModeListener);
			//动画取消
			hideAnimation.cancel();
			//初始化
			showAnimation.reset();
			OptionBar.clearAnimation();
			OptionBar.startAnimation(showAnimation);
		} else {
			//设置选中回调为null
			adapter.setOnSelectListener(null);	
			
			// Leaving edit mode removes the selection callback and restores the edit label, then
			// slides the bar out. The bar stays attached to the view.
			editButton.setText(R.string.transfer_history_edit);
			
			EditModeView OptionBar = ensureEditModeView();
			//动画取消
			showAnimation.cancel();
			//初始化
			hideAnimation.reset();
			OptionBar.clearAnimation();
			OptionBar.startAnimation(hideAnimation);
		}
	}
	
	/**
	 * 编辑模式布局
	 */
	private EditModeView ensureEditModeView() {
		if (editModeView == null) {
			// The bar is inflated only once and added to the fragment's root. The root is cast to
			// ViewGroup, which holds for the layout built in onCreateView.
			editModeView = (EditModeView) getLayoutInflater(null).inflate(R.layout.edit_mode_view, (ViewGroup) getView(), false);
			((ViewGroup) getView()).addView(editModeView);
		}
		//取消按钮
		editModeView.getCancelOrSaveButton().setBackgroundResource(R.drawable.cancle_or_save_button_normal);
		// The cancel button's background and text are reset on every call, including when the bar
		// is reused.
		editModeView.getCancelOrSaveButton().setText("取消");
		return editModeView;
	}
	/**
	 * 设置筛选项
	 */
	@Override
	public void setFilter(Filter type) {
		// Choosing the current filter again is ignored: the adapter is not reset and edit mode is
		// not left.
		if (currentFilter != type) {
			currentFilter = type; //当前的筛选项
			
			switch(type) {
			//文档
			case Document:
				this.filterTitle.setText(R.string.transfer_history_filter_title_document);
				adapter.setItems(documentItems);
				break;
			//文本
			case Text:
				this.filterTitle.setText(R.string.transfer_history_filter_title_text);
				adapter.setItems(textItems);
				break;
			//链接
			case Url:
				this.filterTitle.setText(R.string.transfer_history_filter_title_link);
				adapter.setItems(urlItems);
				break;
			//音频
			case Music:
				this.filterTitle.setText(R.string.transfer_history_filter_title_music);
				adapter.setItems(musicItems);
				break;
			//视频
			case Video:
				this.filterTitle.setText(R.string.transfer_history_filter_title_video);
				adapter.setItems(videoItems);
				break;
			//图片
			case Image:
				this.filterTitle.setText(R.string.transfer_history_filter_title_photo);
				adapter.setItems(imageItems);
				break;
			//全部
			case None:
				this.filterTitle.setText(R.string.transfer_history_filter_title_no_filter);
				adapter.setItems(allItems);
				break;
			//未知
			case Unknown:
				this.filterTitle.setText(R.string.transfer_history_filter_title_unknown);
				adapter.setItems(unknownItems);
				break;
			// Any other Filter value updates currentFilter but leaves the title and adapter
			// contents unchanged.
			default:
				break;
			}
			
			// Switching lists while editing leaves edit mode, so no selection carries over to a
			// different list.
			if (adapter.isEditMode()) {
				toggleEditMode(false);
			}
				
		}
	}

	@Override
	public Filter getFilter() {
		return currentFilter;
	}

	/** The list's adapter (for the listeners). */
	public static ItemListAdapter3 getAdapter(BrowseTransferHistoryFragment fragment) {
		return fragment.adapter;
	}

	/** The edit-mode bar, created on first use. */
	public static EditModeView getEditMode(BrowseTransferHistoryFragment fragment) {
		// Creates and attaches the bar if needed. getEditModeView below returns the field as it is
		// and may return null.
		return fragment.ensureEditModeView();
	}

	/** The edit-mode bar as it is (for the show/hide animations). */
	public static EditModeView getEditModeView(BrowseTransferHistoryFragment fragment) {
		return fragment.editModeView;
	}

	public static void setEditMode(BrowseTransferHistoryFragment fragment, boolean value) {
		fragment.toggleEditMode(value);
	}

	/** Shows the loaded categories (for QueryResultListener). */
	public static void setItems(BrowseTransferHistoryFragment fragment, List categories) {
		fragment.categorizeItems(categories);
	}

	public static String getLogTag() {
		return TAG;
	}

	public static TextView getFilterTitle(BrowseTransferHistoryFragment fragment) {
		return fragment.filterTitle;
	}

	/**
	 * Calling this also re-sets the popup's dismiss listener.
	 */
	public static BrowsePopup getFilterPopup(BrowseTransferHistoryFragment fragment) {
		return fragment.ensurePopup();
	}

	public static FrameLayout getGuideLayer(BrowseTransferHistoryFragment fragment) {
		return fragment.guideLayer;
	}

	public static Filter getCurrentFilter(BrowseTransferHistoryFragment fragment) {
		return fragment.currentFilter;
	}

	public static ArrayList getAllItems(BrowseTransferHistoryFragment fragment) {
		// The returned lists are the fragment's own instances, so changes made by a caller show up
		// in the fragment.
		return fragment.allItems;
	}

	public static ArrayList<UrlRecord> getUrlItems(BrowseTransferHistoryFragment fragment) {
		return fragment.urlItems;
	}

	public static ArrayList<TextRecord> getTextItems(BrowseTransferHistoryFragment fragment) {
		return fragment.textItems;
	}

	public static ArrayList<FileRecord> getDocumentItems(BrowseTransferHistoryFragment fragment) {
		return fragment.documentItems;
	}

	public static ArrayList<FileRecord> getMusicItems(BrowseTransferHistoryFragment fragment) {
		return fragment.musicItems;
	}

	public static ArrayList<FileRecord> getImageItems(BrowseTransferHistoryFragment fragment) {
		return fragment.imageItems;
	}

	public static ArrayList<FileRecord> getVideoItems(BrowseTransferHistoryFragment fragment) {
		return fragment.videoItems;
	}

	public static ArrayList<FileRecord> getOtherItems(BrowseTransferHistoryFragment fragment) {
		return fragment.otherItems;
	}

	public static ArrayList<UnknownRecord> getUnknownItems(BrowseTransferHistoryFragment fragment) {
		return fragment.unknownItems;
	}

}
