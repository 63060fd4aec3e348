/*
 * Click listener that finishes its activity; setTitleWithBack attaches it to the header back
 * button.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.View.OnClickListener;

final class FinishActivityClickListener2 implements OnClickListener
{
	final Activity activity;

	FinishActivityClickListener2(Activity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		this.activity.finish();
	}
}
