/*
 * Watch listener for the main screen that acts only on network state: the action button is shown
 * while Wi-Fi is connected and hidden otherwise. Every other callback is empty.
 */
package unnamed;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.DetailedState;
import android.view.View;

import com.qihoo.wifi.activity.MainActivity;

public class NetworkStateListener2 implements WatchListener
{
	final MainActivity activity;
	
	public NetworkStateListener2(MainActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onWifiState(int state) {
	}

	@Override
	public void onNetworkState(NetworkInfo info) {
		//wifi连接成功
		if (info != null && info.getType() == ConnectivityManager.TYPE_WIFI && info.getDetailedState() == DetailedState.CONNECTED)
        {
					MainActivity.getActionButton(activity).setVisibility(View.VISIBLE);
        }
		else
        {
		// A null info, a network other than Wi-Fi, or any state other than CONNECTED (connecting
		// included) hides the button.
		MainActivity.getActionButton(activity).setVisibility(View.GONE);
        }
	}

	@Override
	public void onScan() {	
	}

	@Override
	public void onSupplicantState(Intent intent) {
	}

	@Override
	public void onRssiChanged() {
	}
}
