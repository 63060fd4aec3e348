/*
 * List adapter for SelectFolderActivity that shows FileInfo folders. getView inflates a row or
 * reuses one through ItemViewHolder3, shows the folder name, and marks the row whose position
 * equals the activity's selected position. One FolderItemClickListener is shared by the check view
 * of every row and reads the row position from the view tag, so getView must refresh that tag each
 * time it binds a row.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.qihoo.wifi.activity.SelectFolderActivity;
import com.qihoo.wifi.model.FileInfo;

import java.util.ArrayList;

public class SelectFolderAdapter extends BaseAdapter
{
	final SelectFolderActivity activity;
	
	/**
	 * Starts empty, so getCount is 0 until setFiles is called.
	 */
	private ArrayList files = new ArrayList();
	
	private View.OnClickListener clickListener = new FolderItemClickListener ( this );
	
	private LayoutInflater inflater;

	public SelectFolderAdapter(SelectFolderActivity activity,Context context)
	{
		super();
		this.activity = activity;
		inflater = LayoutInflater.from(context);
	}
	
	/**
	 * Keeps the caller's list itself and redraws the rows; getFile and getView cast its items to
	 * FileInfo.
	 */
	public void setFiles ( ArrayList files )
	{
		this.files = files;
		notifyDataSetChanged();
	}
	
	@Override
	public Object getItem(int position)
	{
		return getFile(position);
	}

	@Override
	public int getCount()
	{
		return files.size();
	}
	
	public FileInfo getFile ( int position )
	{
		// A position past the end returns null instead of throwing; a negative position is still
		// passed to files.get.
		return position < getCount()? (FileInfo)files.get(position): null;
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ItemViewHolder3 item = null;
		if ( convertView == null )
		{
			item = new ItemViewHolder3 ( this );
			// Each row built here gets the shared click listener once; recycled rows keep theirs.
			convertView = inflater.inflate(R.layout.select_folder_item_lay, null);
			item.icon = (ImageView)convertView.findViewById(R.id.folderForSelectFolderItemView);
			item.nameView = (TextView)convertView.findViewById(R.id.nameForSelectFolderItemView);
			item.checkView = (ImageView)convertView.findViewById(R.id.checkBoxForSelectFolderItemView);
			item.checkView.setOnClickListener(clickListener);
			
			convertView.setTag(item);
		}
		else
			item = (ItemViewHolder3)convertView.getTag();

		FileInfo m = (FileInfo) files.get(position);
		item.nameView.setText(m.name);
		item.icon.setImageResource(R.drawable.wifi_flodericonbg);
		// Only the row at the selected position gets the highlighted check image; with a selection
		// of -1, every row shows the normal image.
		if ( SelectFolderActivity.getSelectedPosition ( this.activity ) == position )
			item.checkView.setImageResource(R.drawable.wifi_folder_check_hl);
		else
			item.checkView.setImageResource(R.drawable.wifi_folder_check_nm);
		
		// Done for recycled rows too, or a reused check view would report the position of the row
		// it last showed.
		item.checkView.setTag(position);
		return convertView;
	}

}
