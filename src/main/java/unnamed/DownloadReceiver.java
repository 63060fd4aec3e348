/*
 * Routes update broadcasts to the DownloadListener of one UpdateDownloader. Begin, progress,
 * file-downloaded and end events are dispatched only when the event's session extra equals the
 * downloader's session id, compared case-insensitively. The end event also clears the downloader's
 * downloading flag, which is what isDownloading reports.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.qihoo360.mobilesafe.update.api.UpdateInfo;

import java.util.ArrayList;

class DownloadReceiver extends BroadcastReceiver {

	final UpdateDownloader owner;

	DownloadReceiver(UpdateDownloader owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if(intent != null) {
			String action = intent.getAction();
			if(action != null && this.owner.listener != null) {
				String sessionId = IntentExtras.getStringExtraSafe(intent, "status_update_session_tag");
				if(!TextUtils.isEmpty(sessionId) && sessionId.equalsIgnoreCase(this.owner.sessionId)) {
					if(action.equals("clean_droid_event_update_begin")) {
						this.owner.listener.onBegin();
					} else if(action.equals("clean_droid_event_update_progress")) {
						// Progress carries the whole info list, so listeners recompute their
						// totals from every entry on each event.
						ArrayList progressList = intent.getParcelableArrayListExtra("status_update_infolist_tag");
						this.owner.listener.onProgress(progressList);
					} else if(action.equals("clean_droid_event_file_downloaded")) {
						UpdateInfo info = (UpdateInfo)intent.getParcelableExtra("status_update_info_tag");
						this.owner.listener.onFileDownloaded(info);
					} else if(action.equals("clean_droid_event_update_end")) {
						ArrayList infoList = intent.getParcelableArrayListExtra("status_update_infolist_tag");
						// An absent status extra defaults to 0.
						int status = intent.getIntExtra("status_update_status_tag", 0);
						this.owner.listener.onEnd(infoList, status);
						// Reset only after onEnd, so the listener still sees downloading as true
						// during the callback.
						this.owner.downloading = false;
					}
				}
			}
		}

	}
}
