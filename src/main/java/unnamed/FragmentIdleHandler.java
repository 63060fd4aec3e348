/*
 * Fragment version of the activity idle handler. When the queue goes idle, it marks the fragment's
 * data as loaded, logs the class name, calls initData, and returns false so it runs once.
 */
package unnamed;

import android.os.MessageQueue;
import android.util.Log;

import com.qihoo.wifi.base.BaseFragment;

public class FragmentIdleHandler implements MessageQueue.IdleHandler
{
   final BaseFragment fragment;

   public FragmentIdleHandler(BaseFragment fragment)
   { this.fragment = fragment;
   }

   @Override
   public boolean queueIdle()
   { BaseFragment.setDataLoaded(fragment, true);
      Log.d("BaseFragment", fragment.getClass().getSimpleName() + " [initData]");
      fragment.initData();
      return false;
   }
}
