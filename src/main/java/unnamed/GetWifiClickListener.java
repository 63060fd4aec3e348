package unnamed;

import android.view.View;

import com.qihoo.wifi.activity.IntroduceActivity;
import com.qihoo.wifi.fragment.WiFiOffFragment;

/**
 * "Get a 360 Wi-Fi" on the Wi-Fi-off page: opens the product introduction.
 */
public class GetWifiClickListener implements View.OnClickListener {
	final WiFiOffFragment fragment;

	public GetWifiClickListener(WiFiOffFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		IntroduceActivity.launch(fragment.getActivity());
	}
}
