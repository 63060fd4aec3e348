/*
 * Done callback that finishes the activity held by the owning TransferClickListener.
 */
package unnamed;

class TransferPickCallback implements DoneCallback
{
	final TransferClickListener listener;

	TransferPickCallback(TransferClickListener listener)
	{
		this.listener = listener;
	}

	@Override
	public void onDone()
	{
		listener.activity.finish();
	}
}
