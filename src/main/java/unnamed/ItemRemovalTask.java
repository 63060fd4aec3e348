package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Hands each queued item to its owner, then drops the batch from the owner.
 *
 */
class ItemRemovalTask implements Runnable
{
	final ReportQueue owner;
	final ArrayList items;

	ItemRemovalTask(ReportQueue owner, ArrayList items)
	{
		this.owner = owner;
		this.items = items;
	}

	/**
	 * Each item goes to the owner first. Only then is the batch emptied and removed from the
	 * owner's pending batches.
	 */
	public void run()
	{
		final Iterator iter = items.iterator();
		while (iter.hasNext())
		{
			final ViewHolder2 itemHolder = (ViewHolder2) iter.next();
			owner.processItem(itemHolder);
		}
		items.clear();
		owner.pendingBatches.remove(items);
	}
}
