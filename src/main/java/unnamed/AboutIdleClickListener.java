/*
 * Click listener for the about screen that keeps a reference to the about activity but does
 * nothing at all when clicked.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

import com.qihoo.wifi.activity.AboutActivity;

/**
 * 暂无功能
 */
public class AboutIdleClickListener implements OnClickListener
{
	@SuppressWarnings("unused")
	final AboutActivity activity;

	public AboutIdleClickListener(AboutActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{

	}
}
