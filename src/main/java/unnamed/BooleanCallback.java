package unnamed;

/** Told the true/false outcome of a task. */
public interface BooleanCallback {
    void onResult(boolean result);
}
