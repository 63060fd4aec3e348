/*
 * Default no-op confirm and cancel hooks that the dialog listeners call.
 */
package unnamed;

public class ActionCallbacks {
    public void onConfirm() {
        
    }

    public void onCancel() {
        
    }
}
