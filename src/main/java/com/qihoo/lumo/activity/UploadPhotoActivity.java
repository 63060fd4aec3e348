/*
 * Activity for picking photos to upload into targetDir, with two screens in one layout: a folder
 * list and a photo grid that starts hidden. PhotoLoadTask is executed at the end of onCreate, once
 * both adapters exist. The click listener objects are built with this activity, and the static
 * accessors expose its views, adapters, selectedPhotos and photoMap outside the class.
 * onBackPressed returns from the grid to the folder list and leaves the activity only when the
 * list is already showing.
 */
package com.qihoo.lumo.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import com.qihoo.wifi.R;

import unnamed.PhotoPopupClickListener;
import unnamed.AlbumItemClickListener;
import unnamed.PhotoItemClickListener;
import unnamed.HeaderClickListener;
import unnamed.PhotoGridAdapter;
import unnamed.FolderListAdapter;
import unnamed.PhotoLoadTask;
import unnamed.UploadBar;

// 照片
public class UploadPhotoActivity extends Activity {

	public TextView titleView;
	public String targetDir; // 目标文件夹

	private ListView folderList;
	private FolderListAdapter folderAdapter;
	private GridView photoGrid;
	private PhotoGridAdapter photoAdapter;
	private UploadBar popup;
	private ArrayList selectedPhotos = new ArrayList();
	private HashMap photoMap = new HashMap();

	private View.OnClickListener clickListener = new PhotoPopupClickListener(this);

	private AdapterView.OnItemClickListener folderClickListener = new AlbumItemClickListener(this);

	private AdapterView.OnItemClickListener photoClickListener = new PhotoItemClickListener(this);

	public static UploadBar getPopup(UploadPhotoActivity activity) {
        return activity.popup;
    }

    public static ListView getFolderList(UploadPhotoActivity activity) {
        return activity.folderList;
    }

	public static FolderListAdapter getFolderAdapter(UploadPhotoActivity activity) {
		return activity.folderAdapter;
	}

	public static GridView getPhotoGrid(UploadPhotoActivity activity) {
		return activity.photoGrid;
	}

	public static PhotoGridAdapter getPhotoAdapter(UploadPhotoActivity activity) {
		return activity.photoAdapter;
	}

	public static ArrayList getSelectedPhotos(UploadPhotoActivity activity) {
		return activity.selectedPhotos;
	}

	public static HashMap getPhotoMap(UploadPhotoActivity activity) {
		return activity.photoMap;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.lumo_layout_select_photo);

		Intent intent = getIntent();
		targetDir = intent.getStringExtra("target_dir");

		titleView = (TextView) findViewById(R.id.headerTitle);
		titleView.setText(getString(R.string.title_select_photo));
		titleView.setOnClickListener(new HeaderClickListener(this));

		folderList = (ListView) findViewById(R.id.list);
		folderAdapter = new FolderListAdapter(this, this);
		folderList.setAdapter(folderAdapter);
		folderList.setOnItemClickListener(folderClickListener);

		photoGrid = (GridView) findViewById(R.id.grid);
		photoAdapter = new PhotoGridAdapter(this, this);
		photoGrid.setAdapter(photoAdapter);
		// The grid starts hidden; onBackPressed treats a folder list that is not visible as
		// meaning the grid screen is active.
		photoGrid.setVisibility(View.GONE);
		photoGrid.setOnItemClickListener(photoClickListener);

		popup = new UploadBar(this, findViewById(R.id.viewPop), "照片");
		popup.setActionListener(clickListener);
		popup.setPath(targetDir);

		new PhotoLoadTask(this, null).execute();
	}

	public void onBackPressed() {
		if (folderList.getVisibility() != View.VISIBLE) {
			// Leaving the grid clears its selection, swaps the views back, restores the default
			// title and hides the upload bar if it is shown.
			photoAdapter.resetSelection();
			photoGrid.setVisibility(View.GONE);
			folderList.setVisibility(View.VISIBLE);
			titleView.setText(getString(R.string.title_select_photo));
			if (popup.isVisible()) {
				popup.hide();
			}
		} else {
			super.onBackPressed();
		}
	}

}
