/*
 * Shows blacklisted Wi-Fi devices in a swipeable list. While the activity is resumed, a
 * single-thread scheduled executor runs BlackListRefreshTask at once and then every 5 seconds, and
 * onPause shuts it down. loadDevices requests device data from the PC's /cgi/wifi_client.mo
 * endpoint, and BlackListLoadCallback receives the reply. Helper classes read and replace the
 * devices list, adapter and views through the static accessors and call refreshEmptyView to toggle
 * the empty placeholder.
 */
package com.qihoo.wifi.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.qihoo.wifi.R;
import com.qihoo.wifi.appkit.listview.swipelistview.SwipeListView;

import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import unnamed.BlackListRefreshTask;
import unnamed.BlackListLoadCallback;
import unnamed.BlackListItemClickListener;
import unnamed.BlackListAdapter;
import unnamed.FrontClickListener;
import unnamed.ScreenUtil;
import unnamed.JsonCallback;
import unnamed.EmptyViewHelper;
import unnamed.VolleyRequests;
import unnamed.WatchServiceMgr;
import unnamed.SizeFormatter;

public class BlackListActivity extends Activity implements View.OnClickListener {
	private static final String TAG = BlackListActivity.class.getSimpleName();
	private TextView titleView;
	private SwipeListView listView;
	private BlackListAdapter adapter;
	private View emptyView;
	/**
	 * Created empty in onCreate and replaceable through setDevices; updateEmptyView treats null
	 * the same as an empty list.
	 */
	private ArrayList devices; //黑名单列表
	private ScheduledExecutorService refreshExecutor;
	private JsonCallback loadCallback = new BlackListLoadCallback(this);
	private  FrontClickListener frontClickListener = new BlackListItemClickListener(this);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_wifi_devices);
		
		//title bar
		titleView = (TextView)findViewById(R.id.headerLeft);
		titleView.setOnClickListener(this);
		titleView.setText("黑名单");
		adapter = new BlackListAdapter(this);
		devices = new ArrayList();

		listView = (SwipeListView)findViewById(R.id.list);
		listView.setAdapter(adapter);
		// Both offsets are in pixels: if dpToPx(75) gives 225 on a 1080-pixel-wide screen, the
		// fire offset is 225 and the left offset is 1080 − 225 = 855.
		listView.setOffsetFire(ScreenUtil.getInstance().dpToPx(75));
		listView.setOffsetLeft(ScreenUtil.getInstance().getScreenWidth() - ScreenUtil.getInstance().dpToPx(75));
		listView.setFrontClickListener(frontClickListener);
		
		emptyView = findViewById(R.id.view_empty);
		EmptyViewHelper.bind(emptyView, R.drawable.tips_blacklist, "没有被拉黑的设备", "");
		// Hidden at start; only updateEmptyView shows it again.
		EmptyViewHelper.setVisibility(emptyView, View.GONE);
		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		startRefresh();
	}
	
	@Override
	protected void onPause() {
		stopRefresh();
		super.onPause();
	}
	
	@Override
	public void finish() {
		super.finish();
		SizeFormatter.playExitAnimation(this);
	}

	public static void launch(Context context) {
		Intent intent = new Intent();
		intent.setClass(context, BlackListActivity.class);
		context.startActivity(intent);
		SizeFormatter.playEnterAnimation(context);
	}
    
    public static void loadDevices(BlackListActivity activity) {
    	activity.requestDevices();
	}
    private void requestDevices() {
    	// getLumo() is used without a null check, so this requires a PC connection to exist when
    	// the request is made.
    	String url = WatchServiceMgr.getInstance().getLumo().api() + "/cgi/wifi_client.mo";
        VolleyRequests.sendRequest(url,loadCallback, BlackListActivity.this);
	}
    
    public static void refreshEmptyView(BlackListActivity activity) {
    	activity.updateEmptyView();
	}
    
    private void updateEmptyView() {
    	if (devices == null || devices.size() == 0) {
    		EmptyViewHelper.setVisibility(emptyView, View.VISIBLE);
		} else {
			EmptyViewHelper.setVisibility(emptyView, View.GONE);
		}
	}
    
    @Override
    public void onClick(View v) {
    	switch (v.getId()) {
    	case R.id.headerLeft:
    		finish();
    		SizeFormatter.playExitAnimation(this);
    		break;
    	}
    }
    
    /**
     * Runs on the executor's thread, not on the UI thread.
     */
    private  Runnable refreshTask = new BlackListRefreshTask(this);
    
    /**
     * The null check keeps repeated onResume calls from starting a second executor; the first run
     * starts with no delay.
     */
    private void startRefresh() {
    	if (refreshExecutor == null) {
			refreshExecutor = Executors.newScheduledThreadPool(1);
			refreshExecutor.scheduleAtFixedRate(refreshTask, 0, 5000, TimeUnit.MILLISECONDS);
		}
	}
    
    /**
     * shutdownNow also interrupts a refresh in progress. Nulling the field lets the next onResume
     * build a new executor, since a shut-down executor cannot be reused.
     */
    private void stopRefresh() {
    	if (refreshExecutor != null) {
			refreshExecutor.shutdownNow();
			refreshExecutor = null;
		}
	}
    
public static TextView getTitleView(BlackListActivity activity) {
	return activity.titleView;
}
public static BlackListAdapter getAdapter(BlackListActivity activity) {
	return activity.adapter;
}
public static ArrayList getDevices(BlackListActivity activity) {
	return activity.devices;
}
public static SwipeListView getListView(BlackListActivity activity) {
	return activity.listView;
}
public static void setDevices(BlackListActivity activity, ArrayList devices) {
	activity.devices = devices;
}

public static String getTag() {
	return TAG;
}

}
