/*
 * Shows a loading dialog while TransferPresenter loads transfer data, and opens clicked items by
 * type after sliding the content off screen. onCreate returns early without a tran_from extra.
 * Otherwise it builds the presenter and a WeakHandler and registers a scan listener with
 * WatchServiceMgr, which onDestroy removes. Clicks reach dispatchItemClick through
 * TransferClickListener and the static accessors. Each branch passes a DoneCallback to the slide
 * animation, and handleMessage runs a DoneCallback delivered as message 5.
 */
package com.qihoo.wifi.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.qihoo.wifi.R;
import com.qihoo.wifi.base.BaseActivity;

import java.util.List;

import unnamed.DoneCallback;
import unnamed.EventBus;
import unnamed.FileOpener;
import unnamed.LoadingDialog2;
import unnamed.LumoContent;
import unnamed.MessageHandler2;
import unnamed.PropertyAnimator;
import unnamed.StateListener;
import unnamed.TransferBlacklistCallback;
import unnamed.TransferClickListener;
import unnamed.TransferCloseCallback;
import unnamed.TransferDismissCallback;
import unnamed.TransferFinishCallback;
import unnamed.TransferFinishCallback2;
import unnamed.TransferOpenCallback;
import unnamed.TransferPresenter;
import unnamed.TransferPresenterContract;
import unnamed.TransferSendCallback;
import unnamed.TransferStateListener;
import unnamed.TransferTextCallback;
import unnamed.TransferUrlCallback;
import unnamed.TransferView;
import unnamed.WatchServiceMgr;
import unnamed.WeakHandler;

public class TransferActivity extends BaseActivity implements MessageHandler2{
	private RelativeLayout contentLayout;

	private boolean isTransferring;

	private LoadingDialog2 progressDialog;
	private TransferPresenterContract transferManager;
	/**
	 * Built with this activity, which implements MessageHandler2 and so can receive its messages.
	 */
	private WeakHandler fileAdapter;

	private EventBus eventBus = new EventBus();

	/**
	 * Subtracted from the screen height to give the final slide position; it stays 0 here.
	 */
	private int offsetY = 0;

	/**
	 * These listeners are built in field initializers with this activity, before onCreate, and
	 * reach its state through the static accessors.
	 */
	private View.OnClickListener itemClickListener = new TransferClickListener(
			TransferActivity.this);

	private TransferView taskListener = new TransferDismissCallback(this);
	private StateListener mediaListener = new TransferBlacklistCallback(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent localIntent = getIntent();
		// Without an intent or a non-empty tran_from extra the screen closes before any presenter,
		// handler or scan listener exists.
		if ((localIntent == null)) {
			finish();
			return;
		}

		String str = localIntent.getStringExtra("tran_from");
		if (TextUtils.isEmpty(str)) {
			finish();
			return;
		}

		transferManager = new TransferPresenter(this, this.taskListener);
		fileAdapter = new WeakHandler(this);
		WatchServiceMgr.getInstance().addScanListener(mediaListener);
	}

	@Override
	public void onBackPressed() {
		// Back is swallowed: it only shows a toast and never calls super, so the screen stays open
		// until something else finishes it.
		Toast.makeText(this, "稍等正在处理数据", Toast.LENGTH_LONG).show();
	}

	private void ensureProgressDialog() {
		// Built once and reused, and the user cannot cancel it.
		if (progressDialog == null) {
			progressDialog = LoadingDialog2.createWithLayout(this,
					R.layout.layout_loading_dialog);
			progressDialog.setCancelable(false);
			progressDialog.setMessage(getString(R.string.fba_sd_init_myfile));
		}
	}

	@Override
	protected void onDestroy() {
		// The dialog is dismissed before teardown so it does not outlive the activity's window.
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		super.onDestroy();

		WatchServiceMgr.getInstance().removeScanListener(mediaListener);
	}

	@Override
	protected void loadData() {
		Log.d(tag, "initData() called");
		// The dialog must exist before show below, and TransferDismissCallback reads it through
		// getProgressDialog.
		ensureProgressDialog();
		transferManager.loadTransferData();
		progressDialog.show();
	}

	@Override
	protected void releaseData() {

	}

	@Override
	protected void onSupervisionOn() {
		startActivity(new Intent(this, MainActivity.class).putExtra("reset_pager",true));
		finish();
	}

	@Override
	protected void onServerOn() {
		startActivity(new Intent(this, MainActivity.class).putExtra("reset_pager",true));
		finish();
	}

	@Override
	protected void onNetworkDisconnected() {
		startActivity(new Intent(this, MainActivity.class).putExtra("reset_pager",true));
		finish();
	}
	
	
	private void animateOffscreen(final DoneCallback callback) {
		DisplayMetrics localDisplayMetrics = getResources()
				.getDisplayMetrics();
		// The content first moves up 40 pixels, then down to the screen height minus offsetY. On a
		// 1920-pixel-high screen with offsetY 0 it ends at 1920, fully below the visible area.
		PropertyAnimator localObjectAnimator = PropertyAnimator
				.ofFloat(this.contentLayout,
						"translationY",
						new float[] { 0.0F, -40.0F,
								localDisplayMetrics.heightPixels - this.offsetY });
		localObjectAnimator.setDuration(300L);
		localObjectAnimator.start();
		// TransferStateListener is given the callback to run when the animation reports back.
		localObjectAnimator.addListener(new TransferStateListener(this, callback));
	}

	private void dispatchItemClick(String type, View view) {
		// A plain file slides away only when FileOpener reports it opened. The view's tag must be
		// a List whose first element is a LumoContent.
		if ("default_file".equals(type)) {
			if (FileOpener.open(this, ((LumoContent) ((List) view.getTag())
					.get(0)).getFile().getPath())) {
				animateOffscreen(new TransferCloseCallback(this));
			}

		} else if ("folder".equals(type)) {
			animateOffscreen(new TransferSendCallback(this, view));

		} else if ("pic".equals(type)) {
			animateOffscreen(new TransferOpenCallback(this, view));

		} else if ("text".equals(type)) {
			animateOffscreen(new TransferTextCallback(this, view));

		} else if ("main".equals(type)) {
			animateOffscreen(new TransferFinishCallback2(this));

		} else if ("url".equals(type)) {
			animateOffscreen(new TransferUrlCallback(this, view));

		} else if ("video".equals(type)
				&& 4 != ((LumoContent) ((List) view.getTag())
						.get(0)).getFile().getType()) {
			animateOffscreen(new TransferFinishCallback(this));

		}
	}

	/** The loading dialog, or null before loadData (for TransferDismissCallback). */
	public static LoadingDialog2 getProgressDialog(TransferActivity activity) {
		return activity.progressDialog;
	}

	public static boolean isTransferring(TransferActivity activity) {
		return activity.isTransferring;
	}

	/** Slides the content away, then runs the callback (for TransferClickListener). */
	public static void startOffscreenAnimation(TransferActivity activity, DoneCallback callback) {
		activity.animateOffscreen(callback);
	}

	/** Acts on a click on an item of the given type (for TransferClickListener). */
	public static void handleItemClick(TransferActivity activity, String type, View view) {
		activity.dispatchItemClick(type, view);
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
		// Message 5 must carry a DoneCallback in obj. Other messages are ignored.
		case 5:
			((DoneCallback) message.obj).onDone();
			break;

		default:
			break;
		}

	}

}
