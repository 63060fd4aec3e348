/*
 * Posted by WifiEventAdapter.onStart. It delivers the status string to the listener's onStart on
 * the model's handler thread when a listener is set.
 */
package unnamed;

class OnStatusRunnable implements Runnable {
    final WifiEventAdapter adapter;
    final String status;

    OnStatusRunnable(WifiEventAdapter wifiEventAdapter, String s) {
        adapter = wifiEventAdapter;
        status = s;
    }

    @Override
    public void run() {
        if (adapter.owner.listener != null) {
            adapter.owner.listener.onStart(status);
        }
    }
}
