/*
 * Receives upload events from UploadManager and reposts each one onto the owning WifiDeviceModel's
 * handler as a runnable. Start reaches the listener's onStart, progress reaches onProgress, finish
 * reaches onComplete and failure reaches onFailure.
 */
package unnamed;

class WifiEventAdapter extends UploadListenerStub {
    final WifiDeviceModel owner;

    WifiEventAdapter(WifiDeviceModel wifiDeviceModel) {
        owner = wifiDeviceModel;
    }

    @Override
    public void onStart(String s) {
        owner.handler.post(new OnStatusRunnable(this, s));
    }

    @Override
    public void onProgress(String s, float f1) {
        owner.handler.post(new OnProgressRunnable(this, s, f1));
    }

    @Override
    public void onFinish(String message) {
        owner.handler.post(new OnErrorRunnable(this, message));
    }

    @Override
    public void onFailure(String s) {
        owner.handler.post(new OnCompleteRunnable(this, s));
    }
}
