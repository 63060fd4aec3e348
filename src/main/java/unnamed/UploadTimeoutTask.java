/*
 * Shows an error notification when an upload has gone quiet. UploadManager posts it 60 seconds
 * after each start or progress event, removes it on success or cancel, and posts it at once after
 * a failure leaves no group active. It reuses the manager's shared notification and id, so it
 * replaces any progress notification.
 */
package unnamed;

import android.app.Notification;
import android.widget.RemoteViews;

class UploadTimeoutTask implements Runnable{

	final UploadManager manager;
	
	UploadTimeoutTask(UploadManager manager2)
    {
        manager = manager2;
    }

    @Override
    public void run()
    {
        manager.notificationManager.cancel(manager.notificationId);
        manager.notification.icon = android.R.drawable.stat_notify_error;
        manager.notification.tickerText = "\u4E0A\u4F20\u4E2D\u65AD";
        manager.notification.when = System.currentTimeMillis();
        manager.notification.defaults = Notification.DEFAULT_LIGHTS;
        // AUTO_CANCEL lets the user dismiss it, unlike the NO_CLEAR progress notification.
        manager.notification.flags = Notification.FLAG_AUTO_CANCEL;
        // Fresh views are built with only the text set, so no progress bar value or percent from
        // earlier updates carries over.
        RemoteViews rm = new RemoteViews(manager.context.getPackageName(), R.layout.notification_progress);
        rm.setTextViewText(R.id.notification_text, "\u4EFB\u52A1\u4E0A\u4F20\u5931\u8D25\u4E86");
        manager.notification.contentView = rm;
        manager.updateNotification();
    }
}
