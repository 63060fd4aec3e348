/*
 * Coordinates file uploads: each batch of UploadItems becomes one UploadTcpThread stored under a
 * group key, and the thread reports back through UploadMessageHandler, which calls onProgress,
 * onUploadSuccess or onUploadFailed here. Those methods forward events to registered listeners
 * through UploadCallbackBroadcaster and redraw one shared Notification under one id. An
 * UploadTimeoutTask is rescheduled 60 seconds ahead on each start and progress event and removed
 * on success or cancel, so a stalled upload ends in an error notification. activeKeys and
 * progressMap track only groups whose notification is shown and are added to and removed from
 * together.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.qihoo.wifi.main.WifiApp;
import com.qihoo.wifi.thread.UploadTcpThread;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UploadManager {

	Context context;
	/**
	 * Maps each group key to its UploadTcpThread; iteration over its values happens inside
	 * synchronized blocks, as a synchronized map requires.
	 */
	private final Map threadMap;
	NotificationManager notificationManager;
	/**
	 * One Notification instance reused by the start, progress, success and timeout updates, each
	 * overwriting its fields before posting.
	 */
	Notification notification;
	/**
	 * Every upload notification is posted and cancelled under this single id, so only one is
	 * visible at a time.
	 */
	final int notificationId;
	/**
	 * Summary list built by getUploadItems and reused until a caller asks for a rebuild.
	 */
	private List cachedItems;
	private static UploadManager instance;
	
	/**
	 * Keys of groups that show a notification, in start order; the first one names the combined
	 * notification when several are active.
	 */
	private ArrayList activeKeys;
	/**
	 * Last whole-number percent for each active key, used to weight the combined progress.
	 */
	private Map progressMap;
	
	private Runnable timeoutTask;
	
	private UploadCallbackBroadcaster callbacks;
	/**
	 * Receives messages from upload threads and also runs the timeout task.
	 */
	private UploadMessageHandler handler;
	
	/**
    * 开始上传
    */
	public String startUpload(List uploaditems) {
		// Returns null for an empty list and otherwise the group key; a batch whose key is already
		// in threadMap is not started again and gets the existing key back.
		String key;
		if (uploaditems.size() == 0) {
			return null;
		}
		// For example three items whose first filePath is /sdcard/a.jpg give the key
		// /sdcard/a.jpg3.
		key = buildGroupKey(uploaditems);
		if (threadMap.containsKey(key)) {
			return key;
		}
		// Every item gets the key before the thread starts, because the thread's messages carry it
		// back to identify the group.
		for (int i = 0; i < uploaditems.size(); i++) {
			((UploadItem) uploaditems.get(i)).key = key;
		}

		UploadTcpThread thread = new UploadTcpThread(handler, uploaditems);
		threadMap.put(key, thread);
		thread.start();
		showStartNotification(uploaditems);
		return key;
	}

	/**
	 * Two batches with the same first path and the same size share a key; an empty list gives the
	 * empty string.
	 */
	public String buildGroupKey (List uploaditems){
		return uploaditems.size() == 0 ? ""
                 : (((UploadItem)uploaditems.get(0)).filePath + uploaditems.size());
	}
	
	public UploadTcpThread getThread(String key) {
		return (UploadTcpThread) threadMap.get(key);
	}
	
	public void removeUpload(String key) {
		// The thread is looked up before its map entry is removed, and it is cancelled only after
		// the bookkeeping and the notification are cleared.
		UploadTcpThread thread = getThread(key);
		threadMap.remove(key);
		activeKeys.remove(key);
		progressMap.remove(key);
		notificationManager.cancel(notificationId);
		cancelThread(thread);
	}

	/**
	 * Unlike removeUpload, leaves the key in threadMap, activeKeys and progressMap;
	 * onUploadSuccess relies on this to still find the thread.
	 */
	public void cancelUpload(String key) {
		notificationManager.cancel(notificationId);
		UploadTcpThread thread = getThread(key);
		cancelThread(thread);
	}
	
	/**
	 * A null thread is allowed; the pending timeout is unscheduled in either case.
	 */
	public void cancelThread(UploadTcpThread thread) {
		if (thread != null) {
			thread.requestCancelAndWait();
		}
		handler.removeCallbacks(timeoutTask);
	}
	
	public void cancelAll() {
		handler.removeCallbacks(timeoutTask);
		UploadTcpThread threads[];
		// The values are copied to an array under the map's lock, and the threads are cancelled
		// outside it.
		synchronized (threadMap) {
			threads = (UploadTcpThread[]) threadMap.values().toArray(new UploadTcpThread[threadMap.size()]);
		}
		UploadTcpThread uploadthread[] = threads;
		for (int i = 0; i < uploadthread.length; i++) {
			UploadTcpThread thread = uploadthread[i];
			cancelThread(thread);
		}

		// Cleared only after every thread in the snapshot was asked to cancel.
		threadMap.clear();
		notificationManager.cancel(notificationId);
		activeKeys.clear();
		progressMap.clear();
	}

	/**
	 * Snapshots threadMap the same way as cancelAll and keeps only threads whose isDone returns
	 * false.
	 */
	public ArrayList getRunningThreads() {
		UploadTcpThread[] uploadThreads;
		synchronized (threadMap) {
			uploadThreads = (UploadTcpThread[]) threadMap.values().toArray(new UploadTcpThread[threadMap.size()]);
		}
		ArrayList runningThread = new ArrayList();
		UploadTcpThread[] uploadthread = uploadThreads;

		for (int i = 0; i < uploadthread.length; i++) {
			UploadTcpThread thread = uploadthread[i];
			if (!thread.isDone())
				runningThread.add(thread);
		}
		return runningThread;
	}

	public void showStartNotification(List itemsList) {
		if (itemsList.size() == 0) {
			return;
		}
		// Any pending timeout is replaced by one 60 seconds from now.
		handler.removeCallbacks(timeoutTask);
		handler.postDelayed(timeoutTask, 60000L);
		String key = ((UploadItem) itemsList.get(0)).key;
		// Listeners hear every start, even for batches that show no notification.
		callbacks.notifyStart(key);
		if (!((UploadItem) itemsList.get(0)).showNotification) {
			return;
		}
		notification.icon = android.R.drawable.stat_sys_upload;
		notification.tickerText = "开始上传...";
		notification.when = System.currentTimeMillis();
		notification.defaults = Notification.DEFAULT_LIGHTS;
		notification.flags = Notification.FLAG_NO_CLEAR;
		RemoteViews views = new RemoteViews(context.getPackageName(),
				R.layout.notification_progress);
		String name = null;
		try {
			name = FileDisplayUtils.getFileName(UrlUtil.decodeUrl(((UploadItem) itemsList
					.get(0)).filePath));
		} catch (Exception e) {
			e.printStackTrace();
			name = "文件";
		}

		if (itemsList.size() > 1) {
			views.setTextViewText(R.id.notification_text, "开始上传:" + name + "等"
					+ itemsList.size() + "个文件");
		} else {
			views.setTextViewText(R.id.notification_text, "开始上传:" + name);
		}
		views.setProgressBar(R.id.notification_prog, 100, 0, false);
		views.setTextViewText(R.id.notification_per, "0%");
		notification.contentView = views;
		if (((UploadItem) itemsList.get(0)).pendingAction != null) {
			Intent notificationIntent = new Intent(
					((UploadItem) itemsList.get(0)).pendingAction);
			PendingIntent contentIntent = PendingIntent.getActivity(context, 1,
					notificationIntent, 0x8000000);
			notification.contentIntent = contentIntent;
		}
		// The notification is posted at once only when no other group is active; with other groups
		// running it is redrawn at the next onProgress.
		if (activeKeys.isEmpty()) {
			updateNotification();
		}
		activeKeys.add(key);
		progressMap.put(key, Integer.valueOf(0));
	}
	
	/**
	 * Lazily creates the single instance from the first context passed; later contexts are
	 * ignored.
	 */
	public static UploadManager getInstance(Context context) {
		if (instance == null) {
			instance = new UploadManager(context);
		}
		return instance;
	}
	
	public UploadManager(Context context) {
		super();
		timeoutTask = new UploadTimeoutTask(this);
		callbacks = new UploadCallbackBroadcaster();
		handler = new UploadMessageHandler(this);
		notification = new Notification();
		activeKeys = new ArrayList();
		progressMap = Collections.synchronizedMap(new HashMap());
		this.context = context;
        threadMap = Collections.synchronizedMap(new HashMap());
        notificationManager = (NotificationManager)this.context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The id is the hash of the package name followed by the text UploadManager, so it stays
        // fixed for the app.
        notificationId = (new StringBuilder().append(this.context.getPackageName()).append("UploadManager").toString()).hashCode();
        // Clears any upload notification still posted under this id.
        notificationManager.cancel(notificationId);
	}
	
	final void updateNotification() {
		// Posting is skipped when the saved notification flag is false; the flag defaults to true.
		if (SettingsPrefs.loadFlag(WifiApp.getContext(), "notification", true)) {
			notificationManager.notify(notificationId, notification);
		}
	}
	
	public void hideNotification() {
		notificationManager.cancel(notificationId);
	}
	
	public void onProgress(UploadItem item, float percent) {
		// Each progress event pushes the timeout 60 seconds further out.
		handler.removeCallbacks(timeoutTask);
		handler.postDelayed(timeoutTask, 60000L);
		callbacks.notifyProgress(item.key, percent);
		// Listeners are told before these checks, which leave the notification alone for hidden
		// groups, keys not in activeKeys, or keys without a thread.
		if (!item.showNotification) {
			return;
		}
		if (!activeKeys.contains(item.key)) {
			return;
		}
		RemoteViews rm = new RemoteViews(context.getPackageName(),
				R.layout.notification_progress);
		UploadTcpThread thread = getThread(item.key);
		if (thread == null)
			return;
		// The percent is truncated to an int, so 42.9 is stored as 42.
		progressMap.put(item.key, Integer.valueOf((int) percent));
		List itemsList = thread.getItems();
		String name = "文件";
		// With several active groups, the bar shows their combined progress, weighted by each
		// thread's calcAllSize.
		if (activeKeys.size() > 1) {
			UploadTcpThread firstThread = getThread((String) activeKeys.get(0));
			if (firstThread != null) {
				List items = firstThread.getItems();
				try {
					name = FileDisplayUtils.getFileName(UrlUtil
							.decodeUrl(((UploadItem) items.get(0)).filePath));
				} catch (Exception e) {
					e.printStackTrace();
				}
				rm.setTextViewText(R.id.notification_text, "正在上传:" + name + "等文件");
				long allSize = 0L;
				long currentSize = 0L;
				for (Iterator it = activeKeys.iterator(); it.hasNext();) {
					String key = (String) it.next();
					UploadTcpThread thread2 = getThread(key);
					if (thread2 != null) {
						long threadSize = thread2.calcAllSize();
						allSize += threadSize;
						// For example group A of size 100 at 50% and group B of size 300 at 10%
						// give currentSize 50 + 30 = 80 of allSize 400, so the bar shows 20%; if
						// every size is 0 the bar shows 0%.
						currentSize += (threadSize * ((Integer) progressMap.get(key)).intValue()) / 100L;
					}
				}

				int percent2 = 0;
				if (allSize != 0L)
					percent2 = (int) (currentSize * 100L / allSize);
				rm.setProgressBar(R.id.notification_prog, 100, percent2, false);
				rm.setTextViewText(R.id.notification_per, (new StringBuilder())
						.append(percent2).append("%").toString());
			}
		} else {
			try {
				name = FileDisplayUtils.getFileName(UrlUtil
						.decodeUrl(((UploadItem) itemsList.get(0)).filePath));
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (itemsList.size() > 1) {
				rm.setTextViewText(R.id.notification_text, (new StringBuilder())
						.append("正在上传:").append(name).append("等").append(itemsList.size())
						.append("个文件").toString());
			} else {
				rm.setTextViewText(R.id.notification_text, "正在上传:" + name);
			}
			// With one active group the bar shows this event's percent, truncated.
			rm.setProgressBar(R.id.notification_prog, 100, (int) percent, false);
			rm.setTextViewText(R.id.notification_per, (int) percent + "%");
		}
		if (((UploadItem) itemsList.get(0)).pendingAction != null) {
			Intent notificationIntent = new Intent(
					((UploadItem) itemsList.get(0)).pendingAction);
			// Unlike the start notification's intent, this one carries the extra index set to 1.
			notificationIntent.putExtra("index", 1);
			PendingIntent contentIntent = PendingIntent.getActivity(context, 1,
					notificationIntent, 0x8000000);
			notification.contentIntent = contentIntent;
		}
		notification.icon = android.R.drawable.stat_sys_upload;
		notification.tickerText = "正在上传...";
		notification.when = System.currentTimeMillis();
		notification.defaults = Notification.DEFAULT_LIGHTS;
		notification.flags = Notification.FLAG_NO_CLEAR;
		notification.contentView = rm;
		updateNotification();
	}
	
	public void onUploadSuccess(UploadItem query) {
		// cancelUpload clears the notification and removes the timeout but keeps the thread in
		// threadMap, so the lookup below still succeeds.
		cancelUpload(query.key);
		if (query.showNotification && activeKeys.contains(query.key)) {
			activeKeys.remove(query.key);
			progressMap.remove(query.key);
		}
		String filename = null;
		// If no thread is found, the method returns before the success callback, the toast and the
		// notification.
		UploadTcpThread thread = getThread(query.key);
		if (thread == null) {
			return;
		}
		List itemsList = thread.getItems();
		for (Iterator it = itemsList.iterator(); it.hasNext();) {
			it.next();
		}
		// The entry is removed only after the thread's items were read, and listeners are told
		// with the group key.
		threadMap.remove(query.key);
		callbacks.notifySuccess(query.key);
		
		try {
			filename = FileDisplayUtils.getFileName(UrlUtil.decodeUrl(((UploadItem) itemsList.get(0)).filePath));
		} catch (Exception e) {
			e.printStackTrace();
			filename = "文件";
		}
		
		// With no targetPath the toast names the first file and the batch size; otherwise the text
		// depends on the target's folder.
		if (TextUtils.isEmpty(query.targetPath)) {
			if (itemsList.size() > 1){
				Toast.makeText(context, "成功上传"+filename+"等"+itemsList.size()+"个文件", Toast.LENGTH_SHORT).show();
			}
			else {
				Toast.makeText(context, "成功上传"+filename, Toast.LENGTH_SHORT).show();
			}
		} else {
			// Backslashes become slashes and the last segment is cut off, so
			// C:\Users\x\Desktop\a.jpg gives C:/Users/x/Desktop, which matches the first pattern.
			// targetPath must contain a slash or backslash, or substring throws.
			String tmp = query.targetPath.replaceAll("\\\\", "/");
			tmp = tmp.substring(0, tmp.lastIndexOf("/"));
			Pattern p1 = Pattern.compile("C:/Users/.+/Desktop$",	Pattern.CASE_INSENSITIVE);
			Pattern p2 = Pattern.compile("C:/Documents and Settings/.+/桌面$",	Pattern.CASE_INSENSITIVE);
			Matcher m1 = p1.matcher(tmp);
			Matcher m2 = p2.matcher(tmp);
			if (m1.find() || m2.find()) {
				Toast.makeText(context, "成功上传文件到电脑桌面", Toast.LENGTH_SHORT).show();
			} else {
				try {
					filename = FileDisplayUtils.getFileName(UrlUtil.decodeUrl(query.filePath));
				} catch (Exception exception1) {
					exception1.printStackTrace();
					filename = "文件";
				}
				Toast.makeText(context, "成功上传文件到"+filename, Toast.LENGTH_SHORT).show();
			}
		}
		notificationManager.cancel(notificationId);
		notification.icon = R.drawable.upload_success;
		notification.tickerText = "上传成功";
		notification.when = System.currentTimeMillis();
		notification.defaults = Notification.DEFAULT_LIGHTS;
		// AUTO_CANCEL replaces the NO_CLEAR flag used while uploading, so the success notification
		// can be dismissed.
		notification.flags = Notification.FLAG_AUTO_CANCEL;
		RemoteViews rm = new RemoteViews(context.getPackageName(), R.layout.notification_progress);
		rm.setTextViewText(R.id.notification_text, "上传成功");
		rm.setProgressBar(R.id.notification_prog, 100, 100, false);
		rm.setTextViewText(R.id.notification_per, "100%");
		notification.contentView = rm;
		updateNotification();
		handler.removeCallbacks(timeoutTask);
	}
	
	public void onUploadFailed(UploadItem query) {
		// Listeners receive the file path here, whereas start, progress and success send the group
		// key.
		callbacks.notifyFailure(query.filePath);
		threadMap.remove(query.key);
		if (query.showNotification && activeKeys.contains(query.key)) {
			notificationManager.cancel(notificationId);
			activeKeys.remove(query.key);
			progressMap.remove(query.key);
		}
		// With no network, every upload is cancelled and all bookkeeping cleared.
		if (!NetworkChecker2.isNetworkAvailable(context)) {
			activeKeys.clear();
			progressMap.clear();
			cancelAll();
		}
		// With no group left active, the timeout task is posted to run at once and shows the error
		// notification.
		if (activeKeys.size() == 0)
			handler.post(timeoutTask);
		String name;
		try {
			name = FileDisplayUtils.getFileName(UrlUtil.decodeUrl(query.filePath));
		} catch (Exception exception) {
			exception.printStackTrace();
			name = "文件";
		}
		Toast.makeText(context, "上传失败:" + name, Toast.LENGTH_SHORT).show();
	}
	
	public List getUploadItems(boolean updateCache) {
		// The list is rebuilt only when absent or when updateCache is true; otherwise the previous
		// list is returned as is.
		if (cachedItems == null || updateCache) {
			cachedItems = new ArrayList();
			ArrayList safelist;
			try {
				ArrayList uploadingthreads = getRunningThreads();
				safelist = new ArrayList(uploadingthreads);
			} catch (Exception e) {
				e.printStackTrace();
				safelist = null;
			}
			for (int i = 0; safelist != null && i < safelist.size(); i++) {
				UploadTcpThread thread = (UploadTcpThread) safelist.get(i);
				// Batches whose first item hides its notification are left out of the summary.
				if (!thread.getItems().get(0).showNotification) {
					continue;
				}
				List itemsList = thread.getItems();
				UploadItem cache = new UploadItem();
				cache.key = ((UploadItem) itemsList.get(0)).key;
				cache.name = FileDisplayUtils.getFileName(((UploadItem) itemsList.get(0)).filePath);
				cache.size = ((UploadItem) itemsList.get(0)).size;
				cache.filePath = ((UploadItem) itemsList.get(0)).filePath;
				cache.progress = ((UploadItem) itemsList.get(0)).progress;
				cache.time = ((UploadItem) itemsList.get(0)).time;
				// Each thread yields one summary built from its first item, with count set to the
				// number of items in the batch.
				cache.count = itemsList.size();
				cachedItems.add(cache);
			}
			
		}
		return cachedItems;
	}
	
	public void registerCallback(UploadListenerStub callback) {
		callbacks.register(callback);
	}
	
	public void unregisterCallback(UploadListenerStub callback) {
		callbacks.unregister(callback);
	}
	
}
