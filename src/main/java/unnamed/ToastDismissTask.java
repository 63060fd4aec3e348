/*
 * Runnable posted by ShortcutCreatedTask that dismisses SettingActivity's shortcut dialog,
 * checking it for null again when the delay ends.
 */
package unnamed;

import com.qihoo.wifi.activity.SettingActivity;

class ToastDismissTask implements Runnable
{
	final ShortcutCreatedTask task;

	ToastDismissTask(ShortcutCreatedTask task)
	{
		this.task = task;
	}

	@Override
	public void run()
	{
		if ( SettingActivity.getShortcutDialog(task.activity) != null )
			SettingActivity.getShortcutDialog(task.activity).dismiss();
	}
}
