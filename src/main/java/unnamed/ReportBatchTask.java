/*
 * Passes each record of a batch to the queue through access$2000. It then empties the batch and
 * removes it from the queue's pendingBatches.
 */
package unnamed;

import java.util.ArrayList;

class ReportBatchTask implements Runnable {
	final ReportQueue queue;
	final ArrayList records;

	ReportBatchTask(ReportQueue queue, ArrayList records) {
		this.queue = queue;
		this.records = records;
	}

	@Override
	public void run() {
		for (ReportRecord record : (ArrayList<ReportRecord>) records) {
			ReportQueue.access$2000(queue, record);
		}

		records.clear();
		queue.pendingBatches.remove(records);
	}
}
