/*
 * Actions that an edit-mode toolbar reports to its host.
 */
package unnamed;

public abstract interface EditModeCallback {

    public abstract void onSelectAll();

    public abstract void onDeselectAll();

    public abstract void onCancel();

    public abstract void onDelete();

    public abstract void onShare();

}
