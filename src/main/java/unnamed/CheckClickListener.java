/*
 * Toggles the check state of one FileListAdapter2 row when its checkbox is tapped. It keeps the
 * adapter's selected and directory counters in step, and it shows or hides the bottom bar as a
 * selection starts or empties. Position, holder and info are captured when the row is bound.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.qihoo.wifi.model.FileInfo;
import com.qihoo.wifi.until.SDCardUtils;

class CheckClickListener implements View.OnClickListener {
	final FileListAdapter2 adapter;
	final int position;
	final FileViewHolder2 holder;
	final FileInfo info;

	CheckClickListener(FileListAdapter2 adapter, int position, FileViewHolder2 holder, FileInfo info) {
		this.adapter = adapter;
		this.position = position;
		this.holder = holder;
		this.info = info;
	}

	public void onClick(View v) {
		if (this.adapter.selectionListener != null) {
			if (!this.adapter.isChecked(this.position)) {
				this.adapter.setChecked(this.position, true);
				this.holder.checkBox.setImageResource(2130837923);
				this.adapter.selectedCount++;
				if (this.info.type == 1) {
					this.adapter.selectedDirCount++;
				}
			} else {
				this.adapter.setChecked(this.position, false);
				this.holder.checkBox.setImageResource(2130837890);
				this.adapter.selectedCount--;
				if (this.info.type == 1) {
					this.adapter.selectedDirCount--;
				}
			}
			// The bar appears when the count reaches 1 on the first selection and hides when it
			// falls back to 0; counts of 2 or more leave it as it is.
			if (this.adapter.selectedCount == 1) {
				this.adapter.selectionListener.show();
			} else if (this.adapter.selectedCount == 0) {
				this.adapter.selectionListener.hide();
			}
		} else if (!SDCardUtils.isExternalMounted()) {
			Toast.makeText(this.adapter.context, "\u4e0b\u8f7d\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u6709\u65e0SD\u5361", Toast.LENGTH_SHORT).show();
			return;
		}

		this.adapter.notifyDataSetChanged();
	}
}
