package unnamed;

/**
 * Asks the PC for its root listing ("/"); the result comes back through the DirectoryCallback the
 * requester was made with.
 */
public interface DirectoryListRequester {
    /** Sends dir_list.mo?name=/ to the current Lumo, or reports a failure at once without one. */
    void loadRootDirectory();
}
