package unnamed;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.qihoo.wifi.fragment.WiFiOffFragment;

/**
 * Opens the system Wi-Fi settings.
 */
public class SetNetworkClickListener implements View.OnClickListener {
	final WiFiOffFragment fragment;

	public SetNetworkClickListener(WiFiOffFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
	}
}
