/*
 * Feeds a list widget with one row per FileInfo and reuses rows through a CategoryViewHolder kept
 * in each view's tag. setFiles swaps the backing list and triggers a redraw. getView then picks
 * the row content from info.type, and it cycles the count view's background through a fixed table
 * by position.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.qihoo.wifi.model.FileInfo;

import java.util.ArrayList;

public class CategoryAdapter extends BaseAdapter {
	private static final String TAG = CategoryAdapter.class.getName();
	/**
	 * Backgrounds for the count view, picked by position modulo the table length so that rows
	 * cycle through them; for example, position 7 uses index 7 % 5 = 2.
	 */
	private static final int[] BACKGROUND_RES = {
			2130837570,
			2130837581,
			2130837578,
			2130837587,
			2130837580,
	};
	ArrayList files;
	ArrayList pending;
	LayoutInflater inflater;
	Context context;

	public CategoryAdapter(Context context) {
		this.files = new ArrayList();
		this.pending = new ArrayList();
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}

	/**
	 * Keeps the caller's list by reference instead of copying it, so later edits to that list show
	 * up after the next notify. A null list gives a count of zero.
	 */
	public void setFiles(ArrayList files) {
		this.files = files;
		this.notifyDataSetChanged();
	}

	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}

	public int getCount() {
		return null == this.files ? 0 : this.files.size();
	}

	public Object getItem(int position) {
		return this.files.get(position);
	}

	public long getItemId(int position) {
		return (long) position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		FileInfo info = (FileInfo) this.files.get(position);
		CategoryViewHolder holder;
		// A new row is inflated and its child views cached in a holder only when no recycled view
		// is offered; otherwise the holder is read back from the tag.
		if (null == convertView) {
			convertView = this.inflater.inflate(2130903156, (ViewGroup) null);
			holder = new CategoryViewHolder(this);
			holder.countView = (TextView) convertView.findViewById(R.id.file_count);
			holder.titleView = (TextView) convertView.findViewById(R.id.category_title);
			holder.iconView = (ImageView) convertView.findViewById(R.id.category_icon);
			convertView.setTag(holder);
		} else {
			holder = (CategoryViewHolder) convertView.getTag();
		}
		// Background, visibility, compound drawables and icon are reset first because a recycled
		// row may still carry the layout of a type -1 row, and the cases below only set what they
		// change.
		int index = position % BACKGROUND_RES.length;
		holder.countView.setBackgroundResource(BACKGROUND_RES[index]);
		holder.countView.setVisibility(View.VISIBLE);
		holder.countView.setCompoundDrawables(null, null, null, null);
		holder.iconView.setVisibility(View.GONE);
		// Type -1 hides the count and shows the fixed icon. Type 1 shows the name and size. Types
		// 2 and 3 put the label in the title and the name in the count view. Any other type keeps
		// whatever text the recycled row already had.
		switch (info.type) {
			case -1:
				holder.titleView.setText(info.name);
				holder.countView.setText("");
				holder.countView.setVisibility(View.GONE);
				holder.iconView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
				holder.iconView.setImageResource(2130837915);
				holder.iconView.setVisibility(View.VISIBLE);
				holder.countView.setCompoundDrawables(this.context.getResources().getDrawable(2130837870), null, null, null);
				break;
			case 1:
				holder.titleView.setText(info.name);
				holder.countView.setText(String.valueOf(info.size));
				break;
			case 2:
				holder.titleView.setText(info.label);
				holder.countView.setText(info.name);
				break;
			case 3:
				holder.titleView.setText(info.label);
				holder.countView.setText(info.name);
		}

		return convertView;
	}
}
