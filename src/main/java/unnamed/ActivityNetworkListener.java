/*
 * Watch listener that passes on just one event to the activity: a non-null network report that is
 * not connected triggers its disconnect handling. The wifi state, scan, supplicant and signal
 * callbacks do nothing.
 */
package unnamed;

import android.content.Intent;
import android.net.NetworkInfo;

import com.qihoo.wifi.base.BaseActivity;

public class ActivityNetworkListener implements WatchListener
{ final BaseActivity activity;

   public ActivityNetworkListener(BaseActivity activity)
   { this.activity = activity;
   }

   @Override
   public void onWifiState(int state)
   {
   }

   @Override
   public void onNetworkState(NetworkInfo info)
   { if (info != null && !info.isConnected())
     { BaseActivity.runOnNetworkDisconnected(activity);
     }
   }

   @Override
   public void onScan()
   {
   }

   @Override
   public void onSupplicantState(Intent i)
   {
   }

   @Override
   public void onRssiChanged()
   {

   }
}
