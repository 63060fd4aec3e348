/*
 * Activity for picking local files to upload into targetDir, browsing either a single
 * external-storage root or, when several volumes are reported, a list of volume roots first.
 * browseTo fills the FilePickAdapter with one folder's visible entries and records it in
 * currentPath, while showStorageRoots lists the roots and sets currentPath to null. visitedPaths
 * holds the root paths, and onBackPressed uses it with currentPath to choose between stepping to
 * the parent folder, returning to the root list or finishing. Static accessors expose the popup,
 * adapter and browseTo outside the class.
 */
package com.qihoo.lumo.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;

import com.qihoo.wifi.R;
import com.qihoo.wifi.model.FileInfo;
import com.qihoo.wifi.until.SDCardUtils;

import unnamed.FileDisplayUtils;
import unnamed.Logger;
import unnamed.FileInfoComparator;
import unnamed.FilePopupClickListener;
import unnamed.FilePickItemClickListener;
import unnamed.HeaderClickListener;
import unnamed.FilePickAdapter;
import unnamed.UploadBar;

public class UploadFileActivity extends Activity {
	public String targetDir; // 目标文件夹

	String rootPath;
	String currentPath;
	TextView pathView;

	private ListView listView;
	private FilePickAdapter adapter;
	private HashSet visitedPaths = new HashSet();

	private UploadBar popup;
	private View.OnClickListener clickListener = new FilePopupClickListener(this);

	private AdapterView.OnItemClickListener itemClickListener = new FilePickItemClickListener(this);

	public static UploadBar getPopup(UploadFileActivity activity) {
        return activity.popup;
    }

    public static FilePickAdapter getAdapter(UploadFileActivity activity) {
        return activity.adapter;
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lumo_layout_select_file);

		Intent intent = getIntent();
		targetDir = intent.getStringExtra("target_dir");

		TextView titleView = (TextView) findViewById(R.id.headerTitle);
		titleView.setText(getString(R.string.title_select_file));
		titleView.setOnClickListener(new HeaderClickListener(this));

		pathView = (TextView) findViewById(R.id.path);

		listView = (ListView) findViewById(R.id.list);
		listView.setEmptyView(findViewById(R.id.empty));
		adapter = new FilePickAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(itemClickListener);

		popup = new UploadBar(this, findViewById(R.id.viewPop), "文件");
		popup.setActionListener(clickListener);
		popup.setPath(targetDir);

		SDCardUtils.sdCardStats = SDCardUtils.getStorageStats(this);
		// More than one storage volume shows the root list first; otherwise the primary external
		// storage directory is the only root and is opened directly.
		if (SDCardUtils.sdCardStats.size() > 1) {
			showStorageRoots();
		} else {
			rootPath = Environment.getExternalStorageDirectory()
					.getAbsolutePath();
			visitedPaths.add(rootPath);
			browseTo(rootPath);
		}
	}

	private void showStorageRoots() {
		SDCardUtils.sdCardStats = SDCardUtils.getStorageStats(this);
		int len = SDCardUtils.sdCardStats.size();
		ArrayList files = new ArrayList();

		for (int i = 0; i < len; i++) {
			SDCardUtils.SDCardStat root = (SDCardUtils.SDCardStat) SDCardUtils.sdCardStats.get(i);
			FileInfo f = new FileInfo();
			// Drops the last character of the volume path, e.g. /storage/sdcard1/ becomes
			// /storage/sdcard1, and stores this trimmed form both as the entry path and in
			// visitedPaths so the two compare equal.
			String rootPath = root.path.substring(0, root.path.length() - 1);
			f.name = root.label;
			f.path = rootPath;
			File[] rootFiles = new File(root.path).listFiles();
			// For a root entry the size field holds its child count, 0 when the folder cannot be
			// listed.
			f.size = rootFiles == null ? 0 : rootFiles.length;
			f.type = 1;
			files.add(f);
			visitedPaths.add(rootPath);
			adapter.setData(files);
			listView.scrollTo(0, 0);
		}
		// A null currentPath marks that the root list, not a folder, is on screen.
		currentPath = null;
	}

	public static void browseTo(UploadFileActivity activity, String path) {
        activity.browseTo(path);
    }

    private void browseTo(String path) {
		currentPath = path;
		pathView.setText(currentPath + "/");

		ArrayList files = new ArrayList();

		File file = new File(path);
		// listFiles returns null for an unreadable or missing folder, which leaves the list empty.
		File[] array = file.listFiles();
		if (array != null) {
			for (int i = 0; i < array.length; i++) {
				FileInfo f = new FileInfo();
				String absolutePath = array[i].getAbsolutePath();
				String name = FileDisplayUtils.getFileName(absolutePath);

				// Names beginning with a dot are hidden.
				if (!name.startsWith(".")) {
					f.name = name;
					f.path = array[i].getAbsolutePath();
					f.size = array[i].length();
					f.type = array[i].isDirectory() ? 1 : 0;
					files.add(f);
				}
			}
			Collections.sort(files, new FileInfoComparator(null, null));
		}
		adapter.setData(files);
		listView.scrollTo(0, 0);
	}

	public void onBackPressed() {
		Logger.logDebug("fu", "path  " + currentPath + "  "
				 + visitedPaths.contains(currentPath));
		adapter.clearSelection();

		// From the root list back leaves the activity; from a root it returns to the root list
		// only when several roots exist; deeper folders step up to their parent and hide the
		// popup.
		if (currentPath == null) {
			super.onBackPressed();
		} else if (currentPath != null && visitedPaths.contains(currentPath)) {
			if (visitedPaths.size() > 1) {
				showStorageRoots();
			} else {
				super.onBackPressed();
			}
		} else {
			File file = new File(currentPath);
			browseTo(file.getParentFile().getAbsolutePath());

			if (popup.isVisible()) {
				popup.hide();
			}
		}
	}
}
