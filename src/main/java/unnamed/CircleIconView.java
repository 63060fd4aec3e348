/*
 * Builds a fixed-width tappable icon: a centered ImageView sits in an inner square frame, and that
 * frame is centered in this outer frame. The inner frame's background is an oval drawable that is
 * registered for a single drawable state. setIcon and setDescription forward to the ImageView
 * created in the constructor, so they only work once construction has finished. onMeasure forces
 * the width to an exact size and leaves the height spec as given.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class CircleIconView extends FrameLayout {
	ImageView icon;

	public CircleIconView(Context context) {
		super(context);
		this.initViews();
	}

	public void setDescription(CharSequence contentDescription) {
		this.icon.setContentDescription(contentDescription);
	}

	public void setIcon(Drawable icon) {
		this.icon.setImageDrawable(icon);
	}

	private void initViews() {
		FrameLayout layout = new FrameLayout(this.getContext());
		@SuppressWarnings("deprecation")
		int mainWidth = CommonUtils.dp2px(getContext(), 40.0f);
		// The inner frame is square and sized from 40 dp; for example, at density 2.0 dp2px gives
		// (int)(80.5) = 80 px on each side.
		LayoutParams layoutParams = new LayoutParams(mainWidth, mainWidth);
		layoutParams.gravity = Gravity.CENTER;

		this.icon = new ImageView(this.getContext());
		LayoutParams imgParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		imgParams.gravity = Gravity.CENTER;
		layout.addView((View) this.icon, imgParams);

		@SuppressWarnings("deprecation")
		OvalShape ovalShape = new OvalShape();
		ShapeDrawable shapeDrawable = new ShapeDrawable(ovalShape);
		shapeDrawable.getPaint().setColor(855638016);
		// The state list holds only the oval, so in any other state the inner frame draws no
		// background.
		StateListDrawable stateListDrawable = new StateListDrawable();
		stateListDrawable.addState(new int[] { 16842919 }, (Drawable) shapeDrawable);
		layout.setBackgroundDrawable((Drawable) stateListDrawable);

		this.addView((View) layout, (ViewGroup.LayoutParams) layoutParams);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The incoming width spec is always replaced by exactly 48 dp. At density 2.0 that is 96
		// px, which leaves 8 px on each side of the 80 px inner frame.
		@SuppressWarnings("deprecation")
		int width = CommonUtils.dp2px(getContext(), 48.0f);
		widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
