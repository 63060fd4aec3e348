package com.qihoo.cleandroid.sdk.utils;

import java.util.LinkedList;
import java.util.Queue;

import unnamed.AsyncConsumerThread;

/**
 * A queue with one worker thread: produce() adds an item and starts the worker when none runs;
 * the worker hands each item to the consumer and ends after waiting idleMillis with nothing to do.
 */
public class AsyncConsumerTask {

    /** Handles one queued item on the worker thread. */
    public interface Consumer {
        void consumeProduct(Object product);
    }

    private final Queue queue = new LinkedList();
    private final long idleMillis;
    private final Consumer consumer;
    private Thread worker;

    public AsyncConsumerTask(Consumer consumer, long idleMillis) {
        this.consumer = consumer;
        this.idleMillis = idleMillis;
    }

    /** Queues an item for the consumer. */
    public void produce(Object product) {
        synchronized (queue) {
            queue.add(product);
            if (worker == null) {
                worker = new AsyncConsumerThread(this);
                worker.start();
            } else {
                queue.notifyAll();
            }
        }
    }

    /** The queue (also the lock). */
    public static Queue getQueue(AsyncConsumerTask t) {
        return t.queue;
    }

    /** How long the worker waits for work before it ends. */
    public static long getIdleMillis(AsyncConsumerTask t) {
        return t.idleMillis;
    }

    /** Sets the worker thread (null when it ends). */
    public static void setWorker(AsyncConsumerTask t, Thread worker) {
        t.worker = worker;
    }

    public static Consumer getConsumer(AsyncConsumerTask t) {
        return t.consumer;
    }
}
