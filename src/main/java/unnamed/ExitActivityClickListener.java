/*
 * Click listener that finishes its activity; setTitleWithFinish attaches it to the header title
 * view.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.View.OnClickListener;

final class ExitActivityClickListener implements OnClickListener
{
	final Activity activity;

	ExitActivityClickListener(Activity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		this.activity.finish();
	}
}
