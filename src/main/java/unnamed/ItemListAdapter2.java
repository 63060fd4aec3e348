/*
 * Grid adapter for MediaItem rows. Each row shows a name, a thumbnail drawn by an ImageLoader, a
 * size-and-date line and a checkbox icon. checkedIds is the source of truth for selection. Each
 * bind writes the item's checked state from that map and then picks the icon. The shared default
 * thumbnail is decoded once and handed to the loader as the placeholder.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class ItemListAdapter2 extends BaseAdapter {
	
	private LayoutInflater inflater;

	private List items;
	
	private ImageLoader itemListener;
	
	/**
	 * Keys are the item ids as strings. A key stored as a Long would never match the lookup in
	 * getView.
	 */
	private Map checkedIds;
	
	private Bitmap defaultThumbnail;
	
	private Context context;

	public ItemListAdapter2(Context context, ImageLoader itemListener, Map checkedIds) {
		this.inflater = LayoutInflater.from(context);
		this.items = new ArrayList();
		this.itemListener = itemListener;
		this.checkedIds = checkedIds;
		// Can be null if decoding fails, because decodeResourceId returns null then.
		this.defaultThumbnail = ImageUtils.decodeResourceId(context.getResources(),
				R.drawable.duomeiti_thum_default_bg, null);
		this.context = context;
	}

	public void setItemListener(ImageLoader itemListener) {
		this.itemListener = itemListener;
	}

	/**
	 * Keeps the caller's list reference and redraws all rows.
	 */
	public void setItems(List items) {
		this.items = items;
		notifyDataSetChanged();
	}
	
	/**
	 * Afterwards the field still points to the recycled bitmap. Call this only once no more rows
	 * will be bound.
	 */
	public void recycleThumbnail() {
		ImageUtils.recycleBitmap(defaultThumbnail);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0L;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MediaItem item = (MediaItem) items.get(position);

		final ItemViewHolder2 holder;
		// Reuses recycled row views. The holder in the tag avoids repeated findViewById calls.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.media_grid_item, null);

			holder = new ItemViewHolder2();
			holder.thumbnail = (ImageView) convertView.findViewById(R.id.iv_cover);
			holder.selectIcon = (ImageView) convertView.findViewById(R.id.iv_select);
			holder.nameText = (TextView) convertView.findViewById(R.id.tv_grid_name);
			holder.dateText = (TextView) convertView.findViewById(R.id.tv_grid_info);
			convertView.setTag(holder);
		} else {
			holder = (ItemViewHolder2) convertView.getTag();
		}

		String name = item.getName();
		holder.nameText.setText(name);
		
		if (itemListener != null) {
			itemListener.display(item, holder.thumbnail, defaultThumbnail);
		}
		
		try {
			String showDate = DateFormatUtil.formatDate(new Date(item.getDateModified()));
			// Shows, for example, "1.5K" then two spaces and the date text from DateFormatUtil.
			holder.dateText.setText(FileUtils2.formatFileSize(item.getSize()) + "  " + showDate);
		} catch (Exception e) {	e.printStackTrace(); }
		
		// The checked state is reset on every bind, so a recycled view never keeps a previous
		// item's selection.
		if (checkedIds != null && checkedIds.containsKey(String.valueOf(item.getId()))) {
			item.setChecked(true);
		} else {
			item.setChecked(false);
		}
		
		Resources resource = context.getResources();
		if (item.isChecked()) {
			holder.selectIcon.setImageResource(R.drawable.checkbox_checked);
		} else {
			holder.selectIcon.setImageResource(R.drawable.checkbox_none);
		}
		return convertView;
	}
}
