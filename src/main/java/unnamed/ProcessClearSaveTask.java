/*
 * Saves the helper's settings on an AsyncTask worker thread; the integer returned by save()
 * becomes the task result.
 */
package unnamed;

import android.os.AsyncTask;

import com.qihoo.cleandroid.sdk.i.processclear.ProcessClearHelper;

public class ProcessClearSaveTask extends AsyncTask<Void, Integer, Integer> {
	final ProcessClearHelper helper;
	
	public ProcessClearSaveTask(ProcessClearHelper helper) {
		this.helper = helper;
	}

	@Override
	protected Integer doInBackground(Void... params) {
		return this.saveData(params);
	}

	protected Integer saveData(Void... params) {
		return ProcessClearHelper.getSettings(this.helper).save();
	}
}
