/*
 * Singleton that drives periodic uploads. start arms a single-thread scheduler whose TickTask
 * calls onTick every interval seconds. Each tick rechecks the configured interval, requests an
 * upload, and stops the timer once uploadLimit requests have counted. Uploads run one at a time as
 * UploadTask2 on a separate executor. stop shuts both executors down and notifies the callback on
 * leaving the running state; start is ignored while running.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.qihoo.sdk.report.QHStatAgent;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class ReportTimer {
	private static ReportTimer instance;
	/**
	 * Largest allowed first-tick delay in seconds; the constructor replaces it from config.
	 */
	private long tickThreshold = 30 * 1L;
	final Context context;
	private long uploadLimit = 0L;
	/**
	 * Upload requests since start or reset, compared with uploadLimit after each tick.
	 */
	private long counter = 0L;
	private long interval;
	private ReportStopListener callback;
	/**
	 * Written by UploadTask2 at each upload and persisted to the tick file.
	 */
	long lastTickTime;
	/**
	 * Starts true so the first start call proceeds.
	 */
	private boolean stopped = true;
	/**
	 * Lets the first upload run even without a connection; UploadTask2 clears it afterwards.
	 */
	boolean forceUpload = true;
	private ScheduledExecutorService scheduler;
	private ScheduledFuture tickFuture;
	private ExecutorService uploadExecutor;
	private Future uploadFuture;
	private final int maxRetry = 3;
	int retryCount = 0;

	private ReportTimer(Context context) {
		this.context = context.getApplicationContext();
		// Registers for screen and network events so the listener can stop this timer when the
		// screen goes off.
		NetworkRegistry.register(this.context, new ReportTimerListener(this));
		this.tickThreshold = ConfigStore.getTickThreshold(context);
	}

	public static synchronized ReportTimer getInstance(Context context) {
		if (instance == null) {
			instance = new ReportTimer(context);
		}

		return instance;
	}

	public void reset() {
		counter = 0L;
		retryCount = 0;
	}

	private synchronized void updateInterval(long newInterval) {
		Logger2.log("Timer", "上报间隔已由" + interval + "变更为：" + newInterval + "秒");
		interval = newInterval;

		// The old periodic tick is cancelled, without interrupting a running tick, before any new
		// one is scheduled.
		if ((tickFuture != null) && (!tickFuture.isCancelled())) {
			tickFuture.cancel(false);
		}

		// A zero or negative interval shuts both executors down and stops the timer.
		if (newInterval > 0L) {
			scheduleTick(newInterval);
		} else {
			if (scheduler != null) {
				scheduler.shutdown();
			}
			if (uploadExecutor != null) {
				uploadExecutor.shutdown();
			}
			stop();
		}
	}

	public void setCallback(ReportStopListener callback) {
		this.callback = callback;
	}

	public synchronized void start(long limit) {
		if (!stopped) {
			return;
		}
		stopped = false;

		counter = 0L;
		// In debug mode the limit is forced to 1, so the timer stops after its first tick.
		uploadLimit = (DebugFlags.isDebug() ? 1 : limit);

		// Recreated here because stop shuts the scheduler down.
		if ((scheduler == null) || (scheduler.isShutdown())) {
			scheduler = Executors.newSingleThreadScheduledExecutor();
		}

		long intervalSec = Logger2
				.getUploadInterval(context, QHStatAgent.DataUploadLevel.L5);
		updateInterval(intervalSec);
	}

	public synchronized void stop() {
		if (tickFuture != null && !tickFuture.isCancelled())
			tickFuture.cancel(true);
		if (scheduler != null)
			scheduler.shutdown();
		if (uploadExecutor != null) {
			uploadExecutor.shutdown();
		}
		// The callback fires only on leaving the running state, so repeated stop calls notify
		// once.
		if (callback != null && !stopped) {
			callback.onStop();
		}

		stopped = true;
		Logger2.log("Timer", "stoped");
	}

	private long getLastTickTime(long intervalSec) {
		if (!DebugFlags.isDebug()) {
			return this.lastTickTime;
		}

		// Seconds since the last upload. abs keeps a clock set backwards from giving a negative
		// span.
		long span = Math.abs(System.currentTimeMillis() - this.lastTickTime) / 1000L;

		long remaining = intervalSec > span ? intervalSec - span : 0L;
		// The stored tick is read only when the next tick is due within the threshold. For
		// example, interval 600 and span 580 leave 20, which is within a threshold of 30.
		if (remaining <= this.tickThreshold) {
			try {
				String storedTick = KeyValueStore.read(ConfigStore.getDataFile(this.context, "tick"), 20L);
				Logger2.log("Timer", "get lastTickTime:" + storedTick);

				if (!TextUtils.isEmpty(storedTick)) {
					this.lastTickTime = Long.parseLong(storedTick);
				}
			} catch (Exception e) {
				Logger2.log("Timer", "", e);
			}
		}

		return this.lastTickTime;
	}

	private void scheduleTick(long intervalSec) {
		long now = System.currentTimeMillis();

		long lastTick = getLastTickTime(intervalSec);

		long span = Math.abs(now - lastTick) / 1000L;

		// Delay until the next due tick. For example, interval 600 and 570 seconds since the last
		// upload give 30; an overdue upload gives 0.
		long firstDelay = intervalSec > span ? intervalSec - span : 0;
		Logger2.log("Timer", "ConnectionTimer interval:" + intervalSec + ",FirstTime:" + firstDelay + ",span:" + span + ",last:" + lastTick);

		// A first tick further away than the threshold stops the timer instead of waiting, for
		// example a delay of 120 with a threshold of 30.
		if (firstDelay > this.tickThreshold) {
			stop();
		} else {
			TickTask tickTask = new TickTask(this);
			tickFuture = scheduler.scheduleAtFixedRate(tickTask, firstDelay, intervalSec, TimeUnit.SECONDS);
		}
	}

	void ensureExecutor() {
		if ((uploadExecutor == null) || (uploadExecutor.isShutdown()))
			uploadExecutor = Executors.newSingleThreadExecutor();
	}

	public synchronized void requestUpload() {
		counter += 1L;

		// The counter still advances when DataUploader is busy, so busy ticks count towards the
		// limit.
		if (DataUploader.isBusy(context))
			return;
		// A new upload is submitted only when no earlier one is still running.
		if ((uploadFuture == null) || (uploadFuture.isDone())) {
			ensureExecutor();
			uploadFuture = uploadExecutor.submit(new UploadTask2(this));
		}
	}

	void onTick() {
		try {
			long intervalSec = Logger2.getUploadInterval(this.context,
					QHStatAgent.DataUploadLevel.L5);

			Logger2.log("Timer", "当前网络上报间隔为:" + interval + ",应为:" + intervalSec);

			// A changed interval reschedules the tick. This cancels the periodic task running this
			// very call, but without interrupting it.
			if (intervalSec != interval) {
				updateInterval(intervalSec);
			}
		} catch (Exception e) {
			Logger2.log("Timer", "", e);
		}

		Logger2.log("Timer", "tick");
		requestUpload();

		// For example, uploadLimit 3 stops the timer after the third tick.
		if (counter >= uploadLimit)
			stop();
	}
}
