package unnamed;

import com.qihoo.wifi.activity.FileViewActivity;

/**
 * Follows the download of the file a FileViewActivity shows: progress on its bar and text; when
 * done it reports the task, opens the file and closes the screen.
 */
public class FileDownloadListener implements DownloadListener2, DownloadCallback {
	final FileViewActivity activity;
	final long start = System.currentTimeMillis();

	public FileDownloadListener(FileViewActivity activity) {
		this.activity = activity;
	}

	private boolean isMine(DownloadTask2 task) {
		return task.getUrl().equals(FileViewActivity.getFileUrl(activity));
	}

	@Override
	public void onProgress(DownloadTask2 task) {
		if (!isMine(task) || task.getTotalSize() <= 0) {
			return;
		}
		int percent = (int) (task.getDownloadedSize() * 100 / task.getTotalSize());
		FileViewActivity.getProgressBar(activity).setProgress(percent);
		FileViewActivity.getLoadingText(activity).setText("正在加载..." + percent + "%");
	}

	@Override
	public void onFailed(DownloadTask2 task) {
		if (isMine(task)) {
			FileViewActivity.getLoadingText(activity).setText("加载失败");
		}
	}

	@Override
	public void onComplete(DownloadTask2 task) {
		if (!isMine(task)) {
			return;
		}
		FileViewActivity.getProgressBar(activity).setProgress(100);
		FileViewActivity.reportTask(activity, "download", start, task.getPath(), "file_view");
		FileOpener.open(activity, task.getPath());
		activity.finish();
	}

	/** The file is being fetched already: its progress still comes here. */
	@Override
	public void onDuplicate() {
	}

	@Override
	public void onDuplicateUrl(String url) {
	}
}
