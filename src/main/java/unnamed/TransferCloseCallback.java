/*
 * Done callback that finishes its TransferActivity in every case, after calling isTransferring.
 */
package unnamed;

import com.qihoo.wifi.activity.TransferActivity;

public class TransferCloseCallback implements DoneCallback
{
	final TransferActivity activity;

	public TransferCloseCallback(TransferActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onDone()
	{
    	if ( !TransferActivity.isTransferring(activity) )
    	{
    	}
            	
    	activity.finish();
	}
}
