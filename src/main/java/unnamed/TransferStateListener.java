/*
 * Animator listener that runs the given DoneCallback when the animation ends and ignores start,
 * cancel and repeat. Android also calls onAnimationEnd after a cancel, so the callback runs then
 * as well.
 */
package unnamed;

import android.animation.Animator;

import com.qihoo.wifi.activity.TransferActivity;

public class TransferStateListener implements Animator.AnimatorListener
{
	final TransferActivity activity;
	
	final DoneCallback callback;

	public TransferStateListener(TransferActivity activity,DoneCallback callback)
	{
		this.activity = activity;
		this.callback = callback;
	}

	@Override
	public void onAnimationStart(Animator task)
	{
	}

	@Override
	public void onAnimationEnd(Animator task)
	{
		callback.onDone();
	}

	@Override
	public void onAnimationCancel(Animator task)
	{
	}

	@Override
	public void onAnimationRepeat(Animator task)
	{
	}
}
