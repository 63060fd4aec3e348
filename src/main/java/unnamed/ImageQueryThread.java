/*
 * Queries the media store on a background thread for either all external images or one bucket's
 * images, newest first. The resulting MediaItem list is posted as message 1001, or message 1002
 * with no payload if anything throws. Unlike the other scan threads it uses the given context as
 * is and a fixed thumbnail size of 100.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.os.Message;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImageQueryThread extends Thread {
   private static final String[] PROJECTION = new String[]{
           MediaStore.Images.Media._ID,
           MediaStore.Images.Media.DATA,
           MediaStore.Images.Media.BUCKET_ID,
           MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
           MediaStore.Images.Media.SIZE,
           MediaStore.Images.ImageColumns.DATE_ADDED,
           MediaStore.Images.ImageColumns.DATE_MODIFIED,
   };

   private final WeakMessageHandler handler;
   private final Context context;
   private final long bucketId;
   /**
    * When true, the bucket filter and its argument are left out and bucketId is ignored.
    */
   private final boolean allImages;

   public ImageQueryThread(Context context, WeakMessageHandler handler, long id, boolean allImages) {
      this.context = context;
      this.handler = handler;
      this.bucketId = id;
      this.allImages = allImages;
   }

   public void run() {
      Cursor cursor = null;
      List items = new ArrayList();
      try {
            // Both variants close the resolver's parenthesis and end in a GROUP BY on the file
            // path, so each file appears once; files of 5 bytes or less are excluded. With
            // allImages false the selection starts with bucket_id=?, which whereArgs fills.
            String where = (allImages ? "" : "bucket_id=? AND ") + MediaStore.MediaColumns.SIZE + ">5 ) group by (" + MediaStore.MediaColumns.DATA;
            String whereArgs[] = allImages ? null : new String[]{String.valueOf(bucketId)};
            cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, PROJECTION, where, whereArgs, MediaStore.Images.Media.DATE_ADDED + " desc");
            if (cursor != null) {
               int idIndex = cursor.getColumnIndex(MediaStore.Images.Media._ID);
               int bucketIndex = cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_ID);
               int bucketNameIndex = cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
               int dataIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
               int sizeIndex = cursor.getColumnIndex(MediaStore.Images.Media.SIZE);
               int dateIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATE_ADDED);

               while (cursor.moveToNext()) {
                  String filePath = cursor.getString(dataIndex);
                  File imgFile = new File(filePath);
                  // Rows whose file no longer exists are dropped.
                  if (imgFile.exists()) {
                     MediaItem item = new MediaItem(filePath, MediaItem.TYPE_IMAGE, 100);
                     item.setId(cursor.getLong(idIndex));
                     item.setBucketId(cursor.getLong(bucketIndex));
                     item.setBucketName(cursor.getString(bucketNameIndex));
                     item.setSize(cursor.getLong(sizeIndex));
                     item.setDate(cursor.getLong(dateIndex));
                     item.setThumbnailPath(ImageUtils.getImageThumbnailPath(context, item.getId()), context);

                     items.add(item);
                  }
               }
            }
            Message msg = handler.obtainMessage(1001);
            msg.obj = items;
            handler.sendMessage(msg);
      } catch (Exception e) {
            // The failure message carries no list, and items collected before the exception are
            // discarded.
            Message msg = handler.obtainMessage(1002);
            handler.sendMessage(msg);
      } finally {
         CursorUtils.close(cursor);
      }
   }
}
