/*
 * Waits one second, then stops the listener's report timer. Any exception, including an
 * interrupted sleep, is ignored.
 */
package unnamed;

class DelayedStopTask implements Runnable {
	final ReportTimerListener listener;

	DelayedStopTask(ReportTimerListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(1000L);
			listener.reporter.stop();
		} catch (Exception e) {
		}
	}
}
