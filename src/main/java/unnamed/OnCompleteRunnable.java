/*
 * Posted by WifiEventAdapter.onFailure. On the model's handler thread it passes the message to the
 * listener's onFailure, if a listener is set at run time.
 */
package unnamed;

class OnCompleteRunnable implements Runnable {
    final WifiEventAdapter adapter;
    final String message;

    OnCompleteRunnable(WifiEventAdapter wifiEventAdapter, String s) {
        adapter = wifiEventAdapter;
        message = s;
    }


    @Override
    public void run() {
        if (adapter.owner.listener != null) {
            adapter.owner.listener.onFailure(message);
        }
    }
}
