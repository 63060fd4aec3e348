package com.qihoo.wifi.activity;

import android.os.Bundle;
import android.util.DisplayMetrics;

import com.qihoo.wifi.R;
import com.qihoo.wifi.appkit.listview.swipelistview.SwipeListView;
import com.qihoo.wifi.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.ShareListView;
import unnamed.UploadItem;
import unnamed.UploadListAdapter;
import unnamed.UploadListItemClickListener;
import unnamed.UploadListProgressListener;
import unnamed.WifiDeviceModel;

/**
 * The running uploads (opened from the upload notification): one row per group with its
 * progress; a row's buttons cancel a running group or remove a finished one.
 */
public class UploadListActivity extends BaseActivity {

	public SwipeListView swipeListView;

	private UploadListAdapter adapter;

	private ShareListView uploadManager;

	private List uploadItems;

	private final Set<String> doneKeys = new HashSet<String>();

	/** The last row seen for each group key. */
	private final Map<String, UploadItem> seen = new HashMap<String, UploadItem>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_downloadlist_fragment);
		uploadManager = new WifiDeviceModel(getApplicationContext());
		uploadManager.setProgressListener(new UploadListProgressListener(this));
		uploadItems = uploadManager.loadItems(true);

		DisplayMetrics dm = getResources().getDisplayMetrics();
		swipeListView = (SwipeListView) findViewById(R.id.list);
		swipeListView.setOffsetLeft(dm.widthPixels - (int) (75 * dm.density + 0.5f));
		swipeListView.setOffsetFire((int) (75 * dm.density + 0.5f));
		swipeListView.setFrontClickListener(new UploadListItemClickListener(this));
		adapter = new UploadListAdapter(this, this);
		swipeListView.setAdapter(adapter);
		swipeListView.setOnScrollListener(adapter);
		swipeListView.setEmptyView(findViewById(R.id.view_empty));
	}

	@Override
	protected void onResume() {
		super.onResume();
		refreshList(true);
	}

	@Override
	protected void onDestroy() {
		uploadManager.refresh();
		super.onDestroy();
	}

	/**
	 * Reloads the running uploads from the manager (reload) and redraws the list. A group that
	 * finished while listed stays as a done row (progress 100) until it is deleted.
	 */
	public void refreshList(boolean reload) {
		List fresh = new ArrayList(uploadManager.loadItems(reload));
		for (Iterator<String> it = doneKeys.iterator(); it.hasNext();) {
			String key = it.next();
			if (seen.containsKey(key) && !containsKey(uploadItems, key)) {
				it.remove();
				seen.remove(key);
			}
		}
		for (Object o : fresh) {
			seen.put(((UploadItem) o).key, (UploadItem) o);
		}
		for (String key : doneKeys) {
			UploadItem row = seen.get(key);
			if (row != null && !containsKey(fresh, key)) {
				row.progress = 100;
				fresh.add(row);
			}
		}
		uploadItems = fresh;
		adapter.notifyDataSetChanged();
	}

	/** Marks the group with this key as sent, so refreshList keeps its row as done. */
	public void keepDone(String key) {
		doneKeys.add(key);
		if (seen.containsKey(key) && !containsKey(uploadItems, key)) {
			uploadItems.add(seen.get(key));
		}
	}

	private static boolean containsKey(List items, String key) {
		for (Object o : items) {
			if (((UploadItem) o).key.equals(key)) {
				return true;
			}
		}
		return false;
	}

	public static List getUploadItems(UploadListActivity activity) {
		return activity.uploadItems;
	}

	public static void setUploadItems(UploadListActivity activity, List items) {
		// Keeps the done rows after the running ones, as listed, so a row position still matches.
		List list = new ArrayList(items);
		for (Object o : activity.uploadItems) {
			if (activity.doneKeys.contains(((UploadItem) o).key) && !containsKey(list, ((UploadItem) o).key)) {
				list.add(o);
			}
		}
		activity.uploadItems = list;
	}

	public static UploadListAdapter getAdapter(UploadListActivity activity) {
		return activity.adapter;
	}

	public static ShareListView getUploadManager(UploadListActivity activity) {
		return activity.uploadManager;
	}
}
