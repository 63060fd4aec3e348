/*
 * An item view for AccessPointLayout: it finds its icon and title after XML inflation and forwards
 * title and selection to them. setTitle and setSelected need onFinishInflate to have run first, so
 * the view must be inflated from a layout holding icon and text ids.
 */
package com.qihoo.wifi.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.qihoo.wifi.R;

public class AccessPointView extends FrameLayout {

	private ImageView icon;
	private TextView title;

	public AccessPointView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setTitle(CharSequence t) {
		title.setText(t);
	}

	@Override
	public void setSelected(boolean selected) {
		// super is not called, so only the icon and title change their selected state, not this
		// frame.
		icon.setSelected(selected);
		title.setSelected(selected);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		icon = (ImageView) findViewById(R.id.icon);
		title = (TextView) findViewById(R.id.text);
	}

}
