package unnamed;

/**
 * Told when an item's check mark changes in edit mode.
 */
public interface CheckedListener {
    void onCheckedChanged(boolean checked);
}
