package unnamed;

/**
 * Told by a SwipeBackLayout how the swipe-to-go-back gesture goes.
 */
public interface SwipeBackListener {

    /** The drag state changed: 0 idle, 1 dragging, 2 settling. */
    void onSwipeStateChanged(int state);

    /** The content moved; position is the share of the width it has moved, 0 to 1. */
    void onPanelSlide(int state, float position);

    /** The content has left the screen and the activity is finishing. */
    void onSwipeBackFinished();
}
