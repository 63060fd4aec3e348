/*
 * Runs one full video scan on its own thread and publishes the result on the owning VideoScanner.
 * Three scan passes add to one list, which is then grouped into categories, given play paths and
 * stats, and sorted into owner.results. The owner's finished flag is false during the run and is
 * set true just before notifyScanFinished.
 */
package unnamed;

import android.util.Log;

import com.qihoo.cleandroid.sdk.i.videoclear.VideoInfo;
import com.qihoo360.plugin.clear.ClearModule;

import java.util.ArrayList;
import java.util.List;

class ScanThread extends Thread
{
  final VideoScanner owner;

  ScanThread(VideoScanner paramVideoScanner)
  {
    this.owner = paramVideoScanner;
  }

  @SuppressWarnings("unchecked")
  @Override
  public void run()
  {
    if (ClearModule.sLogSwitch)
      Log.i("clear_sdk", "VC scan start");
    this.owner.finished = false;

    ArrayList videos = new ArrayList();
    ArrayList paths = FileUtils3.readPaths(this.owner.context);
    if ((paths != null) && (paths.size() != 0))
    {
      // The passes run in this order over the same list. Each later pass is skipped once
      // isCancelled reports true.
      this.owner.scanMediaStore((List)videos, paths);
      if (!this.owner.isCancelled())
        this.owner.scanRules(paths, (List)videos);
      if (!this.owner.isCancelled())
        this.owner.scanCategories((List)videos, paths);
      // results is replaced only when no cancel was seen, so a cancelled scan leaves its previous
      // value in place.
      if (!this.owner.isCancelled())
      {
        this.owner.results = ((List) VideoSourceCache.groupVideos((List<VideoInfo>) videos, 0, this.owner.context));
        // Play paths and category stats are filled into the grouped list before sortCategories
        // replaces it with its sorted result.
        this.owner.fillPlayPaths(this.owner.results);
        VideoSourceCache.computeCategoryStats((List)this.owner.results);
        this.owner.results = this.owner.sortCategories((List)this.owner.results);
      }
    }
    // Set and notified even after a cancel or with no readable paths, so the caller always gets
    // a finish.
    this.owner.finished = true;
    this.owner.notifyScanFinished();
    if (ClearModule.sLogSwitch)
      Log.i("clear_sdk", "VC scan end");
  }
}
