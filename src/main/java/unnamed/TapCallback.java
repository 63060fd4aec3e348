package unnamed;

/**
 * Told which button closed a CustomConfirmPopupWindow (set as its submit or cancel listener).
 */
public interface TapCallback {
    void onTap();
}
