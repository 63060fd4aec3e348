/*
 * Receives the client-list reply requested by WifiDevicePresenter.scanDevices. On success,
 * splitDevices sorts the parsed clients into normal and blacklisted lists, and both lists go to
 * the presenter's listener. On failure it asks the service manager to reconnect, and the next
 * one-second scan tick tries again.
 */
package unnamed;

import android.util.Log;

import com.android.volley.VolleyError;

import java.util.ArrayList;

import org.json.JSONObject;

class ScanResponseCallback extends JsonCallback {
    final WifiDevicePresenter presenter;

    ScanResponseCallback(WifiDevicePresenter wifiDevicePresenter) {
        super();
        presenter = wifiDevicePresenter;
    }


    @Override
    protected void onSuccess(JSONObject jsonobject) {
        if (presenter.enabled) {
            Log.e(presenter.tag, (new StringBuilder()).append("scan response \u6210\u529F").append(jsonobject.toString()).toString());
        }
        // New lists are built for each reply, so results from earlier scans are never mixed in.
        ArrayList<TransferRecord> sharers = new ArrayList<>();
        ArrayList<TransferRecord> blacker = new ArrayList<>();
        presenter.splitDevices(jsonobject, sharers, blacker);
        presenter.listener.onComplete(sharers, blacker);
    }

    @Override
    protected void onFailure(VolleyError volleyerror) {
        if (presenter.enabled) {
            Log.e(presenter.tag, (new StringBuilder()).append("scan \u670D\u52A1\u5668\u51FA\u9519 ").append(volleyerror.toString()).toString());
        }
        WatchServiceMgr.getInstance().connectLine();
    }
}
