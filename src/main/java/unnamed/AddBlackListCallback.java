/*
 * Handles the reply to the add-to-blacklist request sent by WifiDevicePresenter.select. Both
 * outcomes are logged under the presenter's tag and reported to the user with a short toast in the
 * presenter's context.
 */
package unnamed;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.VolleyError;

import org.json.JSONObject;

class AddBlackListCallback extends JsonCallback {
    final WifiDevicePresenter presenter;

    AddBlackListCallback(WifiDevicePresenter wifiDevicePresenter) {
        super();
        presenter = wifiDevicePresenter;
    }


    @Override
    protected void onSuccess(JSONObject jsonobject) {
        Log.d(presenter.tag, "addBlackList response = " + jsonobject.toString());
        Toast.makeText(presenter.context, "加入黑名单成功", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onFailure(VolleyError error) {
        Log.d(presenter.tag, "addBlackList errorResponse = " + error.toString());
        Toast.makeText(presenter.context, "拉黑失败", Toast.LENGTH_SHORT).show();
    }
}
