package unnamed;

/**
 * Run once something (e.g. the transfer screen's slide-out animation) has ended.
 */
public interface DoneCallback {
    void onDone();
}
