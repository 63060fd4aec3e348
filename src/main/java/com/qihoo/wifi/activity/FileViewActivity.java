/*
 * Shows one PC file's icon and name with a progress bar and a "loading" label while the file is
 * downloaded from the PC. onCreate reads the file info and the from-list flag from the extras that
 * launch sets. It registers downloadListener with the shared DownloadManager and starts a download
 * for getFileUrl unless one for that URL is already running. The listener reads the progress bar,
 * label, file info and both flags through the static accessors. onDestroy cancels the download for
 * the same URL and unregisters the listener.
 */
package com.qihoo.wifi.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.qihoo.sdk.report.QHStatAgent;
import com.qihoo.wifi.R;
import com.qihoo.wifi.model.FileInfo;

import unnamed.DownloadManager;
import unnamed.FileDownloadListener;
import unnamed.SizeFormatter;
import unnamed.UrlUtil;

public class FileViewActivity extends BasePCActivity {
	private DownloadManager downloader;
	private ProgressBar progressBar;
	private TextView loadingText;
	/**
	 * smallFile is set only in onCreate, when the size is under 5 MiB; fromList mirrors the
	 * "from_list" extra.
	 */
	private boolean smallFile = false, fromList;
	private FileInfo fileInfo;

	public static ProgressBar getProgressBar(FileViewActivity activity) {
		return activity.progressBar;
	}

	public static TextView getLoadingText(FileViewActivity activity) {
		return activity.loadingText;
	}

	public static FileInfo getFileInfo(FileViewActivity activity) {
		return activity.fileInfo;
	}

	public static boolean isFromList(FileViewActivity activity) {
		return activity.fromList;
	}

	public static boolean isSmallFile(FileViewActivity activity) {
		return activity.smallFile;
	}

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);

		setContentView(R.layout.layout_file_view);

		Bundle extras = getIntent().getExtras();
		// Both keys read here are the ones launch puts into the intent.
		this.fromList = extras.getBoolean("from_list");
		fileInfo = extras.getParcelable("fileinfo");
		setHeaderTitle(fileInfo.name);

		ImageView icon = (ImageView) findViewById(R.id.icon);
		int resId = SizeFormatter.iconFor(fileInfo);
		icon.setImageResource(resId);

		((TextView) findViewById(R.id.name)).setText(fileInfo.name);

		progressBar = (ProgressBar) findViewById(R.id.progress);
		progressBar.setProgress(0);

		loadingText = (TextView) findViewById(R.id.radiotext);
		loadingText.setText("正在加载...");
		downloader = DownloadManager.getInstance();
		downloader.addListener(downloadListener);

		// 5*1024*1024 is 5,242,880 bytes, so a 5,242,879-byte file counts as small and a
		// 5,242,880-byte file does not.
		if (fileInfo.size < 5*1024*1024){
			smallFile = true;
		}
		
		// The listener was registered above in both cases, so it also hears events from a download
		// of the same URL that is already running.
		if(!downloader.isDownloading(getFileUrl(this))) {
			downloader.download2(getFileUrl(this), false, downloadListener);
		}
	}

	private FileDownloadListener downloadListener = new FileDownloadListener(this);

	@Override
	protected void onDestroy() {
		// Cancelling by URL stops any transfer for this file, including one this instance did not
		// start itself.
		downloader.cancel(getFileUrl(this));
        downloader.removeListener(downloadListener);
		super.onDestroy();
	}

	@Override
	public void finish() {
		super.finish();
	}

	public static void reportTask(FileViewActivity activity, String type, long start, String savePath, String use) {
		activity.reportTask(type, start, savePath, use);
	}

	private void reportTask(String type, long start, String savePath, String use) {
		// The event name is use and the payload is start, a semicolon, then the encoded save path;
		// type is not part of the payload.
		QHStatAgent.onEvent(this, use, start + ";" + UrlUtil.encodeUrl(savePath), 1);
	}

	/** The file's download URL on the PC: api + "/pc/" + encoded path. */
	public static String getFileUrl(FileViewActivity activity) {
		return activity.buildPcUrl("/pc/" + UrlUtil.encodeUrl(activity.fileInfo.path));
	}

	/**
	 * onCreate depends on both extras, and the file must be Parcelable because it is read back
	 * with getParcelable.
	 */
	public static void launch(Context ctx, FileInfo file, boolean fromList){
		Intent intent = new Intent();
		intent.setClass(ctx, FileViewActivity.class);
		intent.putExtra("fileinfo", file);
		intent.putExtra("from_list", fromList);
		ctx.startActivity(intent);
	}
}
