/*
 * Runnable that, if SettingActivity's shortcut dialog exists, shows a fixed message in it and
 * posts a ToastDismissTask on the path cell to close the dialog 800 ms later.
 */
package unnamed;

import com.qihoo.wifi.activity.SettingActivity;

public class ShortcutCreatedTask implements Runnable
{
	final SettingActivity activity;

	public ShortcutCreatedTask(SettingActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void run()
	{
		if ( SettingActivity.getShortcutDialog(activity) != null )
		{
			SettingActivity.getShortcutDialog(activity).showMessage("快捷方式已创建");
			SettingActivity.getPathCell(activity).postDelayed(new ToastDismissTask(this), 800);
		}
	}
}
