/*
 * Click handler for a folder row's check view. It toggles the single selection kept in
 * SelectFolderActivity, redraws the adapter, and shows or hides the activity's panel to match.
 */
package unnamed;

import android.os.Handler;
import android.view.View;

import com.qihoo.wifi.activity.SelectFolderActivity;

class FolderItemClickListener implements View.OnClickListener
{
	final SelectFolderAdapter adapter;

	FolderItemClickListener(SelectFolderAdapter adapter)
	{
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v)
	{
		// The tag is the row position that SelectFolderAdapter.getView sets on the check view.
		int pos = (Integer) v.getTag();
		// Clicking the row that is already selected clears the selection to -1, which hides the
		// panel below.
		if ( SelectFolderActivity.getSelectedPosition(adapter.activity) == pos )
			SelectFolderActivity.setSelectedPosition(adapter.activity, -1);
		else
			SelectFolderActivity.setSelectedPosition(adapter.activity, pos);
		
		adapter.notifyDataSetChanged();
		
		if ( SelectFolderActivity.getSelectedPosition(adapter.activity) >= 0 )
		{
			SelectFolderActivity.showPanel(adapter.activity);
			
			// Applies to the last two rows, e.g. positions 8 and 9 in a list of 10; the scroll is
			// posted 250 ms later, after the redraw and the panel change.
			if ( pos >= SelectFolderActivity.getFolderList(adapter.activity).getCount() - 2 )
			{
				Handler handler = new Handler();
				handler.postDelayed(new ScrollToBottomTask ( this ), 250);
			}
		}
		else
			SelectFolderActivity.hidePanel(adapter.activity);
	}
}
