/*
 * Backs a selectable file list in which each row shows a file's icon, its name, its formatted size
 * and a checkbox whose state lives in a position-keyed SparseBooleanArray. CheckClickListener
 * toggles that state along with the selectedCount and selectedDirCount counters, and getView reads
 * them back to choose checkbox images and to enable or disable the bottom bar's buttons. setFiles
 * resets the selection and rebuilds the subset of document files. Checking is only possible after
 * setSelectionListener has supplied a bottom bar.
 */
package unnamed;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qihoo.wifi.lumo.Lumo;
import com.qihoo.wifi.model.FileInfo;

import java.util.ArrayList;

public class FileListAdapter2 extends BaseAdapter {
	ArrayList files;
	/**
	 * Holds only the files whose path FileUtils.isDocumentFile accepts; setFiles rebuilds it and
	 * removeMissing trims it.
	 */
	ArrayList selectableFiles;
	LayoutInflater inflater;
	Context context;
	boolean selectMode;
	/**
	 * Check state keyed by row position, so it only means anything against the current files list;
	 * setFiles clears it.
	 */
	SparseBooleanArray checkedStates;
	BottomBar selectionListener;
	/**
	 * Counts of checked rows and of checked type-1 rows. CheckClickListener keeps them in step and
	 * clearSelection zeroes them.
	 */
	int selectedCount;
	int selectedDirCount;

	public FileListAdapter2(Context context) {
		this.files = new ArrayList();
		this.selectableFiles = new ArrayList();
		this.selectMode = false;
		this.selectedCount = 0;
		this.selectedDirCount = 0;
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.checkedStates = new SparseBooleanArray();
	}

	/**
	 * Stores the list by reference, then rebuilds the selectable subset and clears the selection,
	 * because old positions no longer match the new rows; a visible bottom bar is also hidden.
	 */
	public void setFiles(ArrayList files) {
		this.files = files;
		this.filterSelectable();
		this.clearSelection();
		if (this.selectionListener != null && this.selectionListener.isVisible()) {
			this.selectionListener.hide();
		}

	}

	public void clearSelection() {
		this.checkedStates.clear();
		this.selectedCount = 0;
		this.selectedDirCount = 0;
		this.notifyDataSetChanged();
	}

	private void filterSelectable() {
		this.selectableFiles.clear();

		for (FileInfo file : (ArrayList<FileInfo>) this.files) {
			if (FileUtils.isDocumentFile(file.path)) {
				this.selectableFiles.add(file);
			}
		}

	}

	public void setSelectMode(boolean bSelectMode) {
		this.selectMode = bSelectMode;
	}

	public ArrayList getFiles() {
		return this.files;
	}

	public ArrayList getSelectableFiles() {
		return this.selectableFiles;
	}

	// Drops document files whose path is not contained in the given list.
	public void removeMissing(ArrayList missingFiles) {
		int i;
		boolean bFound;

		// After each removal the index steps back so that the element which shifted into slot i is
		// checked next; for example, removing index 2 of 5 makes the old index 3 the new index 2.
		for (i = 0; i < this.files.size(); i++) {
			if (FileUtils.isDocumentFile(((FileInfo) this.files.get(i)).path)) {
				bFound = false;
				for (int j = 0; j < missingFiles.size(); j++) {
					if (((String) missingFiles.get(j)).equals(((FileInfo) this.files.get(i)).path)) {
						bFound = true;
						break;
					}
				}

				if (!bFound) {
					this.files.remove(i);
					i--;
				}
			}
		}

		// Applies the same path check to the selectable subset without the document filter, since
		// filterSelectable only adds document files.
		for (i = 0; i < this.selectableFiles.size(); i++) {
			bFound = false;
			for (int j = 0; j < missingFiles.size(); j++) {
				if (((String) missingFiles.get(j)).equals(((FileInfo) this.selectableFiles.get(i)).path)) {
					bFound = true;
					break;
				}
			}

			if (!bFound) {
				this.selectableFiles.remove(i);
				i--;
			}
		}

		this.notifyDataSetChanged();
	}

	@Override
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

	/**
	 * SparseBooleanArray.get returns false for positions that were never set, so unseen rows count
	 * as unchecked.
	 */
	public boolean isChecked(int position) {
		return this.checkedStates.get(position);
	}

	public void setChecked(int position, boolean state) {
		this.checkedStates.put(position, state);
	}

