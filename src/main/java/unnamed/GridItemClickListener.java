package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.qihoo.wifi.activity.SuperRemoteActivity;

/**
 * A tap on a remote-control entry opens that entry's screen.
 */
public class GridItemClickListener implements AdapterView.OnItemClickListener {
	final SuperRemoteActivity activity;

	public GridItemClickListener(SuperRemoteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		RemoteAdapter.Entry entry = SuperRemoteActivity.getAdapter(activity).getItem(position);
		activity.startActivity(new Intent(activity, entry.screen));
	}
}
