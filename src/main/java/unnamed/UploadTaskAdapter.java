/*
 * Shows scanned UploadFileItem entries with a checkbox and tracks which ones are selected.
 * Selection lives in a shared CacheHub map keyed by file path, so it survives setItems.
 * toggleSelection either adds an UploadTask to the map and informs the hosting
 * UploadFragmentActivity, or removes the entry from both. updateCheckState calls it for a tapped
 * row and redraws the checkbox. On selection it reports the icon's window position to the fly
 * listener, and in both cases it passes the new state to CacheHub.notifyFlag.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.qihoo.wifi.activity.UploadFragmentActivity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class UploadTaskAdapter extends BaseAdapter {
   /**
    * Shared cache map 4. Its keys are file paths and its values are the UploadTask objects created
    * in toggleSelection.
    */
   private Map selectedMap = CacheHub.getCacheMap(4);
   private List items = new ArrayList();
   /**
    * Null unless assigned. clearListener resets it, and updateCheckState skips the callback while
    * it is null.
    */
   private ImageFlyListener listener = null;
   private Context context;
   private final LayoutInflater inflater;

   public UploadTaskAdapter(Context context1) {
      this.inflater = LayoutInflater.from(context1);
      this.context = context1;
   }

   public void clearListener() {
      this.listener = null;
   }

   /**
    * Copies the given list into the adapter's own list, so later changes to the caller's list are
    * not seen. Passing null clears the rows.
    */
   public void setItems(List items1) {
      this.items.clear();
      if(items1 != null) {
         this.items.addAll(items1);
      }

      this.notifyDataSetChanged();
   }

   public int getCount() {
      return this.items.size();
   }

   public Object getItem(int position) {
      return this.items.get(position);
   }

   public long getItemId(int position) {
      return 0;
   }

   public View getView(int position, View view, ViewGroup parent) {
      UploadFileItem item = (UploadFileItem)this.items.get(position);
      UploadTaskViewHolder holder;
      if(view == null) {
         view = this.inflater.inflate(0x7f0300b6, null);
         holder = new UploadTaskViewHolder();
         holder.icon = (ImageView)view.findViewById(0x7f08023e);
         holder.nameView = (TextView)view.findViewById(0x7f08023f);
         holder.sizeView = (TextView)view.findViewById(0x7f080240);
         holder.checkBox = (ImageView)view.findViewById(0x7f080241);
         view.setTag(holder);
      }
      else {
         holder = (UploadTaskViewHolder)view.getTag();
      }

      holder.icon.setImageResource(item.getIconRes());
      holder.nameView.setText(FileUtils2.getFileName(item.getPath()));
      // Size and date are joined with a tab. The date is built from the item's modification time,
      // taken as milliseconds.
      holder.sizeView.setText(FileUtils2.formatFileSize(item.getSize()) + "\t" + DateFormatUtil.formatDate(new Date(item.getModifiedTime())));
      this.context.getResources();
      // Selection is looked up by path rather than position, so a checked file stays checked after
      // the list is reloaded or reordered.
      if(this.isSelected(item.getPath())) {
         holder.checkBox.setImageResource(0x7f0201a3);
      }
      else {
         holder.checkBox.setImageResource(0x7f0201a0);
      }

      return view;
   }

   /**
    * The holder is null if the view was not built by getView. Even then the selection still
    * toggles and notifyFlag still runs.
    */
   public void updateCheckState(View view, int position) {
      boolean flag = false;
      if(this.toggleSelection(position)) {
         flag = true;
      }

      UploadTaskViewHolder holder = (UploadTaskViewHolder)view.getTag();
      this.context.getResources();
      if(holder != null) {
         if(flag) {
            holder.checkBox.setImageResource(0x7f0201a3);
            ImageView iconView = (ImageView)view.findViewById(0x7f08023e);
            int[] pos = new int[2];
            // getLocationInWindow fills pos with the icon's x and y in window coordinates. These
            // are passed to the listener together with the icon's width, height and drawable.
            iconView.getLocationInWindow(pos);
            if(this.listener != null) {
               this.listener.onImageFly(pos[0], pos[1], iconView.getWidth(), iconView.getHeight(), iconView.getDrawable());
            }
         }
         else {
            holder.checkBox.setImageResource(0x7f0201a0);
         }
      }

      CacheHub.notifyFlag(flag);
   }

   public int getSelectedCount() {
      return this.selectedMap.size();
   }

   public boolean isSelected(String key) {
      return this.selectedMap.containsKey(key);
   }

   /**
    * The context must be an UploadFragmentActivity, or the cast throws. A new task uses mode 307
    * and uses the path as both map key and url, so its getSource result depends on how CacheHub
    * maps 307.
    */
   public boolean toggleSelection(int position) {
      UploadFileItem item = (UploadFileItem)this.items.get(position);
      String key = item.getPath();
      boolean selected = false;
      if(!this.isSelected(key)) {
         selected = true;
      }

      if(selected) {
         UploadTask task = new UploadTask(item.getName(), item.getPath(), 307);
         task.setSize(item.getSize());
         task.setUrl(key);
         ((UploadFragmentActivity)this.context).addSelectedItem(key, item.getPath());
         this.selectedMap.put(key, task);
      }
      else {
         ((UploadFragmentActivity)this.context).removeSelectedItem(key);
         this.selectedMap.remove(key);
      }

      return selected;
   }
}
