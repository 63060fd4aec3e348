/*
 * Lets the user browse a folder tree and confirm one folder, starting at "/", which the path bar
 * shows as a label rather than a path. onCreate wires the list, its adapter and a
 * SubDirectoryLoader whose results go to SelectFolderLoadCallback, then calls navigateTo("/");
 * navigateTo records currentPath, updates the path bar and asks the loader for that folder. Back
 * walks up one level through getParentPath and leaves the screen once no parent remains.
 * selectedPosition and the bottom confirm panel together track the checked row, and the static
 * helpers expose them, the list, adapter and loading view to the objects handed this activity.
 */
package com.qihoo.wifi.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.qihoo.wifi.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.FileListCallback;
import unnamed.DirectoryLoader;
import unnamed.SubDirectoryLoader;
import unnamed.SelectFolderBackClickListener;
import unnamed.SelectFolderConfirmClickListener;
import unnamed.SelectFolderItemClickListener;
import unnamed.SelectFolderLoadCallback;
import unnamed.SelectFolderAdapter;

public class SelectFolderActivity extends Activity {
	
	TextView pathView;
	
	/**
	 * Public; "/" is the root, and other paths use forward slashes, e.g. "C:/Users/a/Desktop".
	 */
	public String currentPath;
	private int selectedPosition = -1;
	
	private DirectoryLoader folderLoader;
	private SelectFolderAdapter folderAdapter;
	private ListView folderList;
	
	private View loadingView;
	
	private View bottomPanel;
	
	private AdapterView.OnItemClickListener itemClickListener = new SelectFolderItemClickListener(this);
	
	private FileListCallback loadCallback = new SelectFolderLoadCallback(this);
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_select_folder);
		
		TextView text = (TextView)findViewById(R.id.title_text);
		text.setText(getString(R.string.select_save_folder));
		
		text.setOnClickListener(new SelectFolderBackClickListener(this));
		
		pathView = (TextView)findViewById(R.id.path);
		
		bottomPanel = findViewById(R.id.panel);
		findViewById(R.id.confirm).setOnClickListener(new SelectFolderConfirmClickListener(this));
		
		folderList = (ListView)findViewById(R.id.folder_list);
		loadingView = findViewById(R.id.loading);

		// The adapter gets this activity passed twice, once as each of its two parameters.
		folderAdapter = new SelectFolderAdapter(this, this);
		folderList.setAdapter(folderAdapter);
		folderList.setOnItemClickListener(itemClickListener);

		// The loader holds the application context rather than this activity.
		folderLoader = new SubDirectoryLoader(getApplicationContext());
		// The callback is set before navigateTo below issues the first load, so its result has a
		// receiver.
		folderLoader.setCallback(loadCallback);
		
		navigateTo("/");
	}
	
	private void navigateTo(String path) {
		// Shows the list and hides the loading view each time a folder is entered.
		loadingView.setVisibility(View.GONE);
		folderList.setVisibility(View.VISIBLE);
		
		currentPath = path;
		pathView.setText(currentPath.equals("/") ? "我的电脑" : currentPath);
		folderLoader.loadDirectory(currentPath);
	}

	@Override
	public void onBackPressed() {
		// currentPath is overwritten before the check; at "/" getParentPath returns null, so the
		// default back runs and closes the screen.
		currentPath = getParentPath();
		if (TextUtils.isEmpty(currentPath)) {
			super.onBackPressed();
		} else {
			navigateTo(currentPath);
			// Clearing the selection and hiding the panel matter because the new listing's rows
			// differ from the checked one.
			selectedPosition = -1;
			animateHidePanel();
		}
	}

	private String getParentPath() {
		String parent = null;
		// A null path or "/" keeps parent null, which onBackPressed treats as having no parent.
		if (currentPath != null && !currentPath.equals("/")) {
			if (!TextUtils.isEmpty(currentPath)) {
				int index = currentPath.indexOf("/");
				// A path with no slash, such as "C:", goes back to "/".
				if (index < 0) {
					parent = "/";
				} else {
					// 桌面目录的上一级直接回到根目录
					Pattern pattern = Pattern.compile("C:/Users/.+/Desktop$", Pattern.CASE_INSENSITIVE);  
					Matcher matcher = pattern.matcher(currentPath);
					Pattern pattern2 = Pattern.compile("C:/Documents and Settings/.+/桌面$", Pattern.CASE_INSENSITIVE);  
					Matcher matcher2 = pattern2.matcher(currentPath);
					if (matcher.find() || matcher2.find()) {
						parent = "/";
					} else {
						// Drops the last segment: "C:/a/b" splits to ["C:","a","b"], joins to
						// "C:/a/", and the trailing slash is cut to give "C:/a". "C:/" splits to
						// ["C:"] only, so parent stays empty and back leaves the screen.
						String[] arr = currentPath.split("/");
						parent = "";
						for (int i = 0; i < arr.length - 1; i++) {
							parent = parent.concat(arr[i] + "/");
						}
						if (!TextUtils.isEmpty(parent)) {
							parent = parent.substring(0, parent.length() - 1);
						}
					}
				}
			} else {
				// An empty current path yields "", which also makes back leave the screen.
				parent = "";
			}
		}
		
		return parent;
	}
	
	private void animateShowPanel() {
		// isShown guards against replaying the appear animation on a panel already visible; it is
		// also false when an ancestor view is hidden.
		if (!bottomPanel.isShown()) {
			bottomPanel.startAnimation(AnimationUtils.loadAnimation(this, R.anim.transfer_bottom_check_box_appearance));
			bottomPanel.setVisibility(View.VISIBLE);
		}
	}
	
	private void animateHidePanel() {
		// Same guard for the disappear animation.
		if (bottomPanel.isShown()) {
			bottomPanel.startAnimation(AnimationUtils.loadAnimation(this, R.anim.transfer_bottom_check_box_disappearance));
			bottomPanel.setVisibility(View.GONE);
		}
	}

	/**
	 * Returns -1 when no row is checked.
	 */
	public static int getSelectedPosition(SelectFolderActivity activity) {
		return activity.selectedPosition;
	}

	/** The checked row, or -1 for none. */
	public static void setSelectedPosition(SelectFolderActivity activity, int position) {
		activity.selectedPosition = position;
	}

	public static ListView getFolderList(SelectFolderActivity activity) {
		return activity.folderList;
	}

	public static SelectFolderAdapter getFolderAdapter(SelectFolderActivity activity) {
		return activity.folderAdapter;
	}

	public static View getLoadingView(SelectFolderActivity activity) {
		return activity.loadingView;
	}

	/** Shows the confirm panel (a folder is checked). */
	public static void showPanel(SelectFolderActivity activity) {
		activity.animateShowPanel();
	}

	public static void hidePanel(SelectFolderActivity activity) {
		activity.animateHidePanel();
	}

	/** Lists the given PC folder. */
	public static void navigateToPath(SelectFolderActivity activity, String path) {
		activity.navigateTo(path);
	}
}
