/*
 * Adapts RequestSender.query to a Callable, so the UDP query can run on the sender's executor
 * inside an AbortableTask.
 */
package unnamed;

import java.util.concurrent.Callable;

class RequestCallable implements Callable {
	final RequestSender sender;
	byte[] data = null;

	@Override
	public Object call() {
		return this.query();
	}

	RequestCallable(RequestSender sender, byte[] data) {
		this.sender = sender;
		this.data = data;
	}

	public byte[] query() {
		return this.sender.query(this.data);
	}
}
