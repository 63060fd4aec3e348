/*
 * Relays dispatcher callbacks from UDP messages to the server's view: states go to showStatus,
 * status codes to showError, and a remote coming online to showRemoteOnline.
 */
package unnamed;

class UdpMessageCallback implements RemoteCommandListener {
    final UdpServer server;

    UdpMessageCallback(UdpServer server) {
        this.server = server;
    }

    @Override
    public void onStateUpdate(int state) {
        server.view.showStatus(state);
    }

    @Override
    public void onStatusUpdate(int status) {
        server.view.showError(status);
    }

    @Override
    public void onRemoteOnline() {
        server.view.showRemoteOnline();
    }
}
