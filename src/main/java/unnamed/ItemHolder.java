/*
 * Caches one DeviceListAdapter row's views, looked up by id once at construction, and wires the
 * speed icon to ItemClickListener.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.qihoo.wifi.appkit.view.Circle;

class ItemHolder extends ViewHolder2 {
  TextView subtitle;
  TextView title;
  ImageView icon;
  Circle circle;
  ImageView actionButton;
  final DeviceListAdapter adapter;

  ItemHolder(final DeviceListAdapter adapter, View itemView) {
    super(itemView);
    this.adapter = adapter;
    circle = (Circle) itemView.findViewById(R.id.circle);
    icon = (ImageView) itemView.findViewById(R.id.icon);
    title = (TextView) itemView.findViewById(R.id.title);
    subtitle = (TextView) itemView.findViewById(R.id.subtitle);
    actionButton = (ImageView) itemView.findViewById(R.id.icon_speed);
    // The listener casts the clicked view's tag, so binding code must tag actionButton with a
    // TransferRecord before it can be clicked.
    actionButton.setOnClickListener(new ItemClickListener(this, adapter));
  }
}
