/*
 * Delayed task that turns back on the view MainClickListener disabled; the owner reference is kept
 * but not used.
 */
package unnamed;

import android.view.View;

class ReEnableRunnable implements Runnable
{
	final MainClickListener owner;
	final View view;

	ReEnableRunnable(MainClickListener owner,View view)
	{
		this.owner = owner;
		this.view = view;
	}
	
	@Override
	public void run() 
	{
		view.setEnabled(true);
	}
}
