package unnamed;

/**
 * The transfer screen as TransferPresenter sees it: told once the shared content is handled
 * (stored, downloaded, refused or failed), so the screen can close its progress dialog and end.
 */
public interface TransferView {
    void onTransferFinished();
}
