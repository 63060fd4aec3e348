/*
 * Wraps a request Callable in a FutureTask that, when the task finishes, aborts any HTTP POST
 * attached through setRequest, so a background query that completes can cut short a parallel HTTP
 * attempt.
 */
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import org.apache.http.client.methods.HttpPost;

class AbortableTask extends FutureTask {
	HttpPost request = null;
	final RequestSender sender;

	AbortableTask(RequestSender sender, Callable callable) {
		super(callable);
		this.sender = sender;
	}

	void setRequest(HttpPost request) {
		this.request = request;
	}

	@Override
	protected void done() {
		try {
			if (this.request != null) {
				this.request.abort();
			}
		} catch (Exception e) {
			// A failure while aborting is only printed, so completing the task never throws from
			// here.
			e.printStackTrace();
		}
	}
}
