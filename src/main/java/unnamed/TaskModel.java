/*
 * Holder for one scheduled task: its id, description, Runnable, the Future it was given, submit
 * time and delay. Only package code can read or set these fields, and toString prints all six.
 */
package unnamed;

import java.util.concurrent.Future;

class TaskModel {

    //任务Id
    private String id;

    //任务描述
    private String desc;

    //具体任务
    private Runnable task;

    /**
     * Stored as a raw Future; it stays null until setFuture is called.
     */
    private Future future;

    /**
     * No constructor sets this or delayMillis, so both stay 0 until their setters run.
     */
    private long submitTime;

    private long delayMillis;

    String getId() {
        return id;
    }

    void setId(String id) {
        this.id = id;
    }

    String getDesc() {
        return desc;
    }

    void setDesc(String desc) {
        this.desc = desc;
    }

    void setTask(Runnable task) {
        this.task = task;
    }

    Runnable getTask() {
        return task;
    }

    void setFuture(Future future) {
        this.future = future;
    }

    Future getFuture() {
        return future;
    }

    long getSubmitTime() {
        return submitTime;
    }

    void setSubmitTime(long submitTime) {
        this.submitTime = submitTime;
    }

    long getDelayMillis() {
        return delayMillis;
    }

    void setDelayMillis(long delayMillis) {
        this.delayMillis = delayMillis;
    }

    @Override
    public String toString() {
        return "TaskModel{" +
                "id='" + id + '\'' +
                ", desc='" + desc + '\'' +
                ", task=" + task +
                ", future=" + future +
                ", submitTime=" + submitTime +
                ", delayMillis=" + delayMillis +
                '}';
    }
}
