/*
 * Callbacks for an update download: its start, progress over all entries, each finished file, and
 * the end with results and status.
 */
package unnamed;

import com.qihoo360.mobilesafe.update.api.UpdateInfo;

import java.util.ArrayList;

public abstract interface DownloadListener
{
  public abstract void onBegin();

  public abstract void onProgress(ArrayList infoList);

  public abstract void onFileDownloaded(UpdateInfo updateInfo);

  public abstract void onEnd(ArrayList infoList, int status);
}
