package unnamed;

import android.database.DataSetObserver;
import android.view.View;

import com.qihoo.wifi.activity.ClipboardActivity;

/**
 * Told when the clipboard list changes (loaded, or emptied by clear): an empty history shows the
 * empty view and hides the history title and the footer.
 */
public class AdapterRemoveListener extends DataSetObserver {
	final ClipboardActivity activity;

	public AdapterRemoveListener(ClipboardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onChanged() {
		boolean empty = activity.clipItems.isEmpty();
		ClipboardActivity.getEmptyView(activity).setVisibility(empty ? View.VISIBLE : View.GONE);
		ClipboardActivity.getHistoryTitle(activity).setVisibility(empty ? View.GONE : View.VISIBLE);
		if (empty) {
			ClipboardActivity.getFooterView(activity).setVisibility(View.GONE);
		}
	}
}
