/*
 * Reacts to taps on the main tab indicator. It reports analytics for tabs 1 and 2, then switches
 * the pager to the tapped tab only when the watch service state code is 4. Otherwise it shows a
 * not-connected toast and puts both the indicator and the pager back on tab 0.
 */
package unnamed;

import android.widget.Toast;

import com.qihoo.wifi.activity.MainActivity;
import com.qihoo360.mobilesafe.opti.utils.QDASUtils;

public class MainTabSelectListener implements OnTabSelectListener
{
	final MainActivity activity;
	
	public MainTabSelectListener(MainActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void onTabSelected(int position) 
	{
		if (position == 1)
		{
			QDASUtils.report(activity,QDASUtils.FUNC_LIST.CLICK_BACKUP_FRAGMENT.value);
		}
		else if (position == 2)
		{
			QDASUtils.report(activity,QDASUtils.FUNC_LIST.CLICK_PCMGR_FRAGMENT.value);
		}
		
		// Analytics is reported before this check, so a tap on a blocked tab is still counted.
		if (WatchServiceMgr.getInstance().getStateCode()!=4)
		{
			Toast.makeText(activity, R.string.wifi_change_for_is_not_connect, Toast.LENGTH_LONG).show();
			MainActivity.getIconIndicator(activity).setCurrentTab(0);
			MainActivity.getViewPager(activity).setCurrentItem(0, true);
			
		}
		else
		{
			MainActivity.getViewPager(activity).setCurrentItem(position, true);
			MainActivity.getIconIndicator(activity).onPageSelected(position);
		}
	}

	@Override
	public void onTabReselected(int position) {}
	
}
