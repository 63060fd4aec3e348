/*
 * Loads the images of one media store bucket on a background thread, newest first and optionally
 * one page at a time, and posts them back through the handler. run queries the external image
 * table for the request's bucket and builds a MediaItem for each row whose file still exists.
 * deliverResult then marks items already in the selection cache, stores the list on the request
 * and sends the request as message 101. A bucket id of -1 skips the query and delivers an empty
 * list.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.os.Message;
import android.provider.MediaStore;

import com.qihoo.wifi.activity.UploadFragmentActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BucketImageThread extends Thread {
   private final WeakMessageHandler handler;
   private final Context appContext;
   private final int thumbSize;
   private final ImageRequest task;

   public BucketImageThread(Context context, ImageRequest request, WeakMessageHandler handler) {
      this.appContext = context.getApplicationContext();
      this.task = request;
      this.handler = handler;
      // Thumbnail edge length in pixels, read once from a dimension resource and passed to every
      // MediaItem built here.
      thumbSize = appContext.getResources().getDimensionPixelSize(2131034436);
   }

   @Override
   public void run() {
      List items = new ArrayList();
      long bucketId = task.bucketId;
      if (bucketId != -1) {
         Cursor cursor = null;
         try {
            String[] PROJECTION = new String[]{
                    MediaStore.Images.ImageColumns._ID,
                    MediaStore.MediaColumns.DATA,
                    MediaStore.Images.ImageColumns.BUCKET_ID,
                    MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME,
                    MediaStore.MediaColumns.SIZE,
                    MediaStore.Images.ImageColumns.DATE_ADDED,
                    MediaStore.Images.ImageColumns.DATE_MODIFIED,
            };

            // Paging rides on the sort order: with limit 30 and offset 60 the order clause becomes
            // "date_added desc limit 30 offset 60". A limit of zero or less adds no limit, and an
            // offset of zero adds no offset.
            String limitStr = "";
            if (task.limit > 0)
                limitStr = " limit " + task.limit;

            String offsetStr = "";
            if (task.offset > 0)
                offsetStr = " offset " + task.offset;

            String sorderOrder = MediaStore.Images.ImageColumns.DATE_ADDED + " desc" + limitStr + offsetStr;
            // The selection closes the parenthesis the resolver wraps it in, so its tail becomes a
            // GROUP BY on the file path and each file appears once; files of 5 bytes or less are
            // excluded.
            cursor = appContext.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, PROJECTION, MediaStore.Images.Media.BUCKET_ID + "=? AND " + MediaStore.MediaColumns.SIZE + ">5 ) group by (" + MediaStore.MediaColumns.DATA, new String[]{bucketId + ""}, sorderOrder);

            if (cursor != null) {
               int idInx = cursor.getColumnIndex(MediaStore.Images.Media._ID);
               int bucketIdInx = cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_ID);
               int bucketNameInx = cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
               int dataInx = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
               int sizeInx = cursor.getColumnIndex(MediaStore.Images.Media.SIZE);
               int dateInx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATE_ADDED);

               // The loop also stops as soon as UploadFragmentActivity.isRunning reads true, in
               // which case only the items read so far are delivered.
               while (cursor.moveToNext() && !UploadFragmentActivity.isRunning.get()) {
                  String data = cursor.getString(dataInx);
                  File imgFile = new File(data);
                  // Rows whose file is no longer on disk are skipped, so the list can be shorter
                  // than the requested page.
                  if (imgFile.exists()) {
                     MediaItem item = new MediaItem(data, MediaItem.TYPE_IMAGE, thumbSize);
                     item.setId(cursor.getLong(idInx));
                     item.setBucketId(cursor.getLong(bucketIdInx));
                     item.setBucketName(cursor.getString(bucketNameInx));
                     item.setSize(cursor.getLong(sizeInx));
                     item.setDate(cursor.getLong(dateInx));
                     item.setThumbnailPath(ImageUtils.getImageThumbnailPath(appContext, item.getId()), appContext);
                     items.add(item);
                  }
               }
            }
         } catch (Exception e) {
            e.printStackTrace();
         } finally {
            CursorUtils.close(cursor);
         }
         // The result is delivered even after a caught exception, so the handler still gets
         // message 101, possibly with an empty list.
         deliverResult(items, bucketId);
      } else {
         deliverResult(items, bucketId);
      }
   }

   private void deliverResult(final List items, long bucketId) {
      // Selection keys have the form bucketId/imageId, for example "12/345". An item whose key is
      // in cache map 0 is flagged selected before the list leaves this thread.
      Map map = CacheHub.getCacheMap(0);
      for (MediaItem item : (List<MediaItem>) items) {
         // check if item should be selected
         if (map.containsKey(bucketId + "/" + item.getId())) {
            item.setSelected(true);
         }
      }
      task.result = items;
      Message msg = handler.obtainMessage(101);
      msg.obj = task;
      handler.sendMessage(msg);
   }
}
