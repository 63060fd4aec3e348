/*
 * Handles clicks on the main screen: the action button starts the speed test and reports the
 * click, the footer view opens the popup menu, and other views are ignored.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

import com.qihoo.wifi.activity.MainActivity;
import com.qihoo.wifi.speed.detect.SpeedDetectActivity;
import com.qihoo360.mobilesafe.opti.utils.QDASUtils;

public class MainClickListener implements OnClickListener 
{
	final MainActivity activity;
	
	public MainClickListener(MainActivity activity){
		this.activity =activity;
	}
	
	@Override
	public void onClick(View v) 
	{
		if (v == MainActivity.getActionButton(activity))
		{
			// The button is disabled and turned back on after 1000 ms, so a quick double tap
			// cannot start the test twice.
			v.setEnabled(false);
			v.postDelayed(new ReEnableRunnable(this,v),1000);
			SpeedDetectActivity.launch(activity);
			QDASUtils.report(activity,QDASUtils.FUNC_LIST.CLICK_SPEED_TEST.value);
		}
		else if (v == MainActivity.getFooterView(activity))
		{
			MainActivity.callShowPopupMenu(activity, v);
		}
	}
}
