/*
 * Posts and cancels one fixed notification for the app through a lazily created single instance
 * that takes its Context from WifiApp. Each showNotification call builds a new Notification whose
 * tap opens a main activity named explicitly by class, and cancelNotification removes it by the
 * same id.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.qihoo.wifi.main.WifiApp;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class WifiNotifier {

	private Context context;
	
	private NotificationManager notificationManager;
	private HashMap cache;
	private static WifiNotifier instance = null;
	private Map syncMap;
	
	private WifiNotifier(){
		cache = new HashMap();
		syncMap = Collections.synchronizedMap(new HashMap());
		context = WifiApp.getContext();
		notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
	}
	
	/**
	 * The instance is created on the first call and returned on every later one.
	 */
	public static WifiNotifier getInstance(){
		if(instance == null){
			instance = new WifiNotifier();
		}
		return instance;
	}
	
	public void showNotification(){
		// A new Notification is built on each call, so nothing from an earlier call carries over.
		Notification noti = new Notification();
		noti.icon = R.drawable.ic_notification;
		noti.tickerText = context.getText(R.string.app_name3);
		noti.flags = Notification.FLAG_AUTO_CANCEL;
		noti.defaults = Notification.DEFAULT_LIGHTS;
		noti.when = System.currentTimeMillis();
		Intent notificationIntent = new Intent();
		notificationIntent.setClassName("com.qihoo.wifi", "com.qihoo.wifi.activity.MainActivity");
		// Request code 0 and flags 0 are passed, so the PendingIntent is looked up or created with
		// default behavior.
		noti.contentIntent = PendingIntent.getActivity(context, 0, notificationIntent, 0);
		RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.wifi_noti);
		views.setTextViewText(R.id.notification_text, context.getText(R.string.app_name3));
		views.setTextViewText(R.id.second_title, context.getText(R.string.second_title));
		noti.contentView = views;
		// Posting again under id 1001 replaces the notification already shown, and
		// cancelNotification removes it by that same id.
		notificationManager.notify(1001, noti);
	}
	
	public void cancelNotification(){
		notificationManager.cancel(1001);
	}
}
