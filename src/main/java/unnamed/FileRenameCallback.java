/*
 * Receives the new name after a rename, or an error message.
 */
package unnamed;

public interface FileRenameCallback
{
    void onSuccess(String newName);

    void onError(String errMsg);
}
