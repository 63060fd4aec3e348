/*
 * Starts and stops update checks in UpdateService and reports their events through a
 * CheckListener. Each instance gets a random session id that goes into every request. Its
 * CheckReceiver forwards only broadcasts tagged with that id, so several checkers do not see each
 * other's events. The checking flag is set on start and cleared by the end event, and release must
 * be called to unregister the receiver.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.qihoo360.mobilesafe.update.impl.UpdateService;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

public class UpdateChecker2 {
	boolean checking = false;

	final CheckListener listener;

	final String sessionId;

	private final Context context;

	/**
	 * True only after registration succeeded, so release never unregisters a receiver that was
	 * never registered.
	 */
	private boolean receiverRegistered = false;

	private final BroadcastReceiver receiver = new CheckReceiver(this);

	public UpdateChecker2(Context context, CheckListener listener) {
		this.context = context;
		this.listener = listener;
		this.sessionId = UUID.randomUUID().toString();
		// Without a listener no receiver is registered, so after a successful send checking is
		// never cleared.
		if(this.listener != null) {
			IntentFilter filter = new IntentFilter();
			filter.addAction("clean_droid_event_update_begin");
			filter.addAction("clean_droid_event_checked_result");
			filter.addAction("clean_droid_event_update_progress");
			filter.addAction("clean_droid_event_file_downloaded");
			// The filter also admits progress and file-downloaded events, which CheckReceiver
			// passes over without a callback.
			filter.addAction("clean_droid_event_update_end");

			try {
				// Registration errors are swallowed, leaving a checker that can send requests but
				// cannot hear their events.
				this.context.registerReceiver(this.receiver, filter);
				this.receiverRegistered = true;
			} catch (Exception e) {
				;
			}
		}

	}

	public boolean startCheck(int type, boolean clientLog, ArrayList files, Map headers, Map extParams) {
		// Only types 1, 2 and 3 are accepted; any other value returns false without touching
		// checking or sending anything.
		if(type != 1 && type != 2 && type != 3) {
			return false;
		} else {
			// Set before the request is sent. Only the end event for this session, or a failed send, clears it.
			this.checking = true;
			Intent intent = new Intent(this.context, UpdateService.class);
			intent.setAction("update_action_type_check");
			intent.putExtra("update_update_type_tag", type);
			intent.putExtra("update_update_clientlog_tag", clientLog);
			intent.putExtra("update_session_id_tag", this.sessionId);
			if(files != null && files.size() > 0) {
				intent.putStringArrayListExtra("update_file_list_tag", files);
			}

			Iterator iterator;
			Map.Entry entry;
			String key;
			String value;
			// Six header keys are forwarded, each to its own extra, and other keys are dropped.
			// Keys and values are cast to String, so values of other types throw
			// ClassCastException.
			if(headers != null && headers.size() > 0) {
				iterator = headers.entrySet().iterator();

				while(iterator.hasNext()) {
					entry = (Map.Entry)iterator.next();
					key = (String)entry.getKey();
					value = (String)entry.getValue();
					if(key.equals("CLOUD_HDR_PRODUCT_ID")) {
						intent.putExtra("cloud_hdr_product_id_tag", value);
					} else if(key.equals("OPT_NET_TRAFFIC_TYPE")) {
						intent.putExtra("opt_net_traffic_type_tag", value);
					} else if(key.equals("OPT_NET_TRAFFIC_SUBTYPE")) {
						intent.putExtra("opt_net_traffic_subtype_tag", value);
					} else if(key.equals("OPT_V5_SERVER")) {
						intent.putExtra("opt_v5_server_tag", value);
					} else if(key.equals("UPDATE_SCENE")) {
						intent.putExtra("update_scene_tag", value);
					} else if(key.equals("FORCE_APK_UPDATE_FULL")) {
						intent.putExtra("force_apk_update_full_tag", value);
					}
				}
			}

			// Extra parameters are flattened to key=value lines ending in CRLF, in the map's
			// iteration order; for example, {a=1, b=2} becomes "a=1\r\nb=2\r\n".
			if(extParams != null && extParams.size() > 0) {
				StringBuilder builder = new StringBuilder();
				iterator = extParams.entrySet().iterator();

				while(iterator.hasNext()) {
					entry = (Map.Entry)iterator.next();
					key = (String)entry.getKey();
					value = (String)entry.getValue();
					builder.append(key);
					builder.append("=");
					builder.append(value);
					builder.append("\r\n");
				}

				if(builder.length() > 0) {
					intent.putExtra("update_ext_param_tag", builder.toString());
				}
			}

			// A send failure clears the checking flag and returns false.
			try {
				this.context.startService(intent);
			} catch (Exception e) {
				this.checking = false;
				return false;
			}

			return true;
		}
	}

	public boolean stopCheck() {
		// Asks the service to stop this session's work. The result is always true, and the
		// checking flag is left for the end event.
		Intent intent = new Intent(this.context, UpdateService.class);
		intent.setAction("update_action_type_stop");
		intent.putExtra("update_session_id_tag", this.sessionId);

		try {
			this.context.startService(intent);
		} catch (Exception e) {
			;
		}

		return true;
	}

	public boolean isChecking() {
		return this.checking;
	}

	public void release() {
		if(this.receiverRegistered) {
			// Cleared before unregistering, so a repeated call does nothing even if unregistering
			// failed.
			this.receiverRegistered = false;

			try {
				this.context.unregisterReceiver(this.receiver);
			} catch (Exception e) {
				;
			}
		}

	}
}
