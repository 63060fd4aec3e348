package com.qihoo.sdk.report;

import android.content.Context;
import android.content.Intent;

import com.qihoo.sdk.report.network.SurvivalService;

import org.json.JSONObject;

import unnamed.ConfigStore;
import unnamed.DataUploader;
import unnamed.DebugFlags;
import unnamed.ErrorCounter;
import unnamed.EventBuilder;
import unnamed.EventDispatcher;
import unnamed.Logger2;
import unnamed.NetworkRegistry;
import unnamed.NetworkSendListener;
import unnamed.NetworkStateListener;
import unnamed.SessionTracker;
import unnamed.StartupTask;

/**
 * Facade of the statistics SDK. Events go through EventDispatcher into DataUploader's store;
 * NetworkService packs and sends them with ReportSender2; SurvivalService sends the alive ping.
 */
public class QHStatAgent {

	/** Upload priority of a record: L5 is the normal batch, L9 is sent at once. */
	public enum DataUploadLevel {
		L5, L9
	}

	/** Kind of a record, used in per-type preference keys. */
	public enum DataType {
		Page
	}

	/** Sampling plans the control config can set. */
	public enum SamplingPlan {
		A, B
	}

	private static final String TAG = "QHStatAgent";

	private static volatile boolean initialised;
	private static volatile boolean sending;
	private static volatile boolean lastSendFailed;
	/** Whether pending data is sent at once when the network comes up on a day without a send. */
	private static boolean realtime = true;

	/** Records one event with its id, label and count (sampling plan A, batch upload). */
	public static void onEvent(Context context, String eventId, String label, int value) {
		EventDispatcher.onEvent(context, eventId, label, null, value, DataUploadLevel.L5, SamplingPlan.A, null, null);
	}

	/** Records one event with count 1. */
	public static void onEvent(Context context, String eventId) {
		onEvent(context, eventId, null, 1);
	}

	/** Turns SDK logging on or off. */
	public static void setLoggingFlag(boolean enabled) {
		Logger2.setLogging(enabled);
	}

	/** Records an SDK error (stack trace text) under the given tag; its count goes into the header as "em". */
	public static void recordError(Context context, String error, String tag) {
		try {
			ErrorCounter.add(context);
			JSONObject record = new JSONObject();
			record.put("tag", tag);
			record.put("stack", error);
			record.put("ts", System.currentTimeMillis());
			DataUploader.saveRecord(context, "exception", record);
		} catch (Exception e) {
			Logger2.log(TAG, "", e);
		}
	}

	/** Initialises the agent for this process once: the startup task runs on its own thread. */
	public static synchronized void init(Context context) {
		if (initialised) {
			return;
		}
		initialised = true;
		Context appContext = ConfigStore.getAppContext(context);
		new Thread(new StartupTask(appContext, appContext), "qhstat-startup").start();
	}

	/** Whether the agent has been initialised in this process. */
	public static boolean isInitialised() {
		return initialised;
	}

	/** Records the end of a use session of the given length in milliseconds ("terminate"). */
	public static void recordSessionEnd(Context context, long time) throws Exception {
		JSONObject record = new JSONObject();
		record.put("session", SessionTracker.getSession(context));
		record.put("du", time);
		record.put("ts", System.currentTimeMillis());
		DataUploader.saveRecord(context, "terminate", record);
	}

	/** Records a timed event: its id, its duration and when it happened. */
	public static void recordTimedEvent(Context context, String id, long duration, long timestamp) throws Exception {
		JSONObject event = EventBuilder.buildEvent(context, id, null, null, 1, null, null, timestamp);
		event.put("du", duration);
		DataUploader.saveEvent(context, event, false, DataUploadLevel.L5);
	}

	/** Records an event given by a name and a value (the value is its label). */
	public static void recordEvent(Context context, String name, String value) throws Exception {
		JSONObject event = EventBuilder.buildEvent(context, name, value, null, 1, null, null, System.currentTimeMillis());
		DataUploader.saveEvent(context, event, false, DataUploadLevel.L5);
	}

	/** Stores the upload rate from the control config: 0 off, 1 on any network, 2 on Wi-Fi only. */
	public static void setRate(Context context, int rate) {
		ConfigStore.setRate(context, rate);
	}

	/** Remembers whether the last upload failed. */
	public static void setLastSendFailed(boolean failed) {
		lastSendFailed = failed;
	}

	/** Whether pending data is sent at once on the first network of the day. */
	public static boolean isRealtime() {
		return realtime;
	}

	/** Whether an immediate send is running. */
	public static boolean isSending() {
		return sending;
	}

	/** Marks an immediate send as running or finished. */
	public static void setSending(boolean running) {
		sending = running;
	}

	/** Starts the agent in the service process: sends pending data when the network allows it. */
	public static void initServiceProcess(Context context) {
		init(context);
		NetworkRegistry.register(ConfigStore.getAppContext(context), new NetworkStateListener(ConfigStore.getAppContext(context)));
	}

	/**
	 * The startup step (run by StartupTask): marks today's start, sends pending data when the
	 * network comes up, and starts the alive ping.
	 */
	public static void onStartup(Context context) {
		com.qihoo.sdk.report.common.StatMarks.markToday(context, com.qihoo.sdk.report.common.StatMarks.Mark.StartDate.name());
		NetworkRegistry.register(context, new NetworkSendListener(context));
		if (!DebugFlags.isDisabled(context)) {
			context.startService(new Intent(context, SurvivalService.class));
		}
	}

	/** Sends the pending records through NetworkService. */
	public static void sendPendingData(Context context) {
		if (!DataUploader.isEmpty(context)) {
			Logger2.sendData(context, false);
		}
	}

	/** Whether the last upload failed. */
	public static boolean hasLastSendFailed(Context context) {
		return lastSendFailed;
	}

	/** Whether sending on a mobile network is allowed (rate 1). */
	public static boolean isMobileSendAllowed(Context context) {
		return ConfigStore.getRate(context) == 1;
	}
}
