package unnamed;

/**
 * Stops the report timer about a second after the network goes idle, unless keep-alive is set.
 */
class ReportTimerListener implements NetworkChangeListener {
	final ReportTimer reporter;

	ReportTimerListener(ReportTimer reporter) {
		this.reporter = reporter;
	}

	@Override
	public void onNetworkChanged(boolean connected, int networkType) {
	}

	@Override
	public void onNetworkLost(boolean connected, int networkType) {
	}

	@Override
	public void onNetworkIdle(boolean connected, int networkType) {
		if (DebugFlags.isKeepAlive())
			return;

		DelayedStopTask task = new DelayedStopTask(this);
		new Thread(task).start();
	}
}
