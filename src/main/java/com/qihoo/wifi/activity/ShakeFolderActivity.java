package com.qihoo.wifi.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import com.qihoo.wifi.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.DownloadThread;
import unnamed.FileScanner;
import unnamed.FileType;
import unnamed.FileTypeResolver;
import unnamed.FileViewParams;
import unnamed.FolderInfo;
import unnamed.LumoData;
import unnamed.Logger;
import unnamed.PathUtil;
import unnamed.ReportManager;
import unnamed.ReportParams;
import unnamed.ResultItem;
import unnamed.ScanListener;
import unnamed.ShakeFolderHandler;
import unnamed.ShakeScanListener;
import unnamed.ShareHelper;
import unnamed.FileInfo;
import unnamed.TransferSession;
import unnamed.UrlEncoder;

/**
 * Turns shared items into a flat list of files. Folders are scanned, files are queued, and the
 * collected files are then downloaded.
 */
public class ShakeFolderActivity extends Activity {
	private static final String logTag = ShakeFolderActivity.class.getName();
	private LumoData lumoData;
	/**
	 * Counts folder scans started by dispatchItems.
	 */
	private int pendingCount = 0;

	public static void setPendingCount(ShakeFolderActivity activity, int pendingCount) {
		activity.pendingCount = pendingCount;
	}

	public static int getPendingCount(ShakeFolderActivity activity) {
		return activity.pendingCount;
	}

	public ArrayList files = new ArrayList();
	public ArrayList items = new ArrayList();

	private TransferSession session;

	public static TransferSession getSession(ShakeFolderActivity activity) {
		return activity.session;
	}

	public static void setSession(ShakeFolderActivity activity, TransferSession session) {
		activity.session = session;
	}

	public ShareHelper downloader;
	private Handler handler = new ShakeFolderHandler(this);

	public static Handler getHandler(ShakeFolderActivity activity) {
		return activity.handler;
	}

	FileScanner fileScanner;

	private ScanListener scanListener = new ShakeScanListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shake_folder);

		getIntent().getStringExtra("path");
		lumoData = getIntent().getParcelableExtra("lumodata");

		List<ResultItem> list = lumoData.getItems();

		// The source type decides which info each item carries. Any other type leaves items empty,
		// and the activity finishes.
		if ("file".equalsIgnoreCase(lumoData.getSource().getType().toString())) {
			for (int i = 0; list != null && i < list.size(); ++i) {
				ResultItem resultItem = list.get(i);
				if (resultItem != null) {
					FileInfo fileInfo = resultItem.getFileInfo();
					Logger.debug(logTag,
							"fileInfo " + fileInfo.getType());
					FileViewParams f = new FileViewParams();
					// 类型为0表示文件夹
					if (fileInfo.getType() == 0) {
						f.folder = 1;
					} else {
						f.folder = 0;
					}
					f.path = fileInfo.getPath();
					f.size = fileInfo.getSize();
					f.name = PathUtil.fileName(fileInfo.getPath());
					items.add(f);
				}
			}
		} else if ("folder".equalsIgnoreCase(lumoData.getSource().getType()
				.toString())) {
			for (int i = 0; list != null && i < list.size(); ++i) {
				ResultItem resultItem = list.get(i);
				if (resultItem != null) {
					FolderInfo folderInfo = resultItem.getFolderInfo();
					FileViewParams f = new FileViewParams();
					f.folder = 1;
					f.path = folderInfo.getPath();
					// Folders carry no size here, so 0 is stored.
					f.size = 0;
					f.name = PathUtil.fileName(folderInfo.getPath());
					items.add(f);
				}
			}
		}

		// With no items, the activity closes before the helper or scanner is created. onDestroy
		// checks both for null.
		if (items.size() <= 0) {
			finish();
		} else {
			downloader = new ShareHelper(this);
	        downloader.init();

			fileScanner = new FileScanner(this);
			fileScanner.setListener(scanListener);
			fileScanner.start();

			// Message 2 goes to ShakeFolderHandler 500 ms after the scanner starts.
			handler.sendEmptyMessageDelayed(2, 500);
		}
	}

	public void dispatchItems(ArrayList items) {
		int length = items.size();
		for (int i = 0; i < length; ++i) {
			FileViewParams file = (FileViewParams) items.get(i);
			if (file.folder == 1) {
				// The counter is incremented just before each folder scan is requested. Files are
				// never counted.
				pendingCount++;
				fileScanner.scan(file.path);
			} else {
				files.add(file);
			}
		}
		// When the count is zero or below, message 1 is sent at once.
		if (pendingCount <= 0) {
			handler.sendEmptyMessage(1);
		}
	}

	public void startDownload() {
		// An empty list shows a toast and starts no thread.
		if (files.size() > 0) {
			DownloadThread download = new DownloadThread(this);
			download.start();
		} else {
			Toast.makeText(this, "没有需要下载的文件", Toast.LENGTH_SHORT).show();
		}
	}

	public static void openItem(ShakeFolderActivity activity,
			FileViewParams info, String use) {
		activity.openItem(info, use);
	}

	private void openItem(FileViewParams info, String use) {
		String ext = PathUtil.extension(info.name);
		FileType ft = FileTypeResolver.resolve(ext);

		// Each file type sends its own parameter layout. The path is URL-encoded, except that
		// video also sends it raw as its first value.
		if (ft == FileType.IMAGE) {
			ReportManager.instance.send(ReportParams.build(use, UrlEncoder.encode(info.path)));
		} else if (ft == FileType.AUDIO) {
			ReportManager.instance.send(ReportParams.build(use, String.valueOf(info.size), "",
					UrlEncoder.encode(info.path)));
		} else if (ft == FileType.VIDEO) {
			ReportManager.instance.send(ReportParams.build(use, info.path, String.valueOf(info.size), "",
					UrlEncoder.encode(info.path)));
		} else {
			ReportManager.instance.send(ReportParams.build(use, String.valueOf(info.size),
					UrlEncoder.encode(info.path)));
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Both can be null when onCreate finished early because there were no items.
		if (downloader != null) {
			downloader.release();
		}
		if(fileScanner != null) {
			fileScanner.release();
		}
	}

	@Override
	public void finish() {
		super.finish();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
}
