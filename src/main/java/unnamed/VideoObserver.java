/*
 * Reloads the video fragment's list on every content change, whatever the selfChange flag says.
 */
package unnamed;

import android.database.ContentObserver;
import android.os.Handler;

import com.qihoo.wifi.upload.fragment.video.VideoFragment;

public class VideoObserver extends ContentObserver {
   final VideoFragment fragment;

   public VideoObserver(VideoFragment videoFragment, Handler handler) {
      super(handler);
      fragment = videoFragment;
   }

   @Override
   public void onChange(boolean selfChange) {
      VideoFragment.reload(fragment);
   }
}
