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

import unnamed.FileUtil;
import unnamed.Logger;
import unnamed.FileComparator;
import unnamed.ViewIds;
import unnamed.LayoutIds;
import unnamed.StringIds;
import unnamed.StorageHelper;
import unnamed.StorageVolumeInfo;
import unnamed.FilePopupClickListener;
import unnamed.FileItemClickListener;
import unnamed.FileTitleClickListener;
import unnamed.FileListAdapter;
import unnamed.FileItem;
import unnamed.UploadPopup;

public class UploadFileActivity extends Activity {
	public String targetDir; // 目标文件夹

	String rootPath;
	String currentPath;
	TextView pathView;

	private ListView listView;
	private FileListAdapter adapter;
	private HashSet visitedPaths = new HashSet();

	private UploadPopup popup;
	private View.OnClickListener clickListener = new FilePopupClickListener(this);

	private AdapterView.OnItemClickListener itemClickListener = new FileItemClickListener(this);

	public static UploadPopup getPopup(UploadFileActivity activity) {
        return activity.popup;
    }

    public static FileListAdapter getAdapter(UploadFileActivity activity) {
        return activity.adapter;
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.lumo_layout_select_file);

		Intent intent = getIntent();
		targetDir = intent.getStringExtra("target_dir");

		TextView titleView = (TextView) findViewById(ViewIds.headerTitle);
		titleView.setText(getString(StringIds.title_select_file));
		titleView.setOnClickListener(new FileTitleClickListener(this));

		pathView = (TextView) findViewById(ViewIds.path);

		listView = (ListView) findViewById(ViewIds.list);
		listView.setEmptyView(findViewById(ViewIds.empty));
		adapter = new FileListAdapter(this, this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(itemClickListener);

		popup = new UploadPopup(this, findViewById(ViewIds.viewPop), "文件");
		popup.setOnActionClickListener(clickListener);
		popup.setTargetDir(targetDir);

		StorageHelper.volumes = StorageHelper.loadVolumes();
		if (StorageHelper.volumes.size() > 1) {
			showStorageRoots();
		} else {
			rootPath = Environment.getExternalStorageDirectory()
					.getAbsolutePath();
			visitedPaths.add(rootPath);
			browseTo(rootPath);
		}
	}

	private void showStorageRoots() {
		StorageHelper.volumes = StorageHelper.loadVolumes();
		int len = StorageHelper.volumes.size();
		ArrayList files = new ArrayList();

		for (int i = 0; i < len; i++) {
			StorageVolumeInfo root = (StorageVolumeInfo) StorageHelper.volumes.get(i);
			FileItem f = new FileItem();
			String rootPath = root.path.substring(0, root.path.length() - 1);
			f.name = root.name;
			f.path = rootPath;
			f.size = new File(root.path).listFiles().length;
			f.type = 1;
			files.add(f);
			visitedPaths.add(rootPath);
			adapter.setData(files);
			listView.scrollTo(0, 0);
		}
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
		File[] array = file.listFiles();
		if (array != null) {
			for (int i = 0; i < array.length; i++) {
				FileItem f = new FileItem();
				String absolutePath = array[i].getAbsolutePath();
				String name = FileUtil.getFileName(absolutePath);

				if (!name.startsWith(".")) {
					f.name = name;
					f.path = array[i].getAbsolutePath();
					f.size = array[i].length();
					f.type = array[i].isDirectory() ? 1 : 0;
					files.add(f);
				}
			}
			Collections.sort(files, new FileComparator(this, null));
		}
		adapter.setData(files);
		listView.scrollTo(0, 0);
	}

	public void onBackPressed() {
		Logger.debug("fu", "path  " + currentPath + "  "
				 + visitedPaths.contains(currentPath));
		adapter.clearSelection();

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

			if (popup.isShowing()) {
				popup.dismiss();
			}
		}
	}
}
