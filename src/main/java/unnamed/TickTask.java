/*
 * Scheduled runnable that forwards each periodic tick to the timer's onTick.
 */
package unnamed;

class TickTask implements Runnable {
	final ReportTimer timer;

	TickTask(ReportTimer timer) {
		this.timer = timer;
	}

	@Override
	public void run() {
		timer.onTick();
	}
}
