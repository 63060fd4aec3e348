/*
 * Logs any Volley error from the pc_shake request under the presenter's tag, then finishes the
 * transfer view so the page does not wait on it.
 */
package unnamed;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class LumoDataErrorListener implements Response.ErrorListener {

    final TransferPresenter presenter;

    LumoDataErrorListener(TransferPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onErrorResponse(VolleyError p1) {
        Log.d(presenter.tag, "getLumo Data onErrorResponse error = " + p1.toString());
        presenter.view.onTransferFinished();
    }
}
