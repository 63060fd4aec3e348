/*
 * Runs on the looper of the thread that created it and turns message 1, sent by the loader thread
 * when loading ends, into onLoadingEnd on the helper's callback if one is set.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.qihoo.cleandroid.sdk.i.processclear.ProcessClearWhitelistHelper;

public class WhitelistHandler extends Handler {
	final ProcessClearWhitelistHelper helper;
	
	public WhitelistHandler(ProcessClearWhitelistHelper helper) {
		this.helper = helper;
	}

	public void dispatchMessage(Message msg) {
		switch (msg.what) {
		case 1:
			if (ProcessClearWhitelistHelper.getCallback(this.helper) != null) {
				ProcessClearWhitelistHelper.getCallback(this.helper).onLoadingEnd();
			}
		default:
		}
	}
}
