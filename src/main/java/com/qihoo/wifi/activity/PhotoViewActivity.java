/*
 * Full-screen photo viewer. PhotoPreviewPresenter drives the PhotoViewer and reports back through
 * showUi, hideUi and onLoadFailed, which fade and scale the top bar and the share, edit and select
 * buttons. The extras "clickreturn" and "local" change behavior: the first makes the first showUi
 * close the viewer, and the second lets the select button appear. Button clicks go to
 * PhotoViewClickListener. Every finish returns the presenter's current photo URL list as the
 * result.
 */
package com.qihoo.wifi.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.Button;

import com.qihoo.wifi.R;
import com.qihoo.wifi.appkit.view.PhotoViewer;

import java.util.ArrayList;

import unnamed.PhotoPreviewPresenter;
import unnamed.PhotoViewClickListener;
import unnamed.PhotoViewerCallback;
import unnamed.AnimationFactory;

public class PhotoViewActivity extends Activity implements PhotoViewerCallback {
    private PhotoPreviewPresenter controller;
    private Button editButton;
    private Button selectButton;
    private View topBar;
    private Button shareButton;
    /**
     * Set from the "clickreturn" extra. When it is true, showUi finishes instead of revealing the
     * controls.
     */
    private boolean clickReturn = false;
    /**
     * Set from the "local" extra, which startViewer writes. It controls the select button's
     * background and whether showUi makes that button visible.
     */
    private boolean local = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_photo_view);

        Intent intent = getIntent();
        if (intent != null && intent.getBooleanExtra("clickreturn", false)) {
            this.clickReturn = true;
        }
        if (intent != null && intent.getBooleanExtra("local", false)) {
            this.local = true;
        }

        topBar = findViewById(R.id.top_bar);
        // The viewer and the listener are attached before initFromIntent, so callbacks fired
        // during initialization already have their targets.
        controller = new PhotoPreviewPresenter(this);
        PhotoViewer viewer = (PhotoViewer) findViewById(R.id.pv_image);
        controller.setPhotoViewer(viewer);
        controller.setPhotoListener(this);
        controller.initFromIntent();

        editButton = (Button) findViewById(R.id.btn_edit);
        editButton.setOnClickListener(clickListener);

        shareButton = (Button) findViewById(R.id.btn_share);
        shareButton.setOnClickListener(clickListener);

        selectButton = (Button) findViewById(R.id.btn_select);
        selectButton.setOnClickListener(clickListener);

        View backButton = findViewById(R.id.top_back);
        backButton.setOnClickListener(clickListener);

        if (local) {
            selectButton.setBackgroundResource(R.drawable.select_btn);
        }
        // Hidden at start whatever local is. Only showUi can make it visible again.
        selectButton.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches this activity from the presenter so no callbacks arrive after destruction.
        controller.clearListener();
    }

    @Override
    public void finish() {
        // Every close path, including back and the clickReturn case, packs the presenter's list
        // under "photos". Result code 0 is Activity.RESULT_CANCELED.
        ArrayList<String> photos = controller.getPhotoUrls();
        Intent intent = new Intent();
        intent.setClass(this, FileListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("photos", photos);
        intent.putExtras(bundle);
        setResult(0, intent);
        super.finish();
    }

    /**
     * Initialized with the instance before onCreate runs, so it is ready when the buttons are
     * wired.
     */
    View.OnClickListener clickListener = new PhotoViewClickListener(this);

    /**
     * 启动图片浏览
     *
     * @param isLocal 本地or远程的相片
     * @param photos 相片地址
     */
    public static void startViewer(Context context, boolean isLocal,
            ArrayList<String> photos, int position) {
        // This launcher never sets "clickreturn", so viewers opened here keep clickReturn false.
        Intent intent = new Intent();
        intent.putExtra("position", position);
        intent.putStringArrayListExtra("photos", photos);
        intent.putExtra("local", isLocal);
        intent.setClass(context, PhotoViewActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void showUi() {
        // With clickReturn set, the first request to show the controls closes the viewer instead.
        if (clickReturn) {
            finish();
            return;
        }
        AnimationSet topAnimationSet = new AnimationSet(false);
        // Each fade and scale step here lasts 200 ms.
        Animation alphaAnimation = AnimationFactory.createAlpha(0, 1, 200);
        topAnimationSet.addAnimation(alphaAnimation);
        topBar.startAnimation(topAnimationSet);
        topBar.setVisibility(View.VISIBLE);

        AnimationSet shareAnimationSet = new AnimationSet(false);
        Animation scaleAnimation = AnimationFactory.createScale(3, 0, 200);
        shareAnimationSet.addAnimation(scaleAnimation);
        shareAnimationSet.addAnimation(AnimationFactory.createAlpha(0, 1, 200));
        shareButton.startAnimation(shareAnimationSet);
        shareButton.setVisibility(View.VISIBLE);

        // The edit button is offered only when the presenter reports the current photo as remote.
        if (controller.isCurrentRemote()) {
            AnimationSet editAnimationSet = new AnimationSet(false);
            scaleAnimation = AnimationFactory.createScale(3, 0, 200);
            editAnimationSet.addAnimation(scaleAnimation);
            editAnimationSet.addAnimation(AnimationFactory.createAlpha(0, 1, 200));
            editButton.startAnimation(editAnimationSet);
            editButton.setVisibility(View.VISIBLE);
        }

        if (controller.checkCurrentUrl()) {
            AnimationSet selectAnimationSet = new AnimationSet(false);
            Animation scaleAnimation2 = AnimationFactory.createScale(3, 0, 200);
            selectAnimationSet.addAnimation(scaleAnimation2);
            selectAnimationSet.addAnimation(AnimationFactory.createAlpha(0, 1, 200));
            selectButton.startAnimation(selectAnimationSet);
            // The select animation runs in both cases, but the button becomes visible only for
            // local photos.
            if (local) {
                selectButton.setVisibility(View.VISIBLE);
            } else {
                selectButton.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void hideUi() {
        // In hideUi the top bar and the share, edit and select buttons are set to GONE after their
        // fade and scale animations start.
        AnimationSet shareAnimationSet = new AnimationSet(false);
        Animation scaleAnimation = AnimationFactory.createScale(0, 3, 200);
        shareAnimationSet.addAnimation(scaleAnimation);
        Animation alphaAnimation = AnimationFactory.createAlpha(1, 0, 200);
        shareAnimationSet.addAnimation(alphaAnimation);
        shareButton.startAnimation(shareAnimationSet);
        shareButton.setVisibility(View.GONE);

        // These checks use the same presenter conditions as showUi, so only buttons that could
        // have been shown get a hide animation.
        if (controller.isCurrentRemote()) {
            AnimationSet editAnimationSet = new AnimationSet(false);
            scaleAnimation = AnimationFactory.createScale(0, 3, 200);
            editAnimationSet.addAnimation(scaleAnimation);
            alphaAnimation = AnimationFactory.createAlpha(1, 0, 200);
            editAnimationSet.addAnimation(alphaAnimation);
            editButton.startAnimation(editAnimationSet);
            editButton.setVisibility(View.GONE);
        }

        if (controller.checkCurrentUrl()) {
            AnimationSet selectAnimationSet = new AnimationSet(false);
            Animation scaleAnimation2 = AnimationFactory.createScale(0, 3, 200);
            selectAnimationSet.addAnimation(scaleAnimation2);
            Animation alphaAnimation2 = AnimationFactory.createAlpha(1, 0, 200);
            selectAnimationSet.addAnimation(alphaAnimation2);
            selectButton.startAnimation(selectAnimationSet);
            selectButton.setVisibility(View.GONE);
        }

        AnimationSet topAnimationSet = new AnimationSet(false);
        Animation animation = AnimationFactory.createAlpha(1, 0, 200);
        topAnimationSet.addAnimation(animation);
        topBar.startAnimation(topAnimationSet);
        topBar.setVisibility(View.GONE);

    }

    @Override
    public void onLoadFailed() {
        // After a load failure only the top bar, with its back button, stays visible.
        topBar.setVisibility(View.VISIBLE);
        shareButton.setVisibility(View.GONE);
        editButton.setVisibility(View.GONE);
        selectButton.setVisibility(View.GONE);
    }

    public static PhotoPreviewPresenter getController(PhotoViewActivity instance) {
        return instance.controller;
    }

}
