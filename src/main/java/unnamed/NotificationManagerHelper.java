package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;

/**
 * Posts and cancels the app's notifications.
 */
public class NotificationManagerHelper {
    private static final String CHANNEL_ID = "update";

    /** Posts n under n.id with the app's notification icon; a tap starts n.intent. */
    public static void show(NotificationBuilder n) {
        Context context = AppBootstrap.getAppContext();
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID, context.getString(StringIds2.update_progress_title), NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        builder.setSmallIcon(DrawableResources.notify_icon)
                .setContentTitle(n.title)
                .setContentText(n.content)
                .setTicker(n.ticker)
                .setAutoCancel(n.type == 1);
        if (n.largeIcon != null) {
            builder.setLargeIcon(n.largeIcon);
        }
        if (n.intent != null) {
            builder.setContentIntent(PendingIntent.getActivity(context, n.id, n.intent, PendingIntent.FLAG_UPDATE_CURRENT));
        }
        nm.notify(n.id, builder.build());
    }

    /** Removes the notification posted under id. */
    public static void cancel(Context context, int id) {
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(id);
    }
}
