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
			synchronized (AsyncConsumerTask.getQueue(this.task)) {
				if (AsyncConsumerTask.getQueue(this.task).isEmpty()) {
					try {
						// Waits at most the timeout from getIdleMillis; if the queue is still empty
						// afterwards, or the wait is interrupted, the thread clears its reference
						// and exits.
						AsyncConsumerTask.getQueue(this.task).wait(AsyncConsumerTask.getIdleMillis(this.task));
						if (AsyncConsumerTask.getQueue(this.task).isEmpty()) {
							AsyncConsumerTask.setWorker(this.task, null);
							return;
						}
					} catch (InterruptedException e) {
						AsyncConsumerTask.setWorker(this.task, null);
						return;
					}
				}

				obj = AsyncConsumerTask.getQueue(this.task).poll();
			}
			// Consumes outside the lock, so producers are not blocked while consumeProduct runs.
			if (AsyncConsumerTask.getConsumer(this.task) != null) {
				AsyncConsumerTask.getConsumer(this.task).consumeProduct(obj);
			}
		}
	}
}
