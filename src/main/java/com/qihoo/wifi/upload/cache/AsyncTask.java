package com.qihoo.wifi.upload.cache;

import android.os.Handler;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.AsyncTaskStatusMap;
import unnamed.ParamsCallable;
import unnamed.SerialExecutor;
import unnamed.TaskCallable;
import unnamed.TaskHandler;
import unnamed.TaskMessage;
import unnamed.TaskThreadFactory;

/**
 * The app's own copy of android.os.AsyncTask: doInBackground runs on an executor's thread, then
 * onPostExecute (or onCancelled) and onProgressUpdate run on the thread whose looper loaded this
 * class, the main thread in the app.
 */
public abstract class AsyncTask<Params, Progress, Result> {
    private static final TaskThreadFactory threadFactory = new TaskThreadFactory();
    private static final BlockingQueue poolWorkQueue = new LinkedBlockingQueue(10);

    /** A pool of 5 to 128 threads; the oldest queued task is dropped when the queue is full. */
    public static final Executor THREAD_POOL_EXECUTOR = new ThreadPoolExecutor(5, 128, 1, TimeUnit.SECONDS,
            poolWorkQueue, threadFactory, new ThreadPoolExecutor.DiscardOldestPolicy());

    /** Runs one task at a time, in the order they were executed. */
    public static final Executor SERIAL_EXECUTOR = new SerialExecutor(threadFactory);

    /** Runs up to two tasks at a time. */
    public static final Executor DUAL_THREAD_EXECUTOR = Executors.newFixedThreadPool(2, threadFactory);

    private static final Handler handler = new TaskHandler(threadFactory);

    private static volatile Executor defaultExecutor = SERIAL_EXECUTOR;

    private final ParamsCallable worker;
    private final FutureTask future;
    private volatile Status status = Status.PENDING;
    private final AtomicBoolean cancelled = new AtomicBoolean();
    private final AtomicBoolean invoked = new AtomicBoolean();

    /** The stages a task goes through, each once. */
    public enum Status {
        PENDING, RUNNING, FINISHED
    }

    public AsyncTask() {
        worker = new TaskCallable(this);
        future = new FutureTask(worker) {
            @Override
            protected void done() {
                // A task cancelled before it ran still gets its onCancelled call.
                try {
                    postResultIfNotInvoked(get());
                } catch (InterruptedException e) {
                } catch (ExecutionException e) {
                    throw new RuntimeException("An error occured while executing doInBackground()", e.getCause());
                } catch (CancellationException e) {
                    postResultIfNotInvoked(null);
                }
            }
        };
    }

    /** Sets the executor execute(Params...) uses. */
    public static void setDefaultExecutor(Executor executor) {
        defaultExecutor = executor;
    }

    /** Returns the flag set once doInBackground has started. */
    public static AtomicBoolean taskInvoked(AsyncTask task) {
        return task.invoked;
    }

    /** Sends the result to the handler, which finishes the task on its thread. */
    public static Object postResult(AsyncTask task, Object result) {
        handler.obtainMessage(1, new TaskMessage(task, result)).sendToTarget();
        return result;
    }

    /** Calls onCancelled or onPostExecute with the result and marks the task finished. */
    public static void finish(AsyncTask task, Object result) {
        if (task.isCancelled()) {
            task.onCancelled(result);
        } else {
            task.onPostExecute(result);
        }
        task.status = Status.FINISHED;
    }

    private void postResultIfNotInvoked(Object result) {
        if (!invoked.get()) {
            postResult(this, result);
        }
    }

    public final Status getStatus() {
        return status;
    }

    /** Does the work on a background thread. */
    public abstract Result doInBackground(Params... params);

    protected void onPreExecute() {
    }

    protected void onPostExecute(Result result) {
    }

    /** Runs on the handler's thread for each publishProgress call. */
    public void onProgressUpdate(Progress... values) {
    }

    protected void onCancelled(Result result) {
        onCancelled();
    }

    protected void onCancelled() {
    }

    public final boolean isCancelled() {
        return cancelled.get();
    }

    public final boolean cancel(boolean mayInterruptIfRunning) {
        cancelled.set(true);
        return future.cancel(mayInterruptIfRunning);
    }

    /** Waits for and returns the result of doInBackground. */
    public final Result get() throws InterruptedException, ExecutionException {
        return (Result) future.get();
    }

    public final AsyncTask<Params, Progress, Result> execute(Params... params) {
        return executeOnExecutor(defaultExecutor, params);
    }

    /**
     * Runs onPreExecute here, then doInBackground on the executor. A task runs only once: a
     * running or finished task throws IllegalStateException.
     */
    public final AsyncTask<Params, Progress, Result> executeOnExecutor(Executor executor, Params... params) {
        if (status != Status.PENDING) {
            switch (AsyncTaskStatusMap.$SwitchMap$com$qihoo$wifi$upload$cache$AsyncTask$Status[status.ordinal()]) {
                case 1:
                    throw new IllegalStateException("Cannot execute task: the task is already running.");
                case 2:
                    throw new IllegalStateException("Cannot execute task: the task has already been executed (a task can be executed only once)");
            }
        }
        status = Status.RUNNING;
        onPreExecute();
        worker.params = params;
        executor.execute(future);
        return this;
    }

    /** Runs a plain Runnable on the default executor. */
    public static void execute(Runnable runnable) {
        defaultExecutor.execute(runnable);
    }

    /** Sends values to onProgressUpdate unless the task is cancelled. */
    protected final void publishProgress(Progress... values) {
        if (!isCancelled()) {
            handler.obtainMessage(2, new TaskMessage(this, values)).sendToTarget();
        }
    }
}
