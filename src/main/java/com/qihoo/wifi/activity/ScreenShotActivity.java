/*
 * Shows a capture of the PC screen fetched over the network, and lets the user refresh it or save
 * it as a PNG on the phone. onCreate builds the title bar and views, then calls requestScreenshot,
 * which shows the capture dialog and queues a secure request whose response and error listeners
 * are handed this activity. saveScreenshot writes the bitmap and reports the outcome by posting a
 * what=1 message with a "text" string to the ScreenShotHandler. The static accessors at the end
 * give outside code, such as those listener objects, the private views, dialogs, flag and actions.
 * The three connection-state callbacks each return to MainActivity with reset_pager set and close
 * this screen.
 */
package com.qihoo.wifi.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.qihoo.wifi.R;
import uk.co.senab.photoview.PhotoView;
import com.qihoo.wifi.base.BaseActivity;
import com.qihoo.wifi.lumo.Lumo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import unnamed.BaseJsonRequest;
import unnamed.RequestBuilder;
import unnamed.WatchServiceMgr;
import unnamed.DownloadPathManager;
import unnamed.ClientInfoHeader;
import unnamed.VolleyQueues;
import unnamed.ScreenShotHandler;
import unnamed.ScreenShotCloseListener;
import unnamed.ScreenShotErrorListener;
import unnamed.ScreenShotResponseListener;
import unnamed.ScreenShotRefreshListener;
import unnamed.ScreenShotSaveClickListener;
import unnamed.LoadingDialog2;

public class ScreenShotActivity extends BaseActivity {

	private PhotoView photoView;
	private TextView tipView;
	
	/**
	 * Created on the first request and then reused, so every refresh shows the same dialog
	 * instance again.
	 */
	private LoadingDialog2 captureDialog;
	/**
	 * Created on the first showSavingDialog call; setSaveDialog can replace or clear it, so it may
	 * be null.
	 */
	private LoadingDialog2 saveDialog;
	
