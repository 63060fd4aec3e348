/*
 * Builds the album list on a background thread, one MediaItem per media store image bucket holding
 * a sample image path, the bucket id and name, and the bucket's image count. run queries the
 * external image table grouped by bucket and keeps rows whose sample file exists.
 * sortByCameraPriority then puts camera folders first, screenshot folders next and the rest last,
 * and the list is posted on the request as message 102.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.os.Environment;
import android.os.Message;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CameraScanThread extends Thread {
   /**
    * Lowercased directory prefixes under external storage. sortByCameraPriority tests lowercased
    * image paths against them, which makes the match case-insensitive.
    */
   public static final String dcimPath = (Environment.getExternalStorageDirectory() + File.separator + "dcim").toLowerCase();
   public static final String dcimPathByGetPath = (Environment.getExternalStorageDirectory().getPath() + File.separator + "dcim").toLowerCase();
   public static final String fetionCameraPath = (Environment.getExternalStorageDirectory() + File.separator + "fetion" + File.separator + "camera").toLowerCase();
   public static final String wechatCameraPath = (Environment.getExternalStorageDirectory() + File.separator + "tencent" + File.separator + "micromsg" + File.separator + "camera").toLowerCase();
   // query image columns, 'count(distinct _data) as _count' used for distinct
   // each bucket images
   private static final String[] PROJECTION = new String[]{
           MediaStore.Images.Media._ID,
           MediaStore.Images.Media.BUCKET_ID,
           MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
           MediaStore.Images.Media.DATA,
           MediaStore.Images.Media.SIZE,
           "count(distinct " + MediaStore.Images.Media.DATA + ") as _count",
   };

   private final WeakMessageHandler handler;
   private final Context appContext;
   private final int thumbSize;
   private final ImageRequest task;

   public CameraScanThread(Context context, WeakMessageHandler handler, ImageRequest request) {
      this.appContext = context.getApplicationContext();
      this.handler = handler;
      this.task = request;
      thumbSize = appContext.getResources().getDimensionPixelSize(2131034436);
   }

   @Override
   public void run() {
      List items = new ArrayList();
      Cursor cursor = null;
      try {
            String selection = null;
            // the closing parenthesis turns the tail of the selection into a GROUP BY clause
            selection = MediaStore.MediaColumns.SIZE + ">5 ) group by (" + MediaStore.Images.Media.BUCKET_ID;
            // Rows arrive in ascending bucket name order, and the priority sort keeps that order
            // inside each group.
            String sortOrder = MediaStore.Images.Media.BUCKET_DISPLAY_NAME + " ASC";
            cursor = appContext.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, PROJECTION, selection, null, sortOrder);
            if (cursor != null) {
               int idIndex = cursor.getColumnIndex(MediaStore.Images.Media._ID);
               int bucketIndex = cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_ID);
               int nameIndex = cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
               int dataIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
               // _count is the alias defined in PROJECTION: the number of distinct file paths in
               // the bucket.
               int countIndex = cursor.getColumnIndex("_count");

               while (cursor.moveToNext()) {
                  String filePath = cursor.getString(dataIndex);
                  File imgFile = new File(filePath);
                  // Only the one row the grouped query returns for the bucket is tested, so if its
                  // file is missing the whole album is dropped.
                  if (imgFile.exists()) {
                     MediaItem albumItem = new MediaItem(filePath, MediaItem.TYPE_ALBUM, thumbSize);
                     albumItem.setId(cursor.getLong(idIndex));
                     albumItem.setBucketId(cursor.getLong(bucketIndex));
                     albumItem.setBucketName(cursor.getString(nameIndex));
                     albumItem.setThumbnailPath(ImageUtils.getImageThumbnailPath(appContext, albumItem.getId()), appContext);
                     // Here size holds the image count rather than bytes; a bucket with 3 distinct
                     // paths gets size 3.
                     albumItem.setSize(cursor.getInt(countIndex));
                     items.add(albumItem);
                  }
               }
            }
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         CursorUtils.close(cursor);
      }

      // sort album items
      if (items.size() > 0) {
            // Sorting replaces items with a new list, and an empty list skips the sort but is
            // still delivered.
            items = sortByCameraPriority(items);
      }

      // notify scan completed
      task.result = items;
      // This runs even after a caught query exception, so the handler always gets message 102,
      // possibly with an empty list.
      Message msg = handler.obtainMessage(102);
      msg.obj = task;
      handler.sendMessage(msg);
   }

   /**
    * Splits albums into three groups by path and concatenates them, keeping input order within
    * each group. Example: with external storage at /storage/emulated/0, a sample at
    * /storage/emulated/0/DCIM/Camera/a.jpg joins the camera group, one at
    * .../Pictures/Screenshots/b.png joins the screenshot group, and anything else goes last.
    */
   private static List sortByCameraPriority(List thumbs) {
      List result = new ArrayList();
      List cameraList = new ArrayList();
      List shotsList = new ArrayList();
      List otherList = new ArrayList();
      for (MediaItem thumb : (List<MediaItem>) thumbs) {
         // Buckets named camera or dcim, ignoring case, get a fixed display label. The rename does
         // not affect which group the album joins.
         if ("camera".equalsIgnoreCase(thumb.getBucketName()) || "dcim".equalsIgnoreCase(thumb.getBucketName())) {
               thumb.setBucketName("相机图库");
         }

         String path = thumb.getPath().toLowerCase();
         // A path that matches both a camera pattern and a screenshot pattern counts as camera,
         // because the camera test runs first.
         if (path.contains(dcimPath) || path.contains(dcimPathByGetPath) || path.contains(wechatCameraPath) || path.contains(fetionCameraPath) ||
                 path.contains("decopic") || path.contains("linecamera")) {
            // camera albums first
            cameraList.add(thumb);
            continue;
         } else if (path.contains("screencapture") || path.contains("screenshot")) {
            // screen shots next
            shotsList.add(thumb);
            continue;
         }

         // other albums
         otherList.add(thumb);
      }

      result.addAll(cameraList);
      result.addAll(shotsList);
      result.addAll(otherList);
      return result;
   }
}
