/*
 * Reports the result of a rate-limit request from WifiDevicePresenter.selectRange. A non-null
 * reply shows a toast for either cancellation or success and then starts a fresh device scan. A
 * failure only shows a toast.
 */
package unnamed;

import android.widget.Toast;

import com.android.volley.VolleyError;

import org.json.JSONObject;

class RateLimitCallback extends JsonCallback {
    final WifiDevicePresenter presenter;
    final int upLimit;
    final int downLimit;

    RateLimitCallback(WifiDevicePresenter wifiDevicePresenter, int i, int j) {
        super();
        presenter = wifiDevicePresenter;
        upLimit = i;
        downLimit = j;
    }


    @Override
    protected void onSuccess(JSONObject jsonobject) {
        if (jsonobject != null) {
            // Both limits at -1 is treated as a cancellation, as in selectRange(h, -1, -1). Any
            // other pair counts as a new limit being set.
            if (upLimit == -1 && downLimit == -1) {
                Toast.makeText(presenter.context, "限速已取消", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(presenter.context, "限速成功", Toast.LENGTH_SHORT).show();
            }
            presenter.scanDevices();
        }
    }

    @Override
    protected void onFailure(VolleyError error) {
        Toast.makeText(presenter.context, "操作失败", Toast.LENGTH_SHORT).show();
    }
}
