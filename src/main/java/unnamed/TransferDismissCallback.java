/*
 * Transfer-finished callback that dismisses TransferActivity's progress dialog if it exists and is
 * showing, then finishes the activity.
 */
package unnamed;

import com.qihoo.wifi.activity.TransferActivity;

public class TransferDismissCallback implements TransferView
{
	final TransferActivity activity;

	public TransferDismissCallback(TransferActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onTransferFinished()
	{
		if ( TransferActivity.getProgressDialog(activity) != null && TransferActivity.getProgressDialog(activity).isShowing() )
		{
			// An exception from dismiss is only logged, so finish below still runs.
			try 
            {	
    			TransferActivity.getProgressDialog(activity).dismiss();
            }
            catch(Exception e) 
            {
            	e.printStackTrace();
            }
		}
		activity.finish();
	}
}
