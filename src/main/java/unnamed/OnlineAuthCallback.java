/*
 * Relays session results from a dispatched online reply to the connector's view: states go to
 * showStatus and error codes to showError.
 */
package unnamed;

class OnlineAuthCallback implements SessionStateListener {
    final OnlineResponseListener responseListener;

    OnlineAuthCallback(OnlineResponseListener responseListener) {
        this.responseListener = responseListener;
    }

    @Override
    public void onSessionResult(int state) {
        responseListener.connector.view.showStatus(state);
    }

    @Override
    public void onSessionError(int error) {
        responseListener.connector.view.showError(error);
    }
}
