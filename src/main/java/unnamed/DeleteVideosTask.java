/*
 * Deletes a list of VideoInfo entries on a background thread and reports the result through the
 * owning VideoScanner's clearCallback, calling onStart first and onFinished at the end. Each entry
 * is removed as a single file or recursively. Successful entries that have an id are gathered into
 * one MediaStore delete, and files without an id go to PendingMediaScanner.
 */
package unnamed;

import android.os.AsyncTask;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import com.qihoo.cleandroid.sdk.i.videoclear.VideoInfo;
import com.qihoo360.plugin.clear.ClearModule;

import java.io.File;
import java.util.List;

class DeleteVideosTask extends AsyncTask {
  final VideoScanner owner;
  final List videoInfos;
  /**
   * Set to the list size before deleting starts; notifyResult compares it with deletedCount.
   */
  private int totalCount = 0;
  private int deletedCount = 0;

  DeleteVideosTask(VideoScanner paramVideoScanner, List paramList) {
      this.owner = paramVideoScanner;
      this.videoInfos = paramList;
  }

  @Override
  protected Object doInBackground(Object[] paramArrayOfVoid) {
      return deleteVideos((Void[]) paramArrayOfVoid);
  }

  @Override
  protected void onPostExecute(Object paramVoid) {
    notifyResult((Void)paramVoid);
  }

  @Override
  protected void onPreExecute()
  {
    if (this.owner.clearCallback != null)
      this.owner.clearCallback.onStart();
  }

    @SuppressWarnings("unchecked")
  protected Void deleteVideos(Void[] paramArrayOfVoid) {
      boolean deleted;
    // A null or empty list returns before either count is set, so both stay 0 and notifyResult
    // reports 1.
    if ((this.videoInfos == null) || (this.videoInfos.size() == 0))
      return null;

    if (ClearModule.sLogSwitch) {
        Log.i("clear_sdk", "VC clear start");
    }
    this.totalCount = this.videoInfos.size();

    StringBuffer localStringBuffer = new StringBuffer();
    for (Object videoInfo : videoInfos) {
        VideoInfo info = (VideoInfo) videoInfo;
        if (info.isDelFile) {
            deleted = this.owner.deleteFile(info.path);
            // For appID 7, a sibling file named with ".cfg" appended is deleted as well. Its
            // result does not change deletedCount.
            if ((deleted) && (info.appID == 7)) {
                String cfgPath = info.path + ".cfg";
                this.owner.deleteFile(cfgPath);
            }
        } else {
            deleted = this.owner.deleteRecursively(info.path);
        }

        if (!deleted)
            continue;

        deletedCount++;

        // Entries with a positive id are joined into one selection, so ids 12 and 40 give "_id=12
        // or _id=40" and the provider is called once.
        if (info.id > 0) {
            if (localStringBuffer.length() == 0)
                localStringBuffer.append("_id=" + info.id);
            else {
                localStringBuffer.append(" or ");
                localStringBuffer.append("_id=" + info.id);
            }
        } else if (info.isDelFile) {
            File localFile = new File(info.path);
            if (!localFile.exists())
                PendingMediaScanner.addPendingFile(localFile);
        }
    }
    // Any exception from the provider delete or the rescan is swallowed, so the reported outcome
    // rests only on the file deletions.
    try {
        String selection = localStringBuffer.toString();
        if (!TextUtils.isEmpty(selection)) {
              this.owner.context.getContentResolver().delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, selection, null);
        }

          PendingMediaScanner.flushPendingScan(owner.context);
    } catch (Exception localException) {
    }
    if (ClearModule.sLogSwitch)
      Log.i("clear_sdk", "VC clear end");

    return null;
  }

  protected void notifyResult(Void paramVoid)
  {
    if (this.owner.clearCallback != null)
    {
      // Three entries with two deleted give onFinished(-1). When every entry is deleted the result
      // is 1.
      if (this.deletedCount == this.totalCount)
        this.owner.clearCallback.onFinished(1);
      else
        this.owner.clearCallback.onFinished(-1);
    }
  }
}
