package unnamed;

/**
 * Receives what a message pushed by the PC over UDP asks for: a new connection state, a status
 * code for the screens, or a new probe because the PC is online.
 */
public interface RemoteCommandListener extends RemoteListener {
    void onStateUpdate(int state);

    void onStatusUpdate(int status);

    void onRemoteOnline();
}
