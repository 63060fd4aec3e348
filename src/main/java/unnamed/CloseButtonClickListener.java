package unnamed;

import android.view.View;

import com.qihoo.wifi.activity.SuperRemoteActivity;

/**
 * The close button of the remote-control grid: finishes the screen.
 */
public class CloseButtonClickListener implements View.OnClickListener {
	final SuperRemoteActivity activity;

	public CloseButtonClickListener(SuperRemoteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
