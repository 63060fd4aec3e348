/*
 * Behaves exactly like WhitelistSaveTask: it runs save() on the helper's settings off the main
 * thread under the helper's lock and returns its integer.
 */
package unnamed;

import android.os.AsyncTask;

import com.qihoo.cleandroid.sdk.i.processclear.ProcessClearWhitelistHelper;

public class WhitelistSyncTask extends AsyncTask<Void, Integer, Integer> {
	final ProcessClearWhitelistHelper helper;
	
	public WhitelistSyncTask(ProcessClearWhitelistHelper helper) {
		this.helper = helper;
	}

	@Override
	protected Integer doInBackground(Void... params) {
		return this.saveWhitelist(params);
	}

	protected Integer saveWhitelist(Void... params) {
		synchronized (ProcessClearWhitelistHelper.getLock(this.helper)) {
			return ProcessClearWhitelistHelper.getSettings(this.helper).save();
		}
	}
}
