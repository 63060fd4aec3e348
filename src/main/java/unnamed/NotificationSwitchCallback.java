/*
 * Settings switch callback that saves the "notification" flag and shows it on the checkbox.
 * Turning the switch off also cancels WifiNotifier's notification and hides UploadManager's
 * notification.
 */
package unnamed;

import com.qihoo.wifi.activity.SettingActivity;
import com.qihoo.wifi.appkit.view.SimpleListCheck;

public class NotificationSwitchCallback implements SwitchCallback
{
	final SettingActivity activity;
	
	final SimpleListCheck checkBox;

	public NotificationSwitchCallback(SettingActivity activity,SimpleListCheck checkBox)
	{
		this.activity = activity;
		this.checkBox = checkBox;
	}
	
	@Override
	public void onSwitch(boolean mustCheck)
	{
		SettingsPrefs.saveFlag(activity, "notification", mustCheck);
		checkBox.setChecked(mustCheck);
		
		if ( !mustCheck )
		{
			WifiNotifier.getInstance().cancelNotification();
			// The UploadManager singleton is fetched with the application context, not the
			// activity.
			UploadManager.getInstance(activity.getApplicationContext()).hideNotification();
		}
	}

}
