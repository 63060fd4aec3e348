package unnamed;

import com.qihoo.wifi.activity.TransferActivity;

public class TransferStateListener implements TaskListener
{
	final TransferActivity activity;
	
	final DoneCallback callback;

	public TransferStateListener(TransferActivity activity,DoneCallback callback)
	{
		this.activity = activity;
		this.callback = callback;
	}

	@Override
	public void onStart(Task task)
	{
	}

	@Override
	public void onComplete(Task task)
	{
		// Only task completion is passed on to the given callback.
		callback.onDone();
	}

	@Override
	public void onCancel(Task task)
	{
	}

	@Override
	public void onFailed(Task task)
	{
	}
}
