/*
 * Posted by WifiEventAdapter.onProgress so that the status text and progress value reach the
 * listener's onProgress on the model's handler thread. Nothing happens when no listener is set.
 */
package unnamed;

class OnProgressRunnable implements Runnable {
    final WifiEventAdapter adapter;
    final String status;
    final float progress;

    OnProgressRunnable(WifiEventAdapter wifiEventAdapter, String s, float f1) {
        adapter = wifiEventAdapter;
        status = s;
        progress = f1;
    }


    @Override
    public void run() {
        if (adapter.owner.listener != null) {
            adapter.owner.listener.onProgress(status, progress);
        }
    }
}
