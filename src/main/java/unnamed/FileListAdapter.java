/*
 * Backs the upload file list view with a list of FileInfo entries and a set of selected positions.
 * setItems swaps the list and refreshes the view. FileItemClickListener toggles selection through
 * isSelected and setSelected, and both it and UploadClickListener read the result through
 * getSelectedPaths. getView binds the name, formatted size and an icon for each row, caching APK
 * icons in the fragment's item map. It shows a checkbox for type-0 entries and an arrow for every
 * other type.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.qihoo.wifi.main.WifiApp;
import com.qihoo.wifi.model.FileInfo;
import com.qihoo.wifi.upload.fragment.UploadFileFragment;

import java.util.ArrayList;

public class FileListAdapter extends BaseAdapter {
	/**
	 * Holds FileInfo objects. setItems replaces this list with the caller's list rather than
	 * copying it.
	 */
	private ArrayList items = new ArrayList();
	private LayoutInflater inflater;
	final UploadFileFragment fragment;
	/**
	 * Maps row position to selected, and positions absent from the array read as false. Nothing
	 * here resets it when the rows change, so callers clear it themselves.
	 */
	SparseBooleanArray selected;

	public FileListAdapter(UploadFileFragment fragment, Context context) {
        super();
		this.fragment = fragment;
		this.inflater = LayoutInflater.from(context);
		this.selected = new SparseBooleanArray();
	}

	public void setItems(ArrayList items) {
		this.items = items;
		this.notifyDataSetChanged();
	}

	public boolean isSelected(int pos) {
		return this.selected.get(pos);
	}

	public void setSelected(int pos, boolean value) {
		this.selected.put(pos, value);
	}

	/**
	 * Returns paths in list order by checking positions 0 to size-1, so a selected position beyond
	 * the current list is ignored. For example, with positions 0 and 2 marked, it returns the
	 * paths of items 0 and 2.
	 */
	public ArrayList getSelectedPaths() { // 获取被选择的文件路径
		ArrayList ret = new ArrayList();
		int i;
		for (i = 0; i < this.items.size(); ++i) {
			if (this.selected.get(i)) {
				ret.add(((FileInfo) this.items.get(i)).path);
			}
		}

		return ret;
	}

	public void clearSelection() { //清除选择
		this.selected.clear();
	}

	public int getCount() {
		for (int i = 0; i < this.items.size() && ((FileInfo) this.items.get(i)).type != 0; i++) {
		}
		return this.items.size();
	}

	public Object getItem(int position) {
		return this.getFileInfo(position);
	}

	public FileInfo getFileInfo(int position) {
		return (FileInfo) this.items.get(position);
	}

	public long getItemId(int position) {
		return (long) position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FileViewHolder holder;
		// Each row view is inflated once and its child views are kept in a FileViewHolder tag, so
		// a recycled row skips the findViewById lookups.
		if (convertView == null) {
			holder = new FileViewHolder(this);
			convertView = this.inflater.inflate(0x7f030099, null);
			holder.icon = (ImageView) convertView
					.findViewById(0x7f0800d6);
			holder.nameView = (TextView) convertView
					.findViewById(0x7f080184);
			holder.sizeView = (TextView) convertView
					.findViewById(0x7f08018c);
			holder.folderArrow = (ImageView) convertView
					.findViewById(0x7f08018b);
			holder.checkBox = (ImageView) convertView
					.findViewById(R.id.checkbox);
			convertView.setTag(holder);
		} 
		else {
			holder = (FileViewHolder) convertView.getTag();
		}

        /* 设置UI */

		FileInfo info = (FileInfo) this.items.get(position);
		holder.nameView.setText(info.name); // 文件名
		holder.sizeView.setText(StringUtils.formatSize(info.size));// 文件大小
		// The icon resource chosen by FileTypes decides the branch. One value leads to an APK icon
		// load, another to an image load by file URI through ImageLoaderHelper, and every other
		// value is set directly as a resource.
		int iconRes = FileTypes.getFileIcon(info);
		if (iconRes == 0x7f02014f) {
			holder.icon.setImageDrawable(PackageIconUtil.loadApkIcon(
					WifiApp.getContext(), info.path));
			String path = info.path;
			// Loaded APK icons are kept in the fragment's map keyed by path. When the row is shown
			// again, the stored Drawable is reused instead of being loaded again.
			if (UploadFileFragment.getItemMap(fragment).containsKey(path)) {
				final Drawable cachedBitmap =(Drawable)UploadFileFragment.getItemMap(fragment). get(path);
				holder.icon.setImageDrawable(cachedBitmap);
			} 
			else {
				final Drawable apkIcon = PackageIconUtil.
						loadApkIcon(WifiApp.getContext(), path);
				UploadFileFragment.getItemMap(fragment).put(path, apkIcon);
				holder.icon.setImageDrawable(apkIcon);
			}
		} 
		else if (iconRes == 0x7f020155) {
			ImageLoaderHelper.getInstance().display(holder.icon, ("file://" + info.path));
		} 
		else {
			holder.icon.setImageResource(iconRes);
		}

		// Views are recycled, so each branch sets all three visibilities and the checkbox image
		// explicitly. Leaving one out would carry state over from whatever row the view showed
		// before.
		if (info.type == 0) {// 如果是文件
			holder.folderArrow.setVisibility(View.GONE);
			holder.checkBox.setVisibility(View.VISIBLE);
			holder.sizeView.setVisibility(View.VISIBLE);// 显示大小
			if (this.selected.get(position)) {// 说明已经被选择了
				holder.checkBox.setImageResource(0x7f0201a3);// 显示已经选中的图标
			}
			else {
				holder.checkBox.setImageResource(0x7f0201a0);// 显示未选中的图标
			}
		}
		else {
			holder.folderArrow.setVisibility(View.VISIBLE);  // 显示箭头
			holder.checkBox.setVisibility(View.GONE);
			holder.sizeView.setVisibility(View.GONE);
		}

		return convertView;
    }
}
