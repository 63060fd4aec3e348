/*
 * Runs on the main looper and handles messages with what == 1, which carry a PendingMessage. It
 * invokes the message's callback with the original data and result; other codes go to the base
 * Handler.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class ProtocolHandler extends Handler {
	final ProtocolClient client;

	ProtocolHandler(ProtocolClient client, Looper looper) {
		super(looper);
		this.client = client;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			PendingMessage what = (PendingMessage) msg.obj;
			if (what.callback != null) {
				what.callback.onResult(what.data, what.result);
			}
			break;
		default:
			super.handleMessage(msg);
		}
	}
}
