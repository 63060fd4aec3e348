/*
 * Relays process-clear events from the cleaner to whatever clear callback the helper holds at the
 * moment of each call, skipping the call when none is set.
 */
package unnamed;

import com.qihoo.cleandroid.sdk.i.processclear.ICallbackClear;
import com.qihoo.cleandroid.sdk.i.processclear.ProcessClearHelper;

public class ProcessClearCallback2 implements ICallbackClear {
	final ProcessClearHelper helper;
	
	public ProcessClearCallback2(ProcessClearHelper helper){
		this.helper = helper;
	}

	public void onStart() {
		if (ProcessClearHelper.getClearCallback(this.helper) != null) {
			ProcessClearHelper.getClearCallback(this.helper).onStart();
		}

	}

	public void onProgress(int current, int max, String label, int count) {
		if (ProcessClearHelper.getClearCallback(this.helper) != null) {
			ProcessClearHelper.getClearCallback(this.helper).onProgress(current, max, label, count);
		}

	}

	public void onFinished(int count) {
		// The finished flag is set before forwarding, so it is recorded even with no callback
		// registered and is already true when the callback runs.
		ProcessClearHelper.setClearFinished(this.helper, true);
		if (ProcessClearHelper.getClearCallback(this.helper) != null) {
			ProcessClearHelper.getClearCallback(this.helper).onFinished(count);
		}

	}
}
