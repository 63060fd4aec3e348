/*
 * Click listener that opens the phone's system Wi-Fi settings screen from the access point
 * activity.
 */
package unnamed;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.View.OnClickListener;

import com.qihoo.wifi.activity.AccessPointActivity;

/**
 * 跳转到手机系统的wifi设置界面
 */
public class AccessPointSettingsClickListener implements OnClickListener
{
	final AccessPointActivity activity;

	public AccessPointSettingsClickListener(AccessPointActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		// The platform settings action picks the system screen; the activity serves only as the
		// context that starts it.
		activity.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
	}
}
