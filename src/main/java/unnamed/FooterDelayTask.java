package unnamed;

import android.view.View;

import com.qihoo.wifi.activity.ClipboardActivity;

/**
 * Run a moment after a refresh: shows the footer (with its clear button) when the history has
 * items.
 */
public class FooterDelayTask implements Runnable {
	final ClipboardActivity activity;

	public FooterDelayTask(ClipboardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		ClipboardActivity.getFooterView(activity).setVisibility(activity.clipItems.isEmpty() ? View.GONE : View.VISIBLE);
	}
}
