/*
 * Done callback that finishes the TransferActivity it was built with.
 */
package unnamed;

import com.qihoo.wifi.activity.TransferActivity;

public class TransferFinishCallback implements DoneCallback
{
	final TransferActivity activity;

	public TransferFinishCallback(TransferActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onDone()
	{
		activity.finish();
	}
}
