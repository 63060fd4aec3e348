/*
 * Click handler that calls ShutDownActivity's static requestLock helper for its activity; the
 * clicked view is ignored.
 */
package unnamed;

import android.view.View;

import com.qihoo.wifi.activity.ShutDownActivity;

public class ShutdownClickListener implements View.OnClickListener
{
	final ShutDownActivity activity;

	public ShutdownClickListener(ShutDownActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		ShutDownActivity.requestLock(activity);
	}

}
