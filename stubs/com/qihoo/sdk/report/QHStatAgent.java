package com.qihoo.sdk.report;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in for the QDAS statistics SDK's QHStatAgent (outside code that no registry serves). Only
 * the members the program calls are here. Events are recorded in the SharedPreferences file
 * "qhstat_events" (key "events", a JSON array of {id, label, value, time}); the code names no
 * statistics server URL (the SDK's ConfigStore that held it is absent), so nothing is posted.
 */
public class QHStatAgent {

	/** Upload priority of a record: L5 is the normal batch, L9 is sent at once. */
	public enum DataUploadLevel {
		L5, L9
	}

	/** Kind of a record, used in per-type preference keys. */
	public enum DataType {
		Page, AndroidID
	}

	/** Sampling plans the control config can set. */
	public enum SamplingPlan {
		A, B
	}

	private static final String TAG = "QHStatAgent";
	private static final String PREFS = "qhstat_events";
	private static final String KEY_EVENTS = "events";

	private static boolean logging;
	private static boolean initialised;
	private static boolean sending;
	private static boolean lastSendFailed;
	private static boolean realtime = true;
	private static int samplingRate = 100;

	/** Records one event with its id, label and count. */
	public static synchronized void onEvent(Context context, String eventId, String label, int value) {
		if (!initialised) {
			a(context);
		}
		try {
			SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
			JSONArray events = new JSONArray(prefs.getString(KEY_EVENTS, "[]"));
			JSONObject event = new JSONObject();
			event.put("id", eventId);
			event.put("label", label == null ? "" : label);
			event.put("value", value);
			event.put("time", System.currentTimeMillis());
			events.put(event);
			prefs.edit().putString(KEY_EVENTS, events.toString()).commit();
			if (logging) {
				Log.d(TAG, "onEvent " + event);
			}
		} catch (Exception e) {
			Log.w(TAG, "onEvent", e);
		}
	}

	/** Records one event with count 1. */
	public static void onEvent(Context context, String eventId) {
		onEvent(context, eventId, null, 1);
	}

	/** Turns SDK logging on or off. */
	public static void setLoggingFlag(boolean enabled) {
		logging = enabled;
	}

	/** Records an SDK error (stack trace text) under the given tag. */
	public static void reportError(Context context, String error, String tag) {
		onEvent(context, "__error", tag + ":" + error, 1);
	}

	/** Same as reportError. */
	public static void a(Context context, String error, String tag) {
		reportError(context, error, tag);
	}

	/** Initialises the agent for this process. */
	public static synchronized void a(Context context) {
		initialised = true;
	}

	/** Whether the agent has been initialised. */
	public static boolean d() {
		return initialised;
	}

	/** Records the app's use time. */
	public static void a(Context context, long time) {
		onEvent(context, "__use_time", String.valueOf(time), 1);
	}

	/** Records a timed event: its id and duration at the given time. */
	public static void a(Context context, String id, long duration, long timestamp) {
		onEvent(context, id, "duration=" + duration + ",time=" + timestamp, 1);
	}

	/** Records an event with a name and a value. */
	public static void b(Context context, String name, String value) {
		onEvent(context, name, value, 1);
	}

	/** Sets the sampling rate in percent from the control config. */
	public static void a(Context context, int rate) {
		samplingRate = rate;
	}

	/** Remembers whether the last upload failed. */
	public static void a(boolean failed) {
		lastSendFailed = failed;
	}

	/** Whether records are sent at once. */
	public static boolean b() {
		return realtime;
	}

	/** Whether an upload is running. */
	public static boolean c() {
		return sending;
	}

	/** Marks an upload as running or finished. */
	public static void c(boolean running) {
		sending = running;
	}

	/** Starts the agent in the service process. */
	public static void f(Context context) {
		a(context);
	}

	/** Runs the agent's start-up step. */
	public static void g(Context context) {
		a(context);
	}

	/** Sends the pending records: with no server named, they stay recorded. */
	public static void b(Context context) {
		lastSendFailed = false;
	}

	/** Whether the last upload failed. */
	public static boolean h(Context context) {
		return lastSendFailed;
	}

	/** Whether sending on a mobile network is allowed (sampling rate above 0). */
	public static boolean i(Context context) {
		return samplingRate > 0;
	}
}
