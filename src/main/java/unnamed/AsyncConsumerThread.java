package unnamed;

import com.qihoo.cleandroid.sdk.utils.AsyncConsumerTask;

public class AsyncConsumerThread extends Thread {
	final AsyncConsumerTask task;
	
	public AsyncConsumerThread(AsyncConsumerTask task){
		this.task = task;
	}

	public void run() {
		while (true) {
			Object obj;
			synchronized (AsyncConsumerTask.a(this.task)) {
				if (AsyncConsumerTask.a(this.task).isEmpty()) {
					try {
						// Waits at most the timeout from b; if the queue is still empty
						// afterwards, or the wait is interrupted, the thread clears its reference
						// and exits.
						AsyncConsumerTask.a(this.task).wait(AsyncConsumerTask.b(this.task));
						if (AsyncConsumerTask.a(this.task).isEmpty()) {
							AsyncConsumerTask.a(this.task, null);
							return;
						}
					} catch (InterruptedException e) {
						AsyncConsumerTask.a(this.task, null);
						return;
					}
				}

				obj = AsyncConsumerTask.a(this.task).poll();
			}
			// Consumes outside the lock, so producers are not blocked while consumeProduct runs.
			if (AsyncConsumerTask.c(this.task) != null) {
				AsyncConsumerTask.c(this.task).consumeProduct(obj);
			}
		}
	}
}
