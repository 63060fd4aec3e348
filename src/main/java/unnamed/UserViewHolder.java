/*
 * Holds the views of an inflated device-layout row, view type 2. The remove listener is attached
 * once per holder, and bindDeviceRow retags the button with each bound record. A recycled holder
 * therefore acts on the record it currently shows.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.qihoo.wifi.appkit.view.Circle;

class UserViewHolder extends ViewHolder2 {
    final DeviceListAdapter adapter;
    Circle circle;
    ImageView icon;
    TextView title;
    TextView subtitle;
    ImageView actionButton;

    UserViewHolder(DeviceListAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.circle = (Circle) view.findViewById(R.id.cv_circle);
        this.icon = (ImageView) view.findViewById(R.id.iv_icon);
        this.title = (TextView) view.findViewById(R.id.tv_title);
        this.subtitle = (TextView) view.findViewById(R.id.tv_subtitle);
        this.actionButton = (ImageView) view.findViewById(R.id.menu_action);
        this.actionButton.setOnClickListener(new RemoveClickListener(this, adapter));
    }
}
