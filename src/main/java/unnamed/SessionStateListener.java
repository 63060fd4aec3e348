package unnamed;

/**
 * Outcome of a cm 1010 "online" reply: the connection state to show and an error code.
 */
public interface SessionStateListener extends RemoteListener {
    void onSessionResult(int state);

    void onSessionError(int error);
}
