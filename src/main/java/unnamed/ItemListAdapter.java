/*
 * Renders a list of MediaItem rows with a name, a quantity, an icon loaded through ImageLoader and
 * a selection badge. Selection comes from selectedCounts, a map from item id to selected count
 * that the caller owns and this adapter only reads. A row is unselected when its id is absent,
 * partly selected when the count is below the item's quantity, and fully selected when they are
 * equal. Taps on a row's check view go through one SelectionClickListener to the
 * SelectionListener. Rows show a change to the map only after notifyDataSetChanged or setItems.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ItemListAdapter extends BaseAdapter {
    /**
     * Package-private so SelectionClickListener can reach it.
     */
    final SelectionListener callback;
    /**
     * One listener is shared by every row; it tells rows apart by the id tag set in getView.
     */
    private final View.OnClickListener clickListener;
    private final LayoutInflater inflater;
    private ImageLoader imageLoader;
    private Map selectedCounts;
    private List items;
    /**
     * Decoded once in the constructor and handed to every icon load.
     */
    private Bitmap placeholder;
    private final Context context;

    public ItemListAdapter(Context context, ImageLoader image_loader, Map selected_map, SelectionListener listener) {
        super();
        this.clickListener = new SelectionClickListener(this);
        this.inflater = LayoutInflater.from(context);
        this.imageLoader = image_loader;
        this.selectedCounts = selected_map;
        this.items = new ArrayList();
        this.placeholder = ImageUtils.decodeResourceId(context.getResources(), 2130837845, null);
        this.context = context;
        this.callback = listener;
    }

    public void setImageLoader(ImageLoader image_loader) {
        this.imageLoader = image_loader;
    }

    public void setItems(List list) {
        // The list is kept as given. Every entry must be a MediaItem, since getItemId and getView
        // cast to it.
        this.items = list;
        this.notifyDataSetChanged();
    }

    /**
     * Recycles the placeholder that every row shares, so it belongs after the list stops drawing.
     */
    public void releaseBitmap() {
        ImageUtils.recycleBitmap(this.placeholder);
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return ((MediaItem)this.items.get(position)).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemViewHolder holder;
        if (convertView == null) {
            holder = new ItemViewHolder();
            // A new row is inflated and its children looked up only once; the holder is kept as
            // the row's tag for reuse.
            convertView = this.inflater.inflate(2130903228, null);
            holder.rootView = convertView.findViewById(2131231313);
            holder.iconView = (ImageView) convertView.findViewById(2131231314);
            holder.badgeText = (TextView) convertView
                    .findViewById(2131231320);
            holder.nameText = (TextView) convertView
                    .findViewById(2131231316);
            holder.countText = (TextView) convertView
                    .findViewById(2131231317);
            holder.statusIcon = (ImageView) convertView
                    .findViewById(2131231319);
            holder.checkView = convertView.findViewById(2131231318);
            convertView.setTag(holder);
        } else {
            holder = (ItemViewHolder) convertView.getTag();
        }
        Resources res = this.context.getResources();
        // Clearing first stops a recycled row from showing the previous item's icon while the
        // loader works, or at all when no loader is set.
        holder.iconView.setImageDrawable(null);
        Object item = this.items.get(position);
        String name = ((MediaItem) item).getName();
        holder.nameText.setText(name);
        holder.countText.setText(res.getString(2131296548, new Object[]{String.valueOf(((MediaItem) item).getQuantity())}));
        ImageLoader image_loader = this.imageLoader;
        if (image_loader != null) {
            image_loader.display(((MediaItem) item), holder.iconView, this.placeholder);
        }
        // The map is keyed by a Long id, and its values must be Integer, as the cast below
        // requires.
        if (this.selectedCounts.containsKey(Long.valueOf(((MediaItem) item).getId()))) {
            holder.badgeText.setVisibility(View.VISIBLE);
            Map map_tmp = this.selectedCounts;
            long item_id = ((MediaItem) item).getId();
            int select_count = ((Integer) map_tmp.get(Long.valueOf(item_id))).intValue();
            // Full selection, for example 5 of 5, marks the badge and check view selected with
            // image level 2. A partial count such as 3 of 5 leaves them unselected with level 1.
            // An absent id gives level 0 with the badge hidden.
            if (select_count == ((MediaItem) item).getQuantity()) {
                holder.badgeText.setSelected(true);
                item_id = ((MediaItem) item).getId();
                holder.badgeText.setText(res.getString(2131296545, this.selectedCounts.get(Long.valueOf(item_id))));
                holder.checkView.setSelected(true);
                holder.statusIcon.setImageLevel(2);
            } else {
                holder.badgeText.setSelected(false);
                holder.badgeText.setText(res.getString(2131296547, this.selectedCounts.get(Long.valueOf(((MediaItem) item).getId()))));
                holder.checkView.setSelected(false);
                holder.statusIcon.setImageLevel(1);
            }
            holder.rootView.setSelected(true);
        } else {
            holder.badgeText.setVisibility(View.GONE);
            holder.rootView.setSelected(false);
            holder.checkView.setSelected(false);
            holder.statusIcon.setImageLevel(0);
        }
        // SelectionClickListener reads the check view's id tag and selected state. A fully
        // selected row therefore deselects on tap, and any other row selects.
        holder.checkView.setTag(Long.valueOf(((MediaItem) item).getId()));
        holder.checkView.setOnClickListener(this.clickListener);
        return convertView;
    }

    /**
     * Scans for the first item with this id and returns 0 when none matches.
     */
    public int getQuantityById(long id) {
        int quantity;
        for (Object obj : this.items) {
            if (((MediaItem) obj).getId() == id) {
                quantity = (int) ((MediaItem) obj).getQuantity();
                return quantity;
            }
        }
        quantity = 0;
        return quantity;
    }
}
