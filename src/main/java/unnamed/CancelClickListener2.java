/*
 * Click handler that only closes the dialog held by DialogHelper; onClick never reads the stored
 * activity.
 */
package unnamed;

import android.view.View;

import com.qihoo.wifi.activity.ShutDownActivity;

public class CancelClickListener2 implements View.OnClickListener
{
	final ShutDownActivity activity;

	public CancelClickListener2(ShutDownActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		DialogHelper.dismiss();
	}

}
