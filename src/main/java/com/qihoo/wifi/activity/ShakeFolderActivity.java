/*
 * Turns the PC files or folders listed in the "lumodata" extra into FileInfo items and downloads
 * them. onCreate converts the entries according to the description's mime-type string, "file" or
 * "folder". If nothing is converted it finishes; otherwise it creates the ShareHelper, starts a
 * PcFolderScanner with scanListener, and posts handler message 2 after 500 ms. dispatchItems sends
 * type-1 items to the scanner, counting them in pendingCount, and collects the rest in files; with
 * nothing pending it posts message 1 at once. startDownload runs a DownloadThread, and the handler
 * and listeners reach state through the static accessors.
 */
package com.qihoo.wifi.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import com.qihoo.wifi.R;

import java.util.ArrayList;
import java.util.List;

import com.qihoo.sdk.report.QHStatAgent;
import com.qihoo.wifi.lumo.LumoData;
import com.qihoo.wifi.model.FileInfo;

import unnamed.DownloadThread;
import unnamed.PcFolderScanner;
import unnamed.FileTypes;
import unnamed.FileDisplayUtils;
import unnamed.FolderContent;
import unnamed.Logger;
import unnamed.LumoContent;
import unnamed.PcFolderListener;
import unnamed.ShakeFolderHandler;
import unnamed.ShakeScanListener;
import unnamed.ShareHelper;
import unnamed.FileContent;
import unnamed.TransferSession;
import unnamed.UrlUtil;

public class ShakeFolderActivity extends Activity {
	private static final String logTag = ShakeFolderActivity.class.getName();
	private LumoData lumoData;
	/**
	 * Counts folder scans still outstanding: dispatchItems raises it once per folder, and the
	 * static setter lets other classes change it.
	 */
	private int pendingCount = 0;

	public static void setPendingCount(ShakeFolderActivity activity, int pendingCount) {
		activity.pendingCount = pendingCount;
	}

	public static int getPendingCount(ShakeFolderActivity activity) {
		return activity.pendingCount;
	}

	/**
	 * files holds only the non-folder items to download; items holds every converted entry,
	 * including folders.
	 */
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

	PcFolderScanner fileScanner;

	private PcFolderListener scanListener = new ShakeScanListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shake_folder);

		getIntent().getStringExtra("path");
		lumoData = getIntent().getParcelableExtra("lumodata");

		List<LumoContent> list = lumoData.getItems();

		// The mime types are compared through toString, ignoring case; any value other than "file"
		// or "folder" leaves items empty, so the activity finishes.
		if ("file".equalsIgnoreCase(lumoData.getDescription().getMimeTypes().toString())) {
			// Because the null test is part of the loop condition, a null list converts nothing;
			// null entries are skipped.
			for (int i = 0; list != null && i < list.size(); ++i) {
				LumoContent resultItem = list.get(i);
				if (resultItem != null) {
					FileContent fileInfo = resultItem.getFile();
					Logger.logDebug(logTag,
							"fileInfo " + fileInfo.getType());
					FileInfo f = new FileInfo();
					// 类型为1表示文件夹 (the shake marks folders with its "folder" flag)
					if (fileInfo.isHidden()) {
						f.type = 1;
					} else {
						f.type = 0;
					}
					f.path = fileInfo.getPath();
					f.size = fileInfo.getSize();
					f.name = FileDisplayUtils.getFileName(fileInfo.getPath());
					items.add(f);
				}
			}
		} else if ("folder".equalsIgnoreCase(lumoData.getDescription().getMimeTypes()
				.toString())) {
			for (int i = 0; list != null && i < list.size(); ++i) {
				LumoContent resultItem = list.get(i);
				if (resultItem != null) {
					FolderContent folderInfo = resultItem.getFolder();
					FileInfo f = new FileInfo();
					f.type = 1;
					f.path = folderInfo.getPath();
					// Folder entries get size 0, and only their path and name are filled in.
					f.size = 0;
					f.name = FileDisplayUtils.getFileName(folderInfo.getPath());
					items.add(f);
				}
			}
		}

		// Finishing here happens before downloader and fileScanner are created, which is why
		// onDestroy checks both for null.
		if (items.size() <= 0) {
			finish();
		} else {
			downloader = new ShareHelper(this);
	        downloader.init();

			fileScanner = new PcFolderScanner(this);
			// The listener is attached before start, so it is in place from the scanner's first
			// run.
			fileScanner.setListener(scanListener);
			fileScanner.start();

			handler.sendEmptyMessageDelayed(2, 500);
		}
	}

	/**
	 * Example: two files and one folder put two entries in files, raise pendingCount to 1 and
	 * start one scan, and message 1 is not posted here. With only files, message 1 goes out at
	 * once. pendingCount is not reset at the start, so an earlier count carries over.
	 */
	public void dispatchItems(ArrayList items) {
		int length = items.size();
		for (int i = 0; i < length; ++i) {
			FileInfo file = (FileInfo) items.get(i);
			if (file.type == 1) {
				pendingCount++;
				fileScanner.scan(file.path);
			} else {
				files.add(file);
			}
		}
		if (pendingCount <= 0) {
			handler.sendEmptyMessage(1);
		}
	}

	public void startDownload() {
		// An empty files list shows a toast instead of starting a thread.
		if (files.size() > 0) {
			DownloadThread download = new DownloadThread(this);
			download.start();
		} else {
			Toast.makeText(this, "没有需要下载的文件", Toast.LENGTH_SHORT).show();
		}
	}

	public static void openItem(ShakeFolderActivity activity,
			FileInfo info, String use) {
		activity.openItem(info, use);
	}

	private void openItem(FileInfo info, String use) {
		// The stats payload layout depends on the FileTypes code: 5 sends the encoded path; 6
		// sends size, an empty field, then the encoded path (size 2048 gives "2048;;" plus the
		// encoded path); 4 puts the raw path and a semicolon before that same layout; any other
		// code sends size and the encoded path.
		int ft = FileTypes.getFileType(info.name);

		if (ft == 5) {
			QHStatAgent.onEvent(this, use, UrlUtil.encodeUrl(info.path), 1);
		} else if (ft == 6) {
			QHStatAgent.onEvent(this, use, String.valueOf(info.size) + ";" + "" + ";"
					+ UrlUtil.encodeUrl(info.path), 1);
		} else if (ft == 4) {
			QHStatAgent.onEvent(this, use, info.path + ";" + String.valueOf(info.size) + ";" + "" + ";"
					+ UrlUtil.encodeUrl(info.path), 1);
		} else {
			QHStatAgent.onEvent(this, use, String.valueOf(info.size) + ";"
					+ UrlUtil.encodeUrl(info.path), 1);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Both releases are null-guarded because onCreate may finish before creating either
		// object.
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
