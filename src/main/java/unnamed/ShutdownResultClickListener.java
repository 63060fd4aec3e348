/*
 * OK handler for the shutdown-time popup that dismisses it and finishes the ShutDownActivity
 * reached through the response listener's owner.
 */
package unnamed;

import android.view.View;

class ShutdownResultClickListener implements View.OnClickListener
{
	final ShutdownResponseListener listener;

	ShutdownResultClickListener(ShutdownResponseListener listener)
	{
		this.listener = listener;
	}

	@Override
	public void onClick(View v)
	{
		DialogHelper.dismiss();
		listener.owner.activity.finish();
	}
}
