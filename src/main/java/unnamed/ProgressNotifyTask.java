/*
 * Renders one frame of the progress notification. It reapplies the layout, fills in the owner's
 * latest text and percentage, posts the notification, and reschedules itself every 500 ms until
 * the owner stops running.
 */
package unnamed;

class ProgressNotifyTask implements Runnable {

	final NotificationProgress owner;
	private int iconToggle;

	ProgressNotifyTask(NotificationProgress owner) {
		super();
		this.owner = owner;
		this.iconToggle = 0;
	}

	@Override
	public void run() {
		NotificationHelper.applyLayout(owner.context, owner.notification, LayoutIds2.update_screen_progress_notify, owner.notification.contentIntent, ViewIds2.update_screen_notify_text);
		owner.notification.contentView.setTextViewText(ViewIds2.update_screen_notify_text, owner.progressText);
		// A determinate bar with a maximum of 100, matching the 0 to 100 percentage.
		owner.notification.contentView.setProgressBar(ViewIds2.update_screen_notify_progress, 100, owner.progress, false);

		if(this.iconToggle == 0) {
			owner.notification.icon = DrawableResources.notify_icon;
			this.iconToggle = 1;
		} else {
			owner.notification.icon = DrawableResources.notify_icon;
			this.iconToggle = 0;
		}

		// A failed notify is swallowed so the refresh loop keeps going.
		try {
			owner.notificationManager.notify(179908, owner.notification);
		} catch (Exception e) {
			;
		}

		if(owner.running) {
			owner.handler.postDelayed(this, 500L);
		}

	}
}
