/*
 * Feeds a grid of image thumbnails in which each cell has a check button that shows and toggles
 * selection. addItems appends media items while skipping duplicate ids. getView binds each cell
 * through a recycled ViewHolder, marks the item selected when the map holds the key
 * albumId/itemId, and hands drawing to the ImageLoader with a shared placeholder bitmap.
 * Check-button clicks go through one shared ItemClickHandler, which reads the position from the
 * button's ItemTag.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ImageGridAdapter extends BaseAdapter {
   final ItemClickListener2 itemClickListener;
   private final int imageSize;
   private final int paddingSize;
   private final int checkBoxSize;
   /**
    * One listener instance serves every cell and tells cells apart by the ItemTag on the clicked
    * view.
    */
   final private View.OnClickListener clickListener = new ItemClickHandler(this);
   private final LayoutInflater inflater;
   private final List items = new ArrayList();
   private Bitmap placeholderBitmap;
   private ImageLoader imageLoader;
   private Map selectedMap;
   /**
    * Prefix of the selection keys. Set it with setAlbumId before binding so that keys such as
    * "7/1024" line up with the map's entries.
    */
   private long albumId;

   public ImageGridAdapter (Context context, ImageLoader loader, Map map, ItemClickListener2 onItemClickListener2) {
      inflater = LayoutInflater.from(context);
      imageLoader = loader;
      selectedMap = map;
      placeholderBitmap = ImageUtils.decodeResourceId(context.getResources(), 2130837845, null);
      itemClickListener = onItemClickListener2;
      Resources res = context.getResources();
      imageSize = res.getDimensionPixelOffset(2131034433);
      paddingSize = res.getDimensionPixelOffset(2131034435);
      checkBoxSize = res.getDimensionPixelOffset(2131034458);
   }

   public void setImageLoader(ImageLoader loader) {
      imageLoader = loader;
   }

   public void clear() {
      items.clear();
      notifyDataSetChanged();
   }

   /**
    * Returns how many items were actually added; null input returns 0 and null elements are
    * skipped. Example: with existing ids 1 and 2, input 2, 3 returns 1. When nothing is added, no
    * refresh is triggered.
    */
   public int addItems(List thumbFiles) {
      int count = 0;
      if (thumbFiles != null) {
         int total = thumbFiles.size();
         for (int i = 0; i < total; i++) {
            MediaItem thumb = (MediaItem) thumbFiles.get(i);
            if (thumb != null) {
               // The size is reread for every input item, so an item added earlier in the same
               // call also counts as existing and repeated ids in the input are added once.
               int size = items.size();
               boolean exists = false;
               for (int j = 0; j < size; j++) {
                  MediaItem data = (MediaItem) items.get(j);
                  if (data.getId() == thumb.getId()) {
                     exists = true;
                     break;
                  }
               }

               if (!exists) {
                  items.add(thumb);
                  count++;
               }
            }
         }

         if (count > 0)
            notifyDataSetChanged();
      }

      return count;
   }

   public void setAlbumId(long loadedAlbumId) {
      albumId = loadedAlbumId;
   }

   public void recycleBitmap() {
      ImageUtils.recycleBitmap(placeholderBitmap);
   }

   /**
    * get items list
    * @return List<MediaItem>
    */
   public List getItems() {
      // Returns the live backing list, so changes made through it happen without
      // notifyDataSetChanged.
      return items;
   }

   public int getCount() {
      return items.size();
   }

   public Object getItem(int i) {
      return items.get(i);
   }

   public long getItemId(int i) {
      return ((MediaItem)items.get(i)).getId();
   }

   public View getView(int position, View convertView, ViewGroup parent) {
      ViewHolder holder;
      ItemTag itemTag;
      // A new cell gets its holder and one ItemTag. A recycled cell reuses both, and the tag's
      // fields are overwritten below.
      if (convertView == null) {
         convertView = inflater.inflate(2130903227, null);
         // item view elements
         holder = new ViewHolder();
         holder.checkImage = (ImageView)convertView.findViewById(R.id.image_check_btn);
         holder.shadowView = convertView.findViewById(R.id.shadow_view);
         holder.imageView = (ImageView)convertView.findViewById(R.id.image);
         holder.overlayView = (ImageView)convertView.findViewById(R.id.overlay);
         holder.hiddenView = convertView.findViewById(R.id.hidden_view);
         convertView.setTag(holder);
         // initial tag
         itemTag = new ItemTag();
         holder.checkImage.setTag(itemTag);
      } else {
         // view holder
         holder = (ViewHolder)convertView.getTag();
         itemTag = (ItemTag)holder.checkImage.getTag();
      }
      // reset hidden view
      holder.hiddenView.setVisibility(View.INVISIBLE);
      // Visibility is reset on every bind because a recycled cell may still show the state of the
      // item it held before.
      holder.shadowView.setVisibility(View.VISIBLE);

      // The item's selected flag is recomputed from the map on every bind, so the map, not the
      // item, decides what shows as selected.
      MediaItem mediaItem = (MediaItem)items.get(position);
      // check if item is selected
      if (null != selectedMap && selectedMap.containsKey(albumId + "/" + mediaItem.getId()))
         mediaItem.setSelected(true);
      else
         mediaItem.setSelected(false);
      // check btn
      holder.checkImage.setVisibility(View.VISIBLE);
      if (mediaItem.isSelected()) {
         // #40000000 is black at alpha 0x40, a light tint over selected cells; unselected cells
         // get fully transparent black.
         holder.overlayView.setBackgroundColor(Color.parseColor("#40000000"));
         holder.checkImage.setSelected(true);
      } else {
         holder.overlayView.setBackgroundColor(Color.parseColor("#00000000"));
         holder.checkImage.setSelected(false);
      }

      itemTag.position = position;
      itemTag.itemView = holder.imageView;
      // add item click 'ItemTag'
      holder.checkImage.setTag(itemTag);
      holder.checkImage.setOnClickListener(clickListener);
      // display image on item view
      if (null != imageLoader)
         imageLoader.display(mediaItem, holder.imageView, placeholderBitmap);
      return convertView;
   }

}
