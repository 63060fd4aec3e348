/*
 * Binds FileInfo items into recycler item views inflated from one layout, with FileItemViewHolder
 * caching their child views. setItems copies the given values into the adapter's own list and
 * refreshes. onBindViewHolder tags each item view with its FileInfo, so a listener set through
 * setOnItemClickListener can read the file back from the clicked view.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.qihoo.wifi.model.FileInfo;

import java.util.ArrayList;

public class FileRecyclerAdapter extends ItemAdapterBase {
	/**
	 * Background table cycled by position modulo 3; for example, position 4 gets index 1.
	 */
	private static final int[] BACKGROUND_RES = {
			2130838089,
			2130838090,
			2130838091,
	};
	private ArrayList items;
	private Context context;
	View.OnClickListener itemClickListener;

	public FileRecyclerAdapter(Context context) {
		this.context = context;
		items = new ArrayList();
	}

	@Override
	public ViewHolder2 onCreateViewHolder(ViewGroup parent, int viewType) {
		Context context = parent.getContext();
		View itemView = LayoutInflater.from(context).inflate(2130903157, parent, false);
		return new FileItemViewHolder(this, itemView);
	}

	@Override
	public void onBindViewHolder(ViewHolder2 vh, int position) {
		FileInfo info = getFileAt(position);
		FileItemViewHolder holder = (FileItemViewHolder) vh;
		holder.itemView.setTag(info);
		// Defaults are restored before the type switch because a recycled holder may still show
		// the icon layout of a type -1 item.
		int index = position % BACKGROUND_RES.length;
		holder.nameView.setBackgroundResource(BACKGROUND_RES[index]);
		holder.nameView.setVisibility(View.VISIBLE);
		holder.nameView.setCompoundDrawables(null, null, null, null);
		holder.iconView.setVisibility(View.GONE);
		// Type -1 shows the name and the fixed icon only. Type 1 shows the name and the size.
		// Types 2 and 3 show the label and the name. Other types keep the recycled text.
		switch (info.type) {
			case -1:
				holder.sizeView.setText(info.name);
				holder.nameView.setText("");
				holder.nameView.setVisibility(View.GONE);
				holder.iconView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
				holder.iconView.setImageResource(2130837915);
				holder.iconView.setVisibility(View.VISIBLE);
				holder.nameView.setCompoundDrawables(this.context.getResources().getDrawable(2130837870), null, null, null);
				break;
			case 1:
				holder.sizeView.setText(info.name);
				holder.nameView.setText(String.valueOf(info.size));
				break;
			case 2:
				holder.sizeView.setText(info.label);
				holder.nameView.setText(info.name);
				break;
			case 3:
				holder.sizeView.setText(info.label);
				holder.nameView.setText(info.name);
		}
	}

	@Override
	public int getItemCount() {
		return this.items.size();
	}

	private FileInfo getFileAt(int index) {
		return (FileInfo)this.items.get(index);
	}

	/**
	 * Copies the elements, so later edits to the caller's list do not reach the adapter until
	 * setItems runs again.
	 */
	public void setItems(ArrayList values) {
		this.items.clear();
		this.items.addAll(values);
		notifyDataSetChanged();
	}

	public void setOnItemClickListener(View.OnClickListener listener) {
		this.itemClickListener = listener;
	}
}
