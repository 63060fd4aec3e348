package unnamed;

import android.content.Intent;
import android.view.View;

import com.qihoo.wifi.fragment.WiFiOffFragment;
import com.qihoo360.mobilesafe.update.UpdateScreen;

/**
 * The update notice on the Wi-Fi-off page: opens the update check.
 */
public class NoticeClickListener implements View.OnClickListener {
	final WiFiOffFragment fragment;

	public NoticeClickListener(WiFiOffFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(fragment.getActivity(), UpdateScreen.class);
		intent.putExtra("update_notify_type", 1);
		fragment.startActivity(intent);
	}
}
