/*
 * Pull-to-refresh header for a RefreshListView. The container's height, set by setHeaderHeight, is
 * how far the header shows. setState switches between normal (0), ready (1) and loading (2): the
 * arrow rotates between normal and ready, and loading swaps the arrow for a progress bar. The
 * current state is kept, so each call reacts only to a change.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qihoo.wifi.appkit.view.RefreshListView;

/**
 * 刷新控制器自定义Header视图
 */
public class RefreshHeaderView extends LinearLayout {

	final RefreshListView listView;

	/** 容器 */
	private ViewGroup headerContainer;
	/** 向上向下的箭头 */
	private ImageView arrowView;
	/** 进度条 */
	private View progressBar;
	/** 提示信息 */
	private TextView hintView;

	/** 向上的动画 */
	private Animation rotateUpAnimation;
	/** 向下的动画 */
	private Animation rotateDownAnimation;

	/** 动画持续时间 */
	private final int rotateDuration;

	/** 当前状态 */
	private int state = 0;

	public RefreshHeaderView(RefreshListView listView, Context context) {
		super(context);
		this.listView = listView;
		// The arrow rotations last 180 ms.
		rotateDuration = 180;
		initView(context);
	}

	/**
	 * 初始化View
	 */
	private void initView(Context context) {

		// 设置布局参数
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, 0);

		// The container starts at height 0, so the header stays hidden until setHeaderHeight grows
		// it.
		headerContainer                = (ViewGroup) LayoutInflater.from(context).inflate(LayoutIds3.listview_header, null);
		addView(headerContainer, params);

		// Bottom gravity keeps the container at the bottom of this layout.
		setGravity(Gravity.BOTTOM);

		arrowView   = (ImageView)findViewById(ViewIds3.listview_header_arrow);
		hintView    = (TextView)findViewById(ViewIds3.listview_header_hint_textview);
		progressBar = findViewById(ViewIds3.listview_header_progressbar);

		// Rotation turns about the arrow's centre, and fillAfter keeps the final angle, so the
		// arrow stays flipped after the animation ends.
		rotateUpAnimation = new RotateAnimation(0.0f, -180.0f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		rotateUpAnimation.setDuration(rotateDuration);
		rotateUpAnimation.setFillAfter(true);
		rotateDownAnimation = new RotateAnimation(-180.0f, 0.0f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		rotateDownAnimation.setDuration(rotateDuration);
		rotateDownAnimation.setFillAfter(true);
	}

	/**
	 * 设置状态
	 */
	public void setState(int state) {
		// Repeating the current state does nothing, so no animation restarts.
		if (state == this.state) {
			return;
		}

		if (state == 2) {
			arrowView.clearAnimation();
			arrowView.setVisibility(View.GONE);
			progressBar.setVisibility(View.VISIBLE);
		} else {
			arrowView.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.GONE);
		}

		switch (state) {
		case 0:
			// Ready back to normal rotates the arrow down again; loading back to normal only
			// clears any leftover transform.
			if (this.state == 1) {
				arrowView.startAnimation(rotateDownAnimation);
			}
			if (this.state == 2) {
				arrowView.clearAnimation();
			}
			hintView.setText(StringIds3.listview_header_hint_normal);
			break;
		case 1:
			// Entering ready flips the arrow upward and shows the ready hint.
			if (this.state != 1) {
				arrowView.clearAnimation();
				arrowView.startAnimation(rotateUpAnimation);
				hintView.setText(StringIds3.listview_header_hint_ready);
			}
			break;
		case 2:
			hintView.setText(StringIds3.listview_header_hint_loading);
			break;
		default:
			break;
		}

		this.state = state;
	}

	/**
	 * 设置头部高度
	 */
	public void setHeaderHeight(int height) {

		// Negative heights are clamped to 0.
		if (height < 0) {
			height = 0;
		}

		// 获取布局参数
		ViewGroup.LayoutParams params = headerContainer.getLayoutParams();
		params.height = height;
		headerContainer.setLayoutParams(params);
	}

	/**
	 * 获取头部的可见高度
	 */
	public int getVisibleHeight() {
		// getHeight returns the last laid-out height, which can trail setHeaderHeight until the
		// next layout pass.
		return headerContainer.getHeight();
	}
}
