/*
 * Handles taps in the file list, where list position 0 is a header and real entries start at
 * position 1. Type 0 entries that FileUtils.isDocumentFile accepts open in PhotoViewActivity, with
 * all such entries as a swipeable list. Media files open through the mms URL when the connected PC
 * reports an mms feature value above 0. Any other type 0 entry toggles its row's checkbox. Type 1
 * entries open the folder and scroll the list back to its top.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Toast;

import com.qihoo.wifi.activity.FileListActivity;
import com.qihoo.wifi.activity.PhotoViewActivity;
import com.qihoo.wifi.lumo.Lumo;
import com.qihoo.wifi.model.FileInfo;

import java.util.ArrayList;

/**
 * 文件列表项点击事件
 */
public class FileItemClickListener2 implements OnItemClickListener
{
	final FileListActivity activity;
	
	public FileItemClickListener2(FileListActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView parent, View target, int position, long id)
	{
		// 第一项是列表头，不对应文件
		if (position < 1)
		{
			return;
		}

		// Example: a tap at list position 3 reads adapter item 2.
		int realPosition = position - 1;
		FileInfo info = (FileInfo) activity.fileAdapter.getItem(realPosition);

		// Types other than 0 and 1 fall through with no action.
		switch (info.type)
		{
		case 0:
	
			Lumo lumo = WatchServiceMgr.getInstance().getLumo();
			
			// version stays 0 when there is no Lumo connection, which rules out the media URL
			// branch.
			int version = 0;
			
			if (lumo != null){
				IntParamMap pcVersion = lumo.features("pc");
				
				version = pcVersion.getValue("mms");
			}
			

			// The path of every image file entry is passed as the photo list. nowPosition is the
			// index of the clicked path in that list.
			if (FileUtils.isDocumentFile(info.path))
			{
				ArrayList<String> photos = new ArrayList<String>();
				int nowPosition = 0;
				for(int i=0; i<activity.fileAdapter.getFiles().size(); i++)
				{
					FileInfo item = (FileInfo) activity.fileAdapter.getFiles().get(i);
					if (!FileUtils.isDocumentFile(item.path))
					{
						continue;
					}
					photos.add(item.path);
					if(item.path.equals(info.path))
					{
						nowPosition = photos.size()-1;
					}
				}
				Intent intent = new Intent();
				intent.putExtra("position", nowPosition);
				intent.putStringArrayListExtra("photos", photos);
				intent.setClass(activity, PhotoViewActivity.class);
				try
				{
					// A launch failure is caught and shown as a toast, so the list does not crash.
					activity.startActivityForResult(intent, 0);
				}
				catch (Exception e)
				{
					e.printStackTrace();
					
					Toast.makeText(activity, "图片打开失败", Toast.LENGTH_LONG).show();
				}
			}
			else if (version > 0 && FileUtils.isMediaFile(info.path)){
				
				FileOpener.openUrl(activity, FileListActivity.getMmsUrl(activity,info.path));
			}
			else
			{
				// Only rows whose tag is a FileViewHolder2 can be toggled; any other row ignores
				// the tap.
				Object tag = target.getTag();
				if (tag != null && tag instanceof FileViewHolder2)
				{
					(((FileViewHolder2) tag).getCheckBox()).performClick();
				}
			}
			break;
		case 1:
		
			FileListActivity.openDirectory(activity, info.path);
			// 移动到顶部
			
			activity.fileListView.requestFocusFromTouch();
			// Focus is taken from touch first, so that setSelection(0) puts the new folder's list
			// back at its top.
			activity.fileListView.setSelection(0);
			
			break;
		}
	}
}
