/*
 * Fills a notification builder from the given id, text, large icon and intent and hands it to the
 * notification helper; cancelling goes through the same helper by id.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;

public class UpdateNotifier {
    private final Context context;

    public UpdateNotifier() {
        // The context comes from app startup rather than from a caller, so a notifier can be
        // created without one.
        this.context = AppBootstrap.getAppContext();
    }

    public void showNotification(int notificationId, CharSequence title, CharSequence msg, CharSequence tickerText, int iconResid, Bitmap bigIcon, Intent jump) {

        // 1. ticker为空时使用标题
        if (TextUtils.isEmpty(tickerText)) {
            tickerText = title;
        }

        // 2. setup and start/notify notification
        NotificationBuilder n = new NotificationBuilder();
        n.id = notificationId;
        n.title = title;
        n.content = msg;
        n.ticker = tickerText;
        n.largeIcon = bigIcon;
        n.intent = jump;
        n.type = 1;

        NotificationManagerHelper.show(n);

    }

    public void cancelNotification(int id) {
        NotificationManagerHelper.cancel(context, id);
    }
}
