package unnamed;

/** Events of one trash scan task. */
public interface TaskListener {
    void onBegin();

    void onMessage(int current, int max, String message);

    /** A junk item the task found. */
    void onItem(FileEntry item);

    /** The task reached a step (its end, for example). */
    void onStep(int step);

    void onError(int code);
}
