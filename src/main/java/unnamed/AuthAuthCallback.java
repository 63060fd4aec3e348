/*
 * Relays auth results to the connector's view: each state goes to showStatus and each error code
 * to showError, reached through the AuthResponseListener that created it.
 */
package unnamed;

class AuthAuthCallback implements AuthStateListener {
    final AuthResponseListener responseListener;

    AuthAuthCallback(AuthResponseListener responseListener) {
        this.responseListener = responseListener;
    }

    @Override
    public void onAuthResult(int state) {
        responseListener.connector.view.showStatus(state);
    }

    @Override
    public void onAuthError(int error) {
        responseListener.connector.view.showError(error);
    }
}
