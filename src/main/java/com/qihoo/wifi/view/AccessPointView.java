/*
 * Access-point item showing an icon and a title. onFinishInflate finds both children, so setTitle
 * and setSelected work only on a view inflated from a layout that contains them.
 */
package com.qihoo.wifi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.qihoo.wifi.R;

public class AccessPointView extends FrameLayout {

    private TextView titleView;

    private ImageView icon;

    public AccessPointView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTitle(CharSequence cs) {
        titleView.setText(cs);
    }

    /**
     * Overrides View.setSelected without calling super: only the icon and the title change state,
     * not this view.
     */
    public void setSelected(boolean selected) {
        icon.setSelected(selected);
        titleView.setSelected(selected);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        icon = (ImageView) findViewById(R.id.icon);
        titleView = (TextView) findViewById(R.id.title);
    }
}
