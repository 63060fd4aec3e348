/*
 * Shows downloaded file records in a swipeable list. A FileRecordLoader is started in onCreate and
 * stopped in onDestroy. Every onResume reloads the "file" records into downloads and notifies the
 * adapter, while onPause and onDestroy cancel all PendingTasks. Helper classes reach the adapter,
 * list, map and loader through the static accessors.
 */
package com.qihoo.wifi.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;

import com.qihoo.wifi.R;
import com.qihoo.wifi.appkit.listview.swipelistview.SwipeListView;
import com.qihoo.wifi.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.DownloadItemClickListener;
import unnamed.DownloadLoadListener;
import unnamed.DownloadListAdapter;
import unnamed.FrontClickListener;
import unnamed.FileRecordLoader;
import unnamed.EmptyViewHelper;
import unnamed.PendingTasks;
import unnamed.SizeFormatter;

public class DownloadListActivity extends BaseActivity {

    private DownloadListAdapter adapter;
    
    private FileRecordLoader fileLoader;
    
    private ArrayList downloads = new ArrayList();

    /**
     * Created here and shared with helpers through getDownloadMap.
     */
    private HashMap downloadMap = new HashMap();
    
    public  SwipeListView listView;

    private FrontClickListener frontClickListener = new DownloadItemClickListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_downloadlist_fragment);
        
        listView = (SwipeListView)findViewById(R.id.list);
        
        DisplayMetrics dm = getResources().getDisplayMetrics();
        float density = dm.density;
        int wScreen = dm.widthPixels;
        
        listView = (SwipeListView) findViewById(R.id.list);
        // Converts 75 dp to pixels with rounding. At density 3, 75 × 3 + 0.5 = 225.5 truncates to
        // 225, so a 1080-pixel-wide screen gets a left offset of 855 and a fire offset of 225; at
        // density 1.5 the fire offset is 113.
        listView.setOffsetLeft(wScreen - (int)(75 * density + 0.5f));
        listView.setOffsetFire((int)(75 * density + 0.5f));
        listView.setFrontClickListener(frontClickListener);
        adapter = new DownloadListAdapter(this,this);
        listView.setAdapter(adapter);
        // The adapter is both the data source and the scroll listener, so it sees scroll changes
        // of the same list it fills.
        listView.setOnScrollListener(adapter);
        
        View emptyView = findViewById(R.id.view_empty);
        EmptyViewHelper.bindRes(emptyView, R.drawable.tips_none_downloaded,
               R.string.txt_download_empty_title, R.string.txt_download_empty);
        listView.setEmptyView(emptyView);
        
        fileLoader = new FileRecordLoader(this);
        fileLoader.setListener(new DownloadLoadListener(this));
        fileLoader.start();
    }
    
    public static void launch(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, DownloadListActivity.class);
        context.startActivity(intent);
        SizeFormatter.playEnterAnimation(context);
    }

    @Override
    public void onResume() {
    	super.onResume();
    	loadDownloads(true);
    }
    
    @Override
    public void onPause() {
    	// Pending tasks are cancelled on every pause, and onDestroy cancels them again.
    	PendingTasks.cancelAll();
    	super.onPause();
    }

    /**
     * Replaces the downloads list with a fresh result from fileLoader instead of merging into it;
     * show is passed through unchanged.
     */
    public void loadDownloads(boolean show) {
    	downloads = fileLoader.loadFiles("file", show);
    	adapter.notifyDataSetChanged();
    }
    
    @Override
    public void onDestroy(){
    	fileLoader.stop();
    	PendingTasks.cancelAll();
    	super.onDestroy();
    }

	public static DownloadListAdapter getAdapter(DownloadListActivity activity) {
		return activity.adapter;
	}

	public static ArrayList getDownloads(DownloadListActivity activity) {
		return activity.downloads;
	}

	public static void setDownloads(DownloadListActivity activity, ArrayList downloads) {
		activity.downloads = downloads;
	}

	public static FileRecordLoader getFileLoader(DownloadListActivity activity) {
		return activity.fileLoader;
	}

	public static HashMap getDownloadMap(DownloadListActivity activity) {
		return activity.downloadMap;
	}
	
}
