/*
 * Task that ActivityToastListener posts to the UI thread for one signal code. It shows a short
 * status toast on the listener's activity and, for two of the codes, calls a BaseActivity hook
 * after the toast.
 */
package unnamed;

import android.widget.Toast;

import com.qihoo.wifi.base.BaseActivity;

class ToastRunnable implements Runnable
{ final ActivityToastListener outer;
   /**
    * Captured at construction, so run, on the UI thread, sees the code from the moment the change
    * was reported.
    */
   final int code;

   ToastRunnable(ActivityToastListener outer, int i)
   { this.outer = outer;
      code = i;
   }

   /**
    * Codes 2 to 5 each show a toast; 3 also calls the activity's onSupervisionOn and 4 its
    * onServerOn. Any other code does nothing.
    */
   @Override
   public void run()
   { switch (this.code)
      { case 2:
         { Toast.makeText(outer.activity, com.qihoo.wifi.R.string.rssi_server_off, Toast.LENGTH_SHORT).show();
            break;
         }
         case 3:
         { Toast.makeText(outer.activity, com.qihoo.wifi.R.string.rssi_supervision_on, Toast.LENGTH_SHORT).show();
            BaseActivity.runOnSupervisionOn(outer.activity);
            break;
         }
         case 4:
         { Toast.makeText(outer.activity, com.qihoo.wifi.R.string.rssi_server_on, Toast.LENGTH_SHORT).show();
            BaseActivity.runOnServerOn(outer.activity);
            break;
         }
         case 5:
         { Toast.makeText(outer.activity, com.qihoo.wifi.R.string.rssi_supervision_off, Toast.LENGTH_SHORT).show();
            break;
         }
      }
   }
}
