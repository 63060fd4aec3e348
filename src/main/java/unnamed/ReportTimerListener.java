package unnamed;

/**
 * Stops the report timer about a second after the screen goes off, unless keep-alive is set.
 */
class ReportTimerListener implements NetworkChangeListener {
	final ReportTimer reporter;

	ReportTimerListener(ReportTimer reporter) {
		this.reporter = reporter;
	}

	@Override
	public void onConnectivityChanged(boolean connected, int networkType) {
	}

	@Override
	public void onScreenOn(boolean connected, int networkType) {
	}

	@Override
	public void onScreenOff(boolean connected, int networkType) {
		if (DebugFlags.isKeepAlive())
			return;

		DelayedStopTask task = new DelayedStopTask(this);
		new Thread(task).start();
	}
}
