/*
 * Idle callback that marks the activity's data as loaded and runs its data load once the message
 * queue goes idle, then returns false so it runs only once.
 */
package unnamed;

import android.os.MessageQueue;

import com.qihoo.wifi.base.BaseActivity;

public class ActivityIdleHandler implements MessageQueue.IdleHandler
{ final BaseActivity activity;

   public ActivityIdleHandler(BaseActivity activity)
   { this.activity = activity;
   }

   @Override
   public boolean queueIdle()
   {
      BaseActivity.setDataLoaded(activity, true);
      BaseActivity.runLoadData(activity);
      return false;
   }
}
