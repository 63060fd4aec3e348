package unnamed;

/**
 * Outcome of a cm 1013 rights request: the connection state to show and an error code.
 */
public interface AuthStateListener extends RemoteListener {
    void onAuthResult(int state);

    void onAuthError(int error);
}
