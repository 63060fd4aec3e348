/*
 * Swipe listener that makes the activity translucent on every swipe-state change, and opaque again
 * when a slide reports state 0 at position 0.
 */
package unnamed;

class SwipeBackCallback implements SwipeBackListener {

    final SwipeBackHelper helper;

    SwipeBackCallback(SwipeBackHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onPanelSlide(int state, float position) {
        if (state == 0 && position == 0) {
            helper.makeNotTranslucent();
        }
    }

    @Override
    public void onSwipeStateChanged(int state) {
        helper.makeTranslucent();
    }

    @Override
    public void onSwipeBackFinished() {

    }
}
