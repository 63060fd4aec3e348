/*
 * Click listener that hands a tap to the file list activity's back-press handling, so a button
 * acts like the system back key.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

import com.qihoo.wifi.activity.FileListActivity;

public class BackPressClickListener implements OnClickListener
{
	final FileListActivity activity;
	
	public BackPressClickListener(FileListActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void onClick(View v)
	{
		activity.onBackPressed();

	}
	
}
