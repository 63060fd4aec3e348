/*
 * Toggles a tapped video's selection for upload. Selecting builds an UploadTask for the file,
 * registers it with the image loader, stores it in the fragment's selection map under the item id
 * and tells the activity. Deselecting removes the key from the map and the activity. Either way
 * the grid is refreshed and the title bar shows the new count.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.qihoo.wifi.activity.UploadFragmentActivity;
import com.qihoo.wifi.upload.fragment.video.VideoFragment;

import java.io.File;

public class VideoItemClickListener implements AdapterView.OnItemClickListener {
   final VideoFragment fragment;

   public VideoItemClickListener(VideoFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onItemClick(AdapterView adapterView, View view, int position, long id) {
      MediaItem item = (MediaItem) VideoFragment.getAdapter(fragment).getItem(position);
      // Selection is keyed by the media id as a string; for example, id 88 gives key "88", which
      // is also stored as the task's url.
      String key = String.valueOf(item.getId());
      if (!VideoFragment.getSelectedItems(fragment).containsKey(key)) {
         item.setSelected(true);
         // create upload task
         File fi = new File(item.getPath());
         UploadTask task = new UploadTask(fi.getName(), item.getPath(), 304);
         task.setUrl(key);
         // Size is the file length in bytes, or 0 when the file does not exist.
         task.setSize(fi != null ? fi.length() : 0);
         VideoFragment.getImageLoader(fragment).addTask(item, task);
         VideoFragment.getSelectedItems(fragment).put(key, task);
         ((UploadFragmentActivity) VideoFragment.getFragmentContext(fragment)).addSelectedItem(key, item.getPath());
         CacheHub.notifyFlag(true);
      } else {
         item.setSelected(false);
         VideoFragment.getSelectedItems(fragment).remove(key);
         ((UploadFragmentActivity) VideoFragment.getFragmentContext(fragment)).removeSelectedItem(key);
         CacheHub.notifyFlag(false);
      }
      // refresh selected video item
      VideoFragment.getAdapter(fragment).notifyDataSetChanged();
      // update the count of selected video
      ((UploadFragmentActivity) fragment.getActivity()).getTitleBar().setCount(VideoFragment.getSelectedItems(fragment).size());
   }
}
