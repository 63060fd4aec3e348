/*
 * Picks the initial storage location for the upload fragment. run refreshes
 * SDCardUtils.sdCardStats. With more than one storage it hands off to the fragment's storage list.
 * Otherwise it chooses a single root path, records it in the fragment's storage roots and lists
 * that directory.
 */
package unnamed;

import android.os.Environment;

import com.qihoo.wifi.main.WifiApp;
import com.qihoo.wifi.until.SDCardUtils;
import com.qihoo.wifi.until.SDCardUtils.SDCardStat;
import com.qihoo.wifi.upload.fragment.UploadFileFragment;

import java.io.File;

public class StorageInitTask implements Runnable {
   final UploadFileFragment fragment;

   public StorageInitTask(UploadFileFragment fragment) {
      this.fragment = fragment;
   }

   public void run() {
      SDCardUtils.sdCardStats = SDCardUtils.getStorageStats(WifiApp.getContext());
      int count = SDCardUtils.sdCardStats.size();
      if(count > 1) {
         UploadFileFragment.loadStorageList(this.fragment);
      }
      else {
         // The external storage directory is the default. It is replaced by the sole reported
         // storage path only when that directory is missing or File.length returns 0, and exactly
         // one stat exists.
         fragment.selectedPath = Environment.getExternalStorageDirectory().getAbsolutePath();
         if(!new File(fragment.selectedPath).exists() || new File(fragment.selectedPath).length() == 0) {
            if(count == 1) {
               fragment.selectedPath = ((SDCardStat) SDCardUtils.sdCardStats
                     .get(0)).path;
               // A trailing '/' is stripped, so /mnt/sdcard/ becomes /mnt/sdcard before it is
               // stored and listed.
               if(fragment.selectedPath.charAt(fragment.selectedPath.length() - 1) == 47) {
                  fragment.selectedPath = fragment.selectedPath.substring(0, fragment.selectedPath.length() - 1);
               }
            }
         }

         UploadFileFragment.getStorageRoots(this.fragment).add(fragment.selectedPath);
         UploadFileFragment.listDirectory(this.fragment, fragment.selectedPath);
      }
   }
}
