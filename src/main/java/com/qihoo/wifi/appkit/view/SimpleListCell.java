/*
 * Builds a list row in code from the List_Cell attributes: an icon at the left, a vertical column
 * to its right with the title and an optional meta line, an arrow at the right, a number just left
 * of the arrow, and a full-width line along the bottom. Sizes read with getDimension are pixels
 * and are applied with COMPLEX_UNIT_PX, so bare defaults such as 12 are pixels, not sp; fixed
 * margins go through dpToPx. After construction, the title, meta text and arrow visibility can be
 * changed.
 */
package com.qihoo.wifi.appkit.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import unnamed.StyleableIds2;

public class SimpleListCell extends RelativeLayout {

	/**
	 * dpToPx depends on this, so it must be set before the first dpToPx call below.
	 */
	private float density;
	private TextView titleView;
	private TextView metaView;
	private TextView numberView;
	private ImageView iconView;
	private ImageView arrowView;
	private FrameLayout lineView;

	public SimpleListCell(Context context, AttributeSet attrs) {
		super(context, attrs);

		TypedArray a = context.obtainStyledAttributes(attrs,
				StyleableIds2.List_Cell);

		String title = a.getString(StyleableIds2.List_Cell_text);
		int titleColor = a
				.getColor(StyleableIds2.List_Cell_textColor, 0xff000000);
		float titleSize = a.getDimension(StyleableIds2.List_Cell_textSize, 12);
		// The default is 10 dp in pixels, and density is read directly because the field is not
		// set yet.
		int titlePadding = (int) a.getDimension(
				StyleableIds2.List_Cell_textPadding,
				10 * getResources().getDisplayMetrics().density);
		int metaColor = a
				.getColor(StyleableIds2.List_Cell_metaColor, 0xff000000);
		float metaSize = a.getDimension(StyleableIds2.List_Cell_metaSize, 12f);
		String meta = a.getString(StyleableIds2.List_Cell_meta);
		Drawable iconDrawable = a.getDrawable(StyleableIds2.List_Cell_icon);
		Drawable arrowDrawable = a.getDrawable(StyleableIds2.List_Cell_arrow);
		int number = a.getInt(StyleableIds2.List_Cell_number, -1);
		int numberColor = a.getColor(StyleableIds2.List_Cell_numberColor,
				0xff000000);
		float numberSize = a
				.getDimension(StyleableIds2.List_Cell_numberSize, 12);
		// This value becomes the height of the bottom line, with a default of 2 px.
		int lineHeight = (int) a.getDimension(
				StyleableIds2.List_Cell_lineWidth, 2);
		int lineColor = a.getColor(StyleableIds2.List_Cell_lineColor, 0xffffffff);

		a.recycle();

		density = getResources().getDisplayMetrics().density;

		// init icon view
		iconView = new ImageView(context);
		// Fixed ids let the RIGHT_OF and LEFT_OF rules below refer to the icon and arrow views.
		iconView.setId(589825);
		if (iconDrawable != null) {
			iconView.setImageDrawable(iconDrawable);
		}
		RelativeLayout.LayoutParams iconViewLayoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		iconViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		iconViewLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
		iconViewLayoutParams.leftMargin = dpToPx(10);
		addView(iconView, iconViewLayoutParams);

		LinearLayout labelView = new LinearLayout(context);
		RelativeLayout.LayoutParams labelViewLayoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		labelViewLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
		labelViewLayoutParams.addRule(RelativeLayout.RIGHT_OF, iconView.getId());
		// titlePadding is already in pixels from getDimension.
		labelViewLayoutParams.leftMargin = titlePadding;
		labelView.setOrientation(LinearLayout.VERTICAL);
		addView(labelView, labelViewLayoutParams);

		titleView = new TextView(context);
		titleView.setText(title);
		titleView.setTextColor(titleColor);
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);
		LinearLayout.LayoutParams titleViewLayoutParams = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		labelView.addView(titleView, titleViewLayoutParams);

		arrowView = new ImageView(context);
		arrowView.setId(589826);
		if (arrowDrawable != null)
			arrowView.setImageDrawable(arrowDrawable);
		RelativeLayout.LayoutParams arrowViewLayoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		arrowViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		arrowViewLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
		arrowViewLayoutParams.rightMargin = dpToPx(10);
		addView(arrowView, arrowViewLayoutParams);

		// Without meta text, metaView stays null, which setMeta and getMeta check for.
		if (!TextUtils.isEmpty(meta)) {
			metaView = new TextView(context);
			metaView.setText(meta);
			metaView.setTextColor(metaColor);
			metaView.setTextSize(TypedValue.COMPLEX_UNIT_PX, metaSize);
			metaView.setSingleLine();
			// Long meta text is kept on one line and cut in the middle.
			metaView.setEllipsize(TextUtils.TruncateAt.valueOf("MIDDLE"));
			RelativeLayout.LayoutParams metaViewLayoutParams = new RelativeLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			metaViewLayoutParams.addRule(RelativeLayout.LEFT_OF,
					arrowView.getId());
			metaViewLayoutParams.topMargin = dpToPx(2);
			labelView.addView(metaView, metaViewLayoutParams);
		}

		// number view
		numberView = new TextView(context);
		// The default of -1, and also 0, leave numberView empty, but it is still added to the
		// layout.
		if (number > 0) {
			numberView.setText(String.valueOf(number));
			numberView.setTextSize(TypedValue.COMPLEX_UNIT_PX, numberSize);
			numberView.setTextColor(numberColor);
		}
		RelativeLayout.LayoutParams numberLayoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		numberLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
		numberLayoutParams.addRule(RelativeLayout.LEFT_OF, arrowView.getId());
		addView(numberView, numberLayoutParams);

		// bottom line
		lineView = new FrameLayout(context);
		lineView.setBackgroundColor(lineColor);
		RelativeLayout.LayoutParams lineLayoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, lineHeight);
		lineLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		addView(lineView, lineLayoutParams);
	}

	private int dpToPx(int dp) {
		// Rounds to the nearest pixel: 10 dp at density 2.75 is 27.5, plus 0.5 gives 28 px.
		return (int) (dp * density + 0.5f);
	}

	public void setTitle(String title) {
		titleView.setText(title);
	}

	public String getTitle() {
		// Returns an empty string instead of null when the view has no text.
		String title = "";
		if (titleView.getText() != null) {
			title = titleView.getText().toString();
		}
		return title;
	}

	public void setMeta(String meta) {
		if (metaView != null) {
			metaView.setText(meta);
		}
	}

	public String getMeta() {
		String meta = "";
		if (metaView != null) {
			if (metaView.getText() != null) {
				meta = metaView.getText().toString();
			}
		}
		return meta;
	}
	
	/**
	 * Takes View visibility constants such as View.GONE.
	 */
	public void setArrowVisiblity(int visibility){
		arrowView.setVisibility(visibility);
	}
	
}
