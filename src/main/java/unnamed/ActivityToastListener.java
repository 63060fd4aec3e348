/*
 * State listener that ignores state changes and, for each signal change code, posts a
 * ToastRunnable carrying that code to the activity's UI thread.
 */
package unnamed;

import com.qihoo.wifi.base.BaseActivity;

public class ActivityToastListener implements StateListener
{ final BaseActivity activity;

   public ActivityToastListener(BaseActivity activity)
   { this.activity = activity;
   }

   @Override
   public void onStateChange(int state)
   {
   }

   @Override
   public void onRssiChange(int code)
   { activity.runOnUiThread(new ToastRunnable(this, code));
   }
}
