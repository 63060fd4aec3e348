/*
 * Done callback that finishes its TransferActivity, the same as TransferFinishCallback.
 */
package unnamed;

import com.qihoo.wifi.activity.TransferActivity;

public class TransferFinishCallback2 implements DoneCallback
{
	final TransferActivity activity;

	public TransferFinishCallback2(TransferActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onDone()
	{
		activity.finish();
	}

}
