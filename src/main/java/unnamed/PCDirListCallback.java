package unnamed;

import android.view.View;

import com.android.volley.VolleyError;
import com.qihoo.wifi.fragment.PCFragment;
import com.qihoo.wifi.model.FileInfo;

import org.json.JSONObject;

/**
 * Fills the PC tab's list from the reply of /cgi/dir_list.mo ({"err":0,"data":{"name","list"}})
 * and swaps the loading view for the list. Errors leave the loading view up.
 */
public class PCDirListCallback extends JsonCallback {
	final PCFragment fragment;

	public PCDirListCallback(PCFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	protected void onSuccess(JSONObject json) {
		JSONObject data = json.optJSONObject("data");
		if (json.optInt("err", -1) != 0 || data == null || fragment.getView() == null) {
			return;
		}
		PCFragment.setDirItems(fragment, FileInfo.parseList(data));
		PCFragment.setCurrentDir(fragment, data.optString("name"));
		PCFragment.getAdapter(fragment).notifyDataSetChanged();
		PCFragment.getLoadingLayout(fragment).setVisibility(View.GONE);
		PCFragment.getDirList(fragment).setVisibility(View.VISIBLE);
	}

	@Override
	protected void onFailure(VolleyError error) {
	}
}
