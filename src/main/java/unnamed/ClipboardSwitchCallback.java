/*
 * Switch callback for the settings screen that saves each new value under the "clipboard" key
 * through SettingsPrefs and then shows the same value on the given checkbox, so the stored flag
 * and the checkbox stay matched.
 */
package unnamed;

import com.qihoo.wifi.activity.SettingActivity;
import com.qihoo.wifi.appkit.view.SimpleListCheck;

public class ClipboardSwitchCallback implements SwitchCallback
{
	final SettingActivity activity;
	
	final SimpleListCheck checkBox;

	public ClipboardSwitchCallback(SettingActivity activity,SimpleListCheck checkBox)
	{
		this.activity = activity;
		this.checkBox = checkBox;
	}
	
	@Override
	public void onSwitch(boolean mustCheck)
	{
		SettingsPrefs.saveFlag(activity, "clipboard", mustCheck);
		checkBox.setChecked(mustCheck);
	}

}
