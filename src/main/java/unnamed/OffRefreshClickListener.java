package unnamed;

import android.view.View;

import com.qihoo.wifi.fragment.WiFiOffFragment;

/**
 * The Wi-Fi-off page's refresh button looks for the PC again at once.
 */
public class OffRefreshClickListener implements View.OnClickListener {
	final WiFiOffFragment fragment;

	public OffRefreshClickListener(WiFiOffFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		new RetryTask(fragment).run();
	}
}
