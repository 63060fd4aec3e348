/*
 * State listener for TransferActivity that ignores state changes. Every RSSI callback finishes the
 * activity; for the values 3, 4 and 5 it first shows a fixed toast.
 */
package unnamed;

import android.widget.Toast;

import com.qihoo.wifi.activity.TransferActivity;

public class TransferBlacklistCallback implements StateListener
{
	final TransferActivity activity;

	public TransferBlacklistCallback(TransferActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onStateChange(int state)
	{
	}

	@Override
	public void onRssiChange(int signal)
	{
		if ( signal == 4 
    		|| signal == 5 
    		|| signal == 3 )
		{
			Toast.makeText(activity, "您现在处于黑名单,请联系电脑主人", Toast.LENGTH_SHORT).show();
		}
		// This runs for every signal value, not only the three checked above.
		activity.finish();
	}
}
