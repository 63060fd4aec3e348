/*
 * Listener for a ViewHolder2 add animation. The start and the end are reported to the ReportQueue.
 * A cancel resets any non-zero starting X or Y translation to 0. The end also removes the holder
 * from pendingAdds and runs the queue's pending work.
 */
package unnamed;

import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorCompat;
import android.view.View;

class ViewAnimatorAdapter extends AnimatorListenerBase
{
	final ReportQueue queue;

	final ViewHolder2 holder;

	final int fromX;

	final int fromY;

	final ViewPropertyAnimatorCompat animator;

	ViewAnimatorAdapter(ReportQueue queue, ViewHolder2 holder, int fromX, int fromY, ViewPropertyAnimatorCompat animator)
	{
		this.queue = queue;
		this.holder = holder;
		this.fromX = fromX;
		this.fromY = fromY;
		this.animator = animator;
	}

	@Override
	public void onAnimationStart(View view)
	{
		queue.dispatchAddStarting(holder);
	}

	@Override
	public void onAnimationCancel(View view)
	{
		if ( fromX != 0 )
			ViewCompat.setTranslationX(view, 0);
		if ( fromY != 0 )
			ViewCompat.setTranslationY(view, 0);
	}

	@Override
	public void onAnimationEnd(View view)
	{
		// The listener is cleared first so this listener does not fire again when the same view's
		// animator is reused.
		animator.setListener(null);
		queue.dispatchAddFinished(holder);
		queue.pendingAdds.remove(holder);
		queue.runPending();
	}
}
