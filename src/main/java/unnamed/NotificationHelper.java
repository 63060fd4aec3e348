package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.widget.RemoteViews;

/**
 * Builds the custom content of a notification.
 */
public class NotificationHelper {

    /**
     * Gives the notification a fresh content view of layoutId, whose view clickId opens
     * contentIntent.
     */
    public static void applyLayout(Context context, Notification notification, int layoutId, PendingIntent contentIntent, int clickId) {
        RemoteViews views = new RemoteViews(context.getPackageName(), layoutId);
        views.setOnClickPendingIntent(clickId, contentIntent);
        notification.contentView = views;
    }
}
