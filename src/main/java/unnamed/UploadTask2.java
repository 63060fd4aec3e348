/*
 * One upload run for ReportTimer, guarded by a named report lock so overlapping runs skip. It
 * stamps and persists the upload time. It then flushes and uploads when connected or when
 * forceUpload is set, retrying while data remains. The lock is released and closed on every path.
 */
package unnamed;

class UploadTask2 implements Runnable {
	final ReportTimer timer;

	UploadTask2(ReportTimer timer) {
		this.timer = timer;
	}

	@Override
	public void run() {
		ReportLock lock = null;
		try {
			lock = ReportLock.create(timer.context, "report");

			if (!lock.tryLock()) {
				Logger2.log("Timer", "locked");

				return;
			}

			Logger2.log("Timer", "upload");
			// Stamped before uploading, so the next schedule counts from this run even if the
			// upload fails.
			timer.lastTickTime = System.currentTimeMillis();

			Logger2.log("Timer", "update lastTickTime:" + timer.lastTickTime);
			String tickValue = String.valueOf(timer.lastTickTime);

			KeyValueStore.write(ConfigStore.getDataFile(timer.context, "tick"), tickValue);
			try {
				if ((Logger2.isConnected(timer.context)) || (timer.forceUpload)) {
					ProcessInitializer.flush(timer.context);
					DataUploader.upload(timer.context);

					ReportSender2.flushCache();

					// retry a limited number of times while data is still pending
					while ((timer.retryCount < 3)
							&& (ProcessInitializer.hasMore(timer.context))
							&& (Logger2.isConnected(timer.context)))
					{
						// retryCount is only cleared by ReportTimer.reset, so at most three extra
						// rounds run across calls until then. For example, two rounds here leave
						// one for later runs.
						timer.retryCount += 1;

						ProcessInitializer.flush(timer.context);
						DataUploader.upload(timer.context);

						ReportSender2.flushCache();
					}
				}
			} catch (Throwable innerError) {
				Logger2.log("Timer", "", innerError);
			} finally {
				// Cleared even after a failure, so later runs need a connection.
				timer.forceUpload = false;
			}
		} catch (Throwable error) {
			Logger2.log("Timer", "", error);
		} finally {
			if (lock != null)
				try {
					lock.release();
					lock.close();
				} catch (Exception e) {
				}
		}
	}
}
