package unnamed;

import android.widget.AbsListView;

import com.qihoo.wifi.upload.fragment.video.VideoFragment;

/**
 * Holds thumbnail loading of the video list back while it flings, and lets it go on otherwise.
 */
public class VideoScrollListener implements AbsListView.OnScrollListener {
   final VideoFragment fragment;

   /**
    * The second argument is unused (the access marker of what was an inner class).
    */
   public VideoScrollListener(VideoFragment fragment, Object unused) {
      this.fragment = fragment;
   }

   @Override
   public void onScrollStateChanged(AbsListView absListView, int scrollState) {
      ImageLoader loader = VideoFragment.getImageLoader(fragment);
      if (loader != null) {
         loader.setPauseWork(scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING);
      }
   }

   @Override
   public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
   }
}
