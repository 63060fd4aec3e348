/*
 * Shows an ongoing progress notification for an update download, refreshed through a Handler by
 * ProgressNotifyTask. startProgress marks it running and schedules the first refresh.
 * updateProgress stores the text and percentage that the next refresh renders. stopProgress ends
 * the refresh loop and cancels the notification.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;

import com.qihoo360.mobilesafe.update.UpdateScreen;

import java.lang.reflect.Field;

public class NotificationProgress {

   final Context context;

   final NotificationManager notificationManager;

   /**
    * Bound to the looper of the constructing thread, so every refresh runs on that thread.
    */
   final Handler handler = new Handler();

   final Notification notification;

   String progressText = null;

   int progress = 0;

   boolean running = false;

   private final Runnable progressTask = new ProgressNotifyTask(this);

   private final String packageName;

   public NotificationProgress(Context context) {
      this.context = context;
      this.packageName = context.getPackageName();
      this.notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
      this.notification = new Notification();
      // Where RomUtil reports support, sets a private internalApp field by reflection; any failure
      // is ignored and the notification is used without it.
      if(RomUtil.hasInternalApp()) {
         try {
            Field field = Notification.class.getDeclaredField("internalApp");
            field.setAccessible(true);
            field.set(this.notification, Integer.valueOf(1));
         } catch (Exception e) {
            ;
         }
      }

      if(this.notification != null) {
         setNotificationTime(this.notification);

         Intent intent = new Intent(context, UpdateScreen.class);
         intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
         // Tapping the notification opens UpdateScreen, reusing it if it is already on top.
         this.notification.contentIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
         // Ongoing, so the user cannot swipe it away; stopProgress is what removes it.
         this.notification.flags = Notification.FLAG_ONGOING_EVENT;
      }

   }

   public void updateProgress(int progress) {
      // Ignored while stopped, so late progress calls cannot change the stored text.
      if(this.running) {
         this.progressText = this.context.getString(StringIds2.update_screen_notify_update_progress_text, new Object[]{Integer.valueOf(progress)});
         this.progress = progress;
      }

   }

   public void startProgress(int progress) {
      if(!this.running) {
         this.running = true;
         this.updateProgress(progress);
         // The first refresh comes after 100 ms; the task then reschedules itself every 500 ms
         // while running.
         this.handler.postDelayed(this.progressTask, 100L);
      }

   }

   public void stopProgress() {
      this.running = false;
      this.handler.removeCallbacks(this.progressTask);
      // Cancels the same id the refresh task posts under, which removes the shown notification.
      this.notificationManager.cancel(179908);
   }

   public boolean isRunning() {
      return this.running;
   }

   public static void setNotificationTime(Notification notification) {
      if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
         // Rounds up to the start of the next whole day in epoch milliseconds; for example, 1.5
         // days becomes 2 days (172800000).
         notification.when = (System.currentTimeMillis() / 86400000L + 1L) * 86400000L;
      } else {
         notification.when = 17000000L;
      }

   }
}
