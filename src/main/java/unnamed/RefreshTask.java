package unnamed;

import com.qihoo.wifi.activity.WiFiClientsActivity;

/**
 * One poll of the client list.
 */
public class RefreshTask implements Runnable {
	final WiFiClientsActivity activity;

	public RefreshTask(WiFiClientsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		WiFiClientsActivity.loadClients(activity);
	}
}
