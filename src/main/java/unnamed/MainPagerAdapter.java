/*
 * Pager adapter for the main screen's tabs that also listens for page changes to drive the icon
 * indicator. addTab appends tabs, each holding a fragment class that getItem creates on first use
 * and caches on the tab. refreshTabs then builds normal, selected and pressed icons for the
 * indicator. The main action button is shown on page 0 and hidden on every other page.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;

import com.qihoo.wifi.activity.MainActivity;
import com.qihoo.wifi.model.TabInfo;
import com.qihoo.wifi.view.MainIconIndicator;

import java.util.ArrayList;

public class MainPagerAdapter extends FragmentPagerAdapter  implements OnPageChangeListener
{ 
	final MainActivity activity;
	private final Context context;
	private final MainIconIndicator indicator;
	/**
	 * Tabs in order: the list index is the pager position and also the index into the icon arrays.
	 */
	private final ArrayList<TabInfo> tabs = new ArrayList<TabInfo>();
	/**
	 * Models handed to the indicator; buildTabIcons appends to this list on each call.
	 */
	private ArrayList<TabModel> pageTabs = new ArrayList<TabModel>();
	/**
	 * The tab select listener argument is accepted but not stored.
	 */
	public MainPagerAdapter(MainActivity activity,FragmentManager fm, Activity context, MainIconIndicator indicator, MainTabSelectListener tabListener)
    {
        this(activity,fm, context, indicator);
    }

	private MainPagerAdapter(MainActivity activity,FragmentManager fm,Activity context,MainIconIndicator indicator){
		 super(fm);
		 this.activity =activity;
	        this.context = context;
	        this.indicator = indicator;
	}
	
	public static void refreshTabs(MainPagerAdapter adapter)
    {
        adapter.buildTabIcons();
    }
	
	 public static void addTab(MainPagerAdapter adapter, int tabId, String title, Class fragmentClass)
	    {
	        adapter.appendTab(tabId, title, fragmentClass);
	    }
	 
	    private void appendTab(int tabId, String title, Class fragmentClass)
	    {
	    	TabInfo tabInfo = new TabInfo(tabId, title, fragmentClass);
	        tabs.add(tabInfo);
	        notifyDataSetChanged();
	    }
	    
	    private void buildTabIcons()
	    {
	        // Only three icon sets exist, so a fourth tab throws ArrayIndexOutOfBoundsException in
	        // the loop below. Call refreshTabs after all addTab calls, since only tabs that exist
	        // then get icons.
	        Drawable[] normalIcons = new Drawable[3];
	        normalIcons[0] = activity.getResources().getDrawable(R.drawable.tab_icon_main);
	        normalIcons[1] = activity.getResources().getDrawable(R.drawable.tab_icon_backup);
	        normalIcons[2] = activity.getResources().getDrawable(R.drawable.tab_icon_remote);
	       
	        Drawable[] selectedIcons = new Drawable[3];
	        selectedIcons[0] = activity.getResources().getDrawable(R.drawable.tab_icon_main_selected);
	        selectedIcons[1] = activity.getResources().getDrawable(R.drawable.tab_icon_backup_selected);
	        selectedIcons[2] = activity.getResources().getDrawable(R.drawable.tab_icon_remote_selected);
	   
	        Drawable[] pressedIcons = new Drawable[3];
	        pressedIcons[0] = activity.getResources().getDrawable(R.drawable.tab_icon_main_pressed);
	        pressedIcons[1] = activity.getResources().getDrawable(R.drawable.tab_icon_backup_pressed);
	        pressedIcons[2] = activity.getResources().getDrawable(R.drawable.tab_icon_remote_pressed);
	        
	        // pageTabs is not cleared first, so calling refreshTabs twice doubles the indicator's
	        // entries.
	        for (int i = 0; i < tabs.size(); i++){
	        	// Each tab model gets the tab's title, its three icons, and the text colours for
	        	// the normal and selected states.
	        	TabModel tabModel = new TabModel(tabs.get(i).getTitle(), normalIcons[i], selectedIcons[i], pressedIcons[i], Color.parseColor("#B7B7B7"), Color.parseColor("#7F85D8"));
	        	pageTabs.add(tabModel);
	        }
	      
	        // The icons are square: the pixel size for 22 dp is used as both width and height.
	        int iconSize = CommonUtils.dp2px(activity, 22.0F);
	        indicator.setIconSize(iconSize, iconSize);
	        indicator.setTabModelData(pageTabs);
	    }
	
	@Override
	public Fragment getItem(int position) {
		TabInfo tabInfo = this.tabs.get(position);
        // Each tab's fragment is created once and then reused, so later calls return the same
        // instance.
        if (tabInfo.fragment == null)
          tabInfo.fragment = Fragment.instantiate(this.context, tabInfo.fragmentClass.getName(), null);
        return tabInfo.fragment;
	}

	@Override
	public int getCount() {
		return tabs.size();
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
	{
		indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
	}

	@Override
	public void onPageSelected(int position)
	{
		indicator.onPageSelected(position);
		MainActivity.getActionButton(activity).setVisibility(position == 0 ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onPageScrollStateChanged(int state) {}
}
