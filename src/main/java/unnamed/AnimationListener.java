package unnamed;

/**
 * Told by a MediaStoreCircleProgressBar when its reset animation has run back to the start.
 */
public interface AnimationListener {
    void onReset();
}
