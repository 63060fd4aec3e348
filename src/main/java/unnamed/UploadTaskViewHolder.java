/*
 * Caches the four child views of one upload-item row for UploadTaskAdapter.getView.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

public class UploadTaskViewHolder {
   ImageView icon;
   TextView nameView;
   TextView sizeView;
   ImageView checkBox;

   UploadTaskViewHolder() {
   }
}
