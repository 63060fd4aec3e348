package unnamed;

/**
 * Told which button closed a ConfirmPopupWindow (set as its submit or cancel listener).
 */
public interface ClickCallback {
    void onClick();
}
