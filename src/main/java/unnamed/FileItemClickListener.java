/*
 * Handles taps on rows of the upload file list. A tap on an entry of type 0 toggles its selection
 * in the fragment's adapter and redraws that row's checkbox in place. It then shows the path
 * navigator with the selected count, or hides it when nothing is left selected. A tap on any other
 * type clears all selection and lists that entry's path as a directory. The adapter, navigator and
 * list view are all reached through static accessors on UploadFileFragment.
 */
package unnamed;

import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.qihoo.wifi.model.FileInfo;
import com.qihoo.wifi.upload.fragment.UploadFileFragment;

public class FileItemClickListener implements AdapterView.OnItemClickListener {
	final UploadFileFragment fragment;
	public FileItemClickListener(UploadFileFragment fragment) {
		this.fragment = fragment;
    }

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {

        /* 点击文件夹和文件得操作  */

		FileInfo fileInfo = UploadFileFragment.getAdapter(fragment).getFileInfo(position);// 获取实例的文件实体类
		if (fileInfo.type == 0) {// 如果是文件
			ImageView checkBox = (ImageView) view.findViewById(R.id.checkbox);
			if (UploadFileFragment.getAdapter(fragment).isSelected(position)) {
				// 如果已经选择,取消选择
				UploadFileFragment.getAdapter(fragment).setSelected(position, false);
				// The checkbox image is changed directly on the tapped row, so the whole list does
				// not need a refresh. getView sets the same images from the selection state
				// whenever rows are rebound.
				checkBox.setImageResource(0x7f0201a0);
			}
			else {
				// 如果未选中
				UploadFileFragment.getAdapter(fragment).setSelected(position, true);// 选中
				checkBox.setImageResource(0x7f0201a3);// 设置图标
			}

			// The count comes from getSelectedPaths, which walks the whole item list, so it covers
			// every selected row and not only this tap.
			int count = UploadFileFragment.getAdapter(fragment).getSelectedPaths()
					.size();
			if (count > 0) {// 说明有选中
				UploadFileFragment.getPathNavigator(fragment).setCount(count);
				UploadFileFragment.getPathNavigator(fragment).show();
				// With 10 rows, positions 8 and 9 qualify. The scroll is posted 250 ms later, so
				// it runs after this click handling has returned.
				if (position >= UploadFileFragment.getListView(fragment).getCount() - 2) {// 点击了靠近底部的行，需要滚动到底部
					new Handler().postDelayed(new ScrollToBottomRunnable(this),
							250);
				}
			}
			else if (UploadFileFragment.getPathNavigator(fragment).isVisible()) {// 如果当前可见
				UploadFileFragment.getPathNavigator(fragment).hide();
			}
		}
		else {// 点击的是目录
			// Selection is keyed by row position and setItems does not reset it, so it is cleared
			// here before a new directory replaces the rows. Otherwise the old positions would
			// stay marked.
			UploadFileFragment.getAdapter(fragment).clearSelection();
			if (UploadFileFragment.getPathNavigator(fragment).isVisible()) {
				UploadFileFragment.getPathNavigator(fragment).hide();
			}

			UploadFileFragment.listDirectory(fragment, fileInfo.path);
		}
	}
}