	/**
	 * Starts true; this class never reads it itself and only exposes it through isCanSave and
	 * setCanSave.
	 */
	private boolean canSave = true;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_screenshot);
		initTitleBar();
		
		photoView = (PhotoView)findViewById(R.id.image);
		// CENTER_CROP fills the whole view, so a capture whose aspect ratio differs from the view
		// loses its edges until zoomed.
		photoView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		
		tipView = (TextView)findViewById(R.id.tip);
		// Starts hidden so nothing covers the picture before a failure or a save result needs
		// showing.
		tipView.setVisibility(View.GONE);
		
		// The first capture is requested as soon as the views are bound, so no tap is needed to
		// see it.
		requestScreenshot();
    }
	
	@Override
	protected void loadData() {
	}

	@Override
	protected void releaseData() {
	}

	@Override
	protected void onSupervisionOn() {
		// Returns to MainActivity with reset_pager true and finishes; onServerOn and
		// onNetworkDisconnected do the same.
		startActivity(new Intent(this, MainActivity.class).putExtra("reset_pager", true));
		finish();
	}

	@Override
	protected void onServerOn() {
		startActivity(new Intent(this, MainActivity.class).putExtra("reset_pager", true));
		finish();
	}

	@Override
	protected void onNetworkDisconnected() {
		startActivity(new Intent(this, MainActivity.class).putExtra("reset_pager", true));
		finish();
	}
	
	private void initTitleBar() {
		View bar = findViewById(R.id.title_bar);
		
		TextView text = (TextView)bar.findViewById(R.id.title_text);
		text.setText("抓取电脑屏幕");
		
		ImageButton leftBtn = (ImageButton)bar.findViewById(R.id.left_btn);
		ImageButton rightBtn = (ImageButton)bar.findViewById(R.id.right_btn);
		
		leftBtn.setVisibility(View.VISIBLE);
		rightBtn.setVisibility(View.VISIBLE);
		
		leftBtn.setImageResource(R.drawable.screeshot_refresh_selector);
		rightBtn.setImageResource(R.drawable.screeshot_save_selector);
		
		leftBtn.setOnClickListener(leftButtonListener);
		rightBtn.setOnClickListener(rightButtonListener);
		
		// Taps on the title text go to ScreenShotCloseListener.
		text.setOnClickListener(new ScreenShotCloseListener(this));
	}
	
	
	/**
	 * Created at field initialization, before onCreate runs; receives the what=1 messages that
	 * saveScreenshot posts.
	 */
	Handler handler = new ScreenShotHandler(this);
	
	/**
	 * 左侧按钮(刷新)监听
	 */
	View.OnClickListener leftButtonListener = new ScreenShotRefreshListener(this);
	
	/**
	 * 右侧按钮（保存）监听
	 */
	View.OnClickListener rightButtonListener = new ScreenShotSaveClickListener(this);
	
	private void requestScreenshot(){
		if (captureDialog == null) {
			captureDialog = LoadingDialog2.create(this);
		}
		captureDialog.setMessage("正在抓取电脑屏幕...");
		captureDialog.show();
		
		// The Lumo from WatchServiceMgr supplies the API base that the capture path is appended
		// to.
		Lumo lumo = WatchServiceMgr.getInstance().getLumo();
		// The body is the client info header built from this activity and the Lumo; kind 2 matches
		// the queue 2 the request is added to.
		BaseJsonRequest request = new RequestBuilder().setPath(lumo.api() + "/cgi/pc_screencut.mo")
				.setBody(ClientInfoHeader.create(this, lumo).toString()).setTimeoutMs(0)
				.setListener(new ScreenShotResponseListener(this))
				.setErrorListener(new ScreenShotErrorListener(this)).setKind(2)
				.setSecure(true).build();
		VolleyQueues.getQueue(2).add(request);
	}
	
	/**
	 * 显示正在保存小圈圈
	 */
	private void showSavingDialog(){
		// Same lazy creation as the capture dialog, so repeated saves reuse one dialog.
		if (saveDialog == null) {
			saveDialog = LoadingDialog2.create(this);
		}
		saveDialog.setMessage("正在保存电脑截屏...");
		saveDialog.show();
	}
	
	/**
	 * 保存图片
	 * @param bitmap 位图
	 */
	public void saveScreenshot(String path, Bitmap bitmap){
		// The millisecond time names the file, e.g. 12345 gives pc_snapshot_12345.png, so saves in
		// different milliseconds never collide.
		long currtime= System.currentTimeMillis();
		String dirPath = DownloadPathManager.getInstance().getRootDir();
		File dir = new File(dirPath + "/file");
		// mkdir creates only the last level; if the root directory is missing, opening the stream
		// below fails and the failure branch reports it.
		if(!dir.exists()){
			dir.mkdir();
		}
		File file = new File(dirPath + "/file", "pc_snapshot_" + currtime + ".png");
		// A file left with the same millisecond name is removed before writing.
		if (file.exists()) {
			file.delete();
		}
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(file);
			// PNG is lossless, so the quality value 90 has no effect on the output.
			bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
			out.flush();
			out.close();
			
			// Success posts the absolute path under "text"; failure posts a message string with
			// the same what=1, so the handler cannot tell the two apart by what alone.
			Bundle data = new Bundle();
			data.putString("text", file.getAbsolutePath());
			Message msg = new Message();
			msg.what = 1;
			msg.setData(data);
			handler.sendMessage(msg);
		} catch (Exception e) {
			e.printStackTrace();
			// Closed here because the close in the try is skipped when compress or flush throws.
			if (out != null) {
				try {
					out.close();
				} catch (IOException ignored) {
				}
			}
			
			Bundle data = new Bundle();
			data.putString("text", "保存截图失败");
			Message msg = new Message();
			msg.what = 1;
			msg.setData(data);
			handler.sendMessage(msg);
		}
	}

	/** The text over the picture: failures and where a save went. */
	public static TextView getTipView(ScreenShotActivity activity) {
		return activity.tipView;
	}

	/** The zoomable view that shows the capture. */
	public static PhotoView getPhotoView(ScreenShotActivity activity) {
		return activity.photoView;
	}

	/** The dialog shown while a capture is fetched. */
	public static LoadingDialog2 getCaptureDialog(ScreenShotActivity activity) {
		return activity.captureDialog;
	}

	/** The dialog shown while a capture is saved, or null. */
	public static LoadingDialog2 getSaveDialog(ScreenShotActivity activity) {
		return activity.saveDialog;
	}

	/**
	 * Passing null makes the next showSavingDialog create a fresh dialog.
	 */
	public static void setSaveDialog(ScreenShotActivity activity, LoadingDialog2 dialog) {
		activity.saveDialog = dialog;
	}

	/** Whether the next loaded capture shows the tip for a while. */
	public static boolean isCanSave(ScreenShotActivity activity) {
		return activity.canSave;
	}

	/**
	 * Sets the flag read back by isCanSave.
	 */
	public static void setCanSave(ScreenShotActivity activity, boolean canSave) {
		activity.canSave = canSave;
	}

	/** Asks the PC for a new capture (for the refresh button). */
	public static void fetchScreenshot(ScreenShotActivity activity) {
		activity.requestScreenshot();
	}

	/** Shows the saving dialog (for the save button). */
	public static void showSavingDialogFor(ScreenShotActivity activity) {
		activity.showSavingDialog();
	}
}
