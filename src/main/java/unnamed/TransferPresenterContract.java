package unnamed;

/**
 * What the transfer screen asks of its presenter: fetch what the PC shared (pc_shake) and handle it.
 */
public interface TransferPresenterContract {
    void loadTransferData();
}
