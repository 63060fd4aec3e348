/*
 * Scans all external videos on a background thread, ordered by display name, and posts them on the
 * request as message 101. Each row whose file exists and holds at least 10 bytes becomes a video
 * MediaItem with its id, size, bucket id, a name, a date and a video thumbnail path.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.os.Message;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class VideoScanThread extends Thread {
   private final Context appContext;
   private final WeakMessageHandler handler;
   private final int thumbSize;
   private final VideoRequest request;

   public VideoScanThread(Context context, WeakMessageHandler handler, VideoRequest request) {
      this.appContext = context.getApplicationContext();
      this.handler = handler;
      this.request = request;
      thumbSize = context.getResources().getDimensionPixelSize(2131034467);
   }

   @Override
   public void run() {
      String[] PROJECTION = new String[]{
              MediaStore.Video.VideoColumns._ID,
              MediaStore.Video.VideoColumns.DATA,
              MediaStore.Video.VideoColumns.TITLE,
              MediaStore.Video.VideoColumns.DISPLAY_NAME,
              MediaStore.Video.VideoColumns.MIME_TYPE,
              MediaStore.Video.VideoColumns.BUCKET_ID,
              MediaStore.Video.VideoColumns.DISPLAY_NAME,
              MediaStore.MediaColumns.SIZE,
              MediaStore.Video.VideoColumns.DATE_ADDED,
              MediaStore.Video.VideoColumns.DATE_MODIFIED,
      };

      List items = new ArrayList();
      // The selection ends in a GROUP BY on the file path via the closing parenthesis, so each
      // file appears once; size >=0 keeps every row.
      Cursor cursor = appContext.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, PROJECTION, MediaStore.MediaColumns.SIZE + ">=0 ) group by (" + MediaStore.MediaColumns.DATA, null, MediaStore.Video.VideoColumns.DISPLAY_NAME + " ASC");

      if (cursor != null) {
         try {
            int idIndex = cursor.getColumnIndex(MediaStore.Video.VideoColumns._ID);
            int bucketIdIndex = cursor.getColumnIndex(MediaStore.Video.VideoColumns.BUCKET_ID);
            // The value stored as bucket name comes from the DISPLAY_NAME column, the video's own
            // display name.
            int bucketNameIndex = cursor.getColumnIndex(MediaStore.Video.VideoColumns.DISPLAY_NAME);
            int dataIndex = cursor.getColumnIndex(MediaStore.Video.VideoColumns.DATA);
            int sizeIndex = cursor.getColumnIndex(MediaStore.Video.VideoColumns.SIZE);

            while (cursor.moveToNext()) {
               String filePath = cursor.getString(dataIndex);
               File videoFile = new File(filePath);
               if (videoFile.exists() && videoFile.length() >= 10) {
                  MediaItem item = new MediaItem(filePath, MediaItem.TYPE_VIDEO, thumbSize);
                  item.setId(cursor.getLong(idIndex));
                  item.setSize(cursor.getLong(sizeIndex));
                  item.setBucketId(cursor.getLong(bucketIdIndex));
                  item.setBucketName(cursor.getString(bucketNameIndex));
                  // The date comes from the file on disk in milliseconds, while the image threads
                  // store the media store's DATE_ADDED in seconds.
                  item.setDate(videoFile.lastModified());
                  item.setThumbnailPath(ImageUtils.getVideoThumbnailPath(appContext, item.getId()), appContext);
                  items.add(item);
               }
            }
         } catch (Exception e) {
            e.printStackTrace();
         } finally {
            CursorUtils.close(cursor);
         }
      }

      // This runs even when the cursor is null or reading rows throws, so the handler gets a list,
      // possibly empty.
      request.result = items;
      Message msg = handler.obtainMessage(101);
      msg.obj = request;
      handler.sendMessage(msg);
   }
}
