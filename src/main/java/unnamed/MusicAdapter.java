package unnamed;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.qihoo.wifi.R;
import com.qihoo.wifi.activity.UploadFragmentActivity;

import java.io.InputStream;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Rows of MediaStore audio (the MusicFragment's cursor) with their album art; selection lives in
 * the shared CacheHub map of index 3, keyed by the row id as a string.
 */
public class MusicAdapter extends CursorAdapter {
   private static final Uri ALBUM_ART = Uri.parse("content://media/external/audio/albumart");
   private final Map selectedMap = CacheHub.getCacheMap(3);
   /** Album id to its art; empty when the album has none. Emptied by release. */
   private final Map<Long, Bitmap> albumArt = new HashMap<Long, Bitmap>();
   private final LayoutInflater inflater;

   public MusicAdapter(Context context, Cursor cursor) {
      super(context, cursor, 0);
      this.inflater = LayoutInflater.from(context);
   }

   @Override
   public View newView(Context context, Cursor cursor, ViewGroup parent) {
      View view = this.inflater.inflate(0x7f0300b6, parent, false);
      UploadTaskViewHolder holder = new UploadTaskViewHolder();
      holder.icon = (ImageView)view.findViewById(0x7f08023e);
      holder.nameView = (TextView)view.findViewById(0x7f08023f);
      holder.sizeView = (TextView)view.findViewById(0x7f080240);
      holder.checkBox = (ImageView)view.findViewById(0x7f080241);
      view.setTag(holder);
      return view;
   }

   @Override
   public void bindView(View view, Context context, Cursor cursor) {
      UploadTaskViewHolder holder = (UploadTaskViewHolder)view.getTag();
      Bitmap art = getAlbumArt(cursor.getLong(cursor.getColumnIndexOrThrow("album_id")));
      if(art != null) {
         holder.icon.setImageBitmap(art);
      }
      else {
         holder.icon.setImageResource(R.drawable.common_icon_music);
      }
      holder.nameView.setText(cursor.getString(cursor.getColumnIndexOrThrow("_display_name")));
      // Size and modification date (seconds in the media store), separated by a tab.
      long modified = cursor.getLong(cursor.getColumnIndexOrThrow("date_modified")) * 1000L;
      holder.sizeView.setText(FileUtils2.formatFileSize(cursor.getLong(cursor.getColumnIndexOrThrow("_size"))) + "\t" + DateFormatUtil.formatDate(new Date(modified)));
      if(this.isSelected(String.valueOf(cursor.getLong(cursor.getColumnIndexOrThrow("_id"))))) {
         holder.checkBox.setImageResource(0x7f0201a3);
      }
      else {
         holder.checkBox.setImageResource(0x7f0201a0);
      }
   }

   /**
    * Reads the album's art once, scaled to icon size, and keeps it until release.
    */
   private Bitmap getAlbumArt(long albumId) {
      if(this.albumArt.containsKey(albumId)) {
         return this.albumArt.get(albumId);
      }
      Bitmap art = null;
      try {
         InputStream in = this.mContext.getContentResolver().openInputStream(ContentUris.withAppendedId(ALBUM_ART, albumId));
         try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 4;
            art = BitmapFactory.decodeStream(in, null, options);
         } finally {
            in.close();
         }
      } catch (Exception e) {
         // No art for this album: the default music icon is shown.
      }
      this.albumArt.put(albumId, art);
      return art;
   }

   /**
    * Drops the album art read so far; rows read it again when they are bound.
    */
   public void release() {
      this.albumArt.clear();
   }

   /**
    * Toggles the row and redraws its check icon; CacheHub is notified either way.
    */
   public void updateCheckState(View view, int position, long id) {
      boolean selected = this.toggleSelection(position, id);
      UploadTaskViewHolder holder = (UploadTaskViewHolder)view.getTag();
      if(holder != null) {
         holder.checkBox.setImageResource(selected ? 0x7f0201a3 : 0x7f0201a0);
      }
      CacheHub.notifyFlag(selected);
   }

   /**
    * Counts entries in the shared map.
    */
   public int getSelectedCount() {
      return this.selectedMap.size();
   }

   public boolean isSelected(String key) {
      return this.selectedMap.containsKey(key);
   }

   /**
    * Returns true when the row becomes selected: an upload task for its file is put in the map and
    * the activity; otherwise both drop it. The context must be an UploadFragmentActivity.
    */
   public boolean toggleSelection(int position, long id) {
      String key = String.valueOf(id);
      if(this.isSelected(key)) {
         ((UploadFragmentActivity)this.mContext).removeSelectedItem(key);
         this.selectedMap.remove(key);
         return false;
      }
      Cursor cursor = (Cursor)this.getItem(position);
      String path = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
      UploadTask task = new UploadTask(cursor.getString(cursor.getColumnIndexOrThrow("_display_name")), path, 301);
      task.setSize(cursor.getLong(cursor.getColumnIndexOrThrow("_size")));
      task.setUrl(key);
      task.setModifiedTime(cursor.getLong(cursor.getColumnIndexOrThrow("date_modified")) * 1000L);
      ((UploadFragmentActivity)this.mContext).addSelectedItem(key, path);
      this.selectedMap.put(key, task);
      return true;
   }
}
