/*
 * Posted by WifiEventAdapter.onFinish. On the model's handler thread it hands the message to the
 * listener's onComplete, and does nothing when no listener is set.
 */
package unnamed;

class OnErrorRunnable implements Runnable {
    final WifiEventAdapter adapter;
    final String message;

    OnErrorRunnable(WifiEventAdapter wifiEventAdapter, String s) {
        adapter = wifiEventAdapter;
        message = s;
    }

    @Override
    public void run() {
        if (adapter.owner.listener != null) {
            adapter.owner.listener.onComplete(message);
        }
    }
}