	public void setSelectionListener(BottomBar bb) {
		this.selectionListener = bb;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		final FileInfo info = (FileInfo) this.files.get(position);
		FileViewHolder2 holder;
		if (null == convertView) {
			convertView = this.inflater.inflate(2130903166, (ViewGroup) null);
			holder = new FileViewHolder2(this);
			holder.icon = (ImageView) convertView.findViewById(2131230934);
			holder.nameView = (TextView) convertView.findViewById(2131231108);
			holder.detailView = (TextView) convertView.findViewById(R.id.file_detail);
			holder.checkBox = (ImageView) convertView.findViewById(R.id.file_checkbox);
			holder.checkLayout = (RelativeLayout) convertView.findViewById(R.id.layout_checkbox);
			convertView.setTag(holder);
		} else {
			holder = (FileViewHolder2) convertView.getTag();
		}
		holder.icon.setImageResource(FileUtils.getFileType(info));
		// For document files the type icon acts as a placeholder, which ImageLoaderHelper may
		// replace with an image loaded from the Lumo API base plus the file's uri; with no Lumo
		// instance the type icon stays.
		if (FileUtils.isDocumentFile(info.path)) {
			Lumo lumo = WatchServiceMgr.getInstance().getLumo();
			if (lumo != null) {
				String url = lumo.api() + info.uri;
				ImageLoaderHelper.getInstance().display(holder.icon, url);
			}
		}
		RelativeLayout.LayoutParams rl = (RelativeLayout.LayoutParams) holder.nameView.getLayoutParams();
		// Type 0 shows the detail view and the checkbox. Type 1 hides the detail and shows the
		// checkbox only when a bottom bar exists. Types 2 and 3 keep their space but hide both.
		// Any other type shows the checkbox.
		switch (info.type) {
			case 0:
				holder.detailView.setTextSize(12.0F);
				holder.detailView.setTextColor(-4276280);
				holder.detailView.setVisibility(View.VISIBLE);
				holder.checkLayout.setVisibility(View.VISIBLE);
				break;
			case 1:
				holder.detailView.setTextSize(15.0F);
				holder.detailView.setTextColor(-7829095);
				holder.detailView.setVisibility(View.GONE);
				if (this.selectionListener != null) {
					holder.checkLayout.setVisibility(View.VISIBLE);
				} else {
					holder.checkLayout.setVisibility(View.GONE);
				}
				break;
			case 2:
			case 3:
				holder.detailView.setTextSize(12.0F);
				holder.detailView.setTextColor(-4276280);
				holder.detailView.setVisibility(View.INVISIBLE);
				holder.checkLayout.setVisibility(View.INVISIBLE);
				break;
			default:
				holder.checkLayout.setVisibility(View.VISIBLE);
		}
		// Rule 0 is RelativeLayout.LEFT_OF, which keeps the name to the left of the detail view.
		rl.addRule(0, holder.detailView.getId());
		holder.nameView.setText(info.name);
		holder.detailView.setText(FileUtils.formatSizeText(info.type, info.size));
		// A checked row gets one image; an unchecked row gets another while any selection exists
		// and a third otherwise. Each unchecked row bound during a selection enables the primary
		// button only when exactly one row is selected.
		if (this.isChecked(position)) {
			holder.checkBox.setImageResource(2130837923);
		} else if (this.selectedCount >  0) {
			holder.checkBox.setImageResource(2130837920);
			if (this.selectedCount == 1) {
				this.selectionListener.setPrimaryEnabled(true);
			} else {
				this.selectionListener.setPrimaryEnabled(false);
			}
		} else {
			holder.checkBox.setImageResource(2130837890);
		}
		// Without a bottom bar the checkbox image is replaced whatever the state. With a bar, any
		// checked type-1 row disables the secondary and tertiary buttons.
		if (this.selectionListener == null) {
			holder.checkBox.setImageResource(2130837886);
		} else if (this.selectedDirCount > 0) {
			this.selectionListener.setTertiaryEnabled(false);
			this.selectionListener.setSecondaryEnabled(false);
		} else {
			this.selectionListener.setTertiaryEnabled(true);
			this.selectionListener.setSecondaryEnabled(true);
		}
		// A fresh listener is made on each bind because a recycled row changes position, holder
		// contents and file.
		holder.checkBox.setOnClickListener(new CheckClickListener(this, position, holder, info));
		return convertView;
	}
}
