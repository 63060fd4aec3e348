/*
 * Pool-backed executor. execute(Runnable, String) wraps the runnable in a TaskModel keyed by its
 * hash plus uptime, submits it, and records it in the static taskMap shared by all subclasses.
 * execute(Runnable) instead looks up entries for that same runnable and cancels them. The pool
 * comes from createExecutor, called in the constructor.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;

 abstract class ThreadPoolTaskExecutor extends AbstractTaskExecutor{
    static Map taskMap = new ConcurrentHashMap<String,TaskModel>(200);
    private static Handler mainHandler = new Handler(Looper.getMainLooper());
    private ExecutorService executor;

    /**
     * createExecutor runs before subclass field initialisers, so implementations must not depend
     * on their own fields.
     */
    ThreadPoolTaskExecutor(){
        executor = createExecutor();
    }

    abstract ExecutorService createExecutor();


    @Override public void execute(final Runnable command) {
        super.execute(command);
        Iterator<String> it = taskMap.keySet().iterator();
        while(it.hasNext()){
            String id = it.next();
            TaskModel task = (TaskModel) taskMap.get(id);
            // Matches by identity, so only the exact Runnable instance given to the described
            // execute is found.
            if(task.getTask() == command){
                // Without a future, any main-thread callbacks tagged with this task are removed
                // and the entry is dropped.
                if(task.getFuture() == null){
                    mainHandler.removeCallbacksAndMessages(task);
                    it.remove();
                    continue;
                }
                // Finished or already cancelled entries are left in the map.
                if(task.getFuture().isDone() || task.getFuture().isCancelled()){
                    continue;
                }

                // cancel(true) interrupts the worker thread if the task is already running.
                task.getFuture().cancel(true);
                it.remove();

            }
        }
    }

    @Override public void execute(final Runnable r, String desc) {
        super.execute(r, desc);
        long currentTimeMillis = SystemClock.uptimeMillis();
        // The hash and uptime are joined as strings; for example, hash 12345 at 678 ms gives
        // "12345678".
        String key = "" + r.hashCode() + currentTimeMillis;

        TaskModel task = new TaskModel();
        task.setId(key);
        task.setDesc(desc);
        task.setTask(r);
        task.setSubmitTime(currentTimeMillis);
        task.setDelayMillis(0);

        TaskLogger.logSubmit(this, key, desc, 0);

        TaskCallable2 callable = new TaskCallable2(this, task);
        TaskRunnable runnable = new TaskRunnable(callable);
        // The future is set before the put, so every entry added here already has one.
        task.setFuture(executor.submit(runnable));
        taskMap.put(key, task);

    }


}
