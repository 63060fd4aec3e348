package unnamed;

import com.qihoo.wifi.activity.ClipboardActivity;
import com.qihoo.wifi.lumo.Lumo;

/**
 * Asks the PC for its clipboard history, the newest ClipboardActivity.getLimit() texts
 * (GET /cgi/clip_get.mo?limit=N, reply data.list of {id, text, time}, newest first).
 */
public class ClipLoadTask {
	final ClipboardActivity activity;
	final JsonCallback callback;

	/** callback gets the reply; null means the activity's clipboard listener. */
	public ClipLoadTask(ClipboardActivity activity, JsonCallback callback) {
		this.activity = activity;
		this.callback = callback != null ? callback : ClipboardActivity.getClipboardListener(activity);
	}

	/** Sends the request when the phone is paired with a PC; without one nothing is sent. */
	public void execute() {
		Lumo lumo = WatchServiceMgr.getInstance().getLumo();
		if (lumo != null) {
			VolleyRequests.sendRequest(lumo.api() + "/cgi/clip_get.mo?limit=" + ClipboardActivity.getLimit(),
					callback, activity);
		}
	}
}
