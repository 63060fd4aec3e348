/*
 * Shows a list of media items as swipeable pages, one image per page, in a ViewPager. When the
 * pager asks for a page, a view is taken from a stack of views the pager has released, or a new
 * one is inflated if the stack is empty. The image view is then sized to a fixed width, with a
 * height scaled from the file's pixel size and EXIF rotation. Finally the item goes to the image
 * loader to be drawn.
 */
package com.qihoo.wifi.upload.fragment.picture;

import android.graphics.BitmapFactory;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.qihoo.wifi.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

import unnamed.ImageHolder;
import unnamed.ImageLoader;
import unnamed.ImageUtils;
import unnamed.MediaItem;

public class GalleryItemAdapter extends PagerAdapter {

    private ImageLoader imageLoader;

    private int imageWidth;

    private LayoutInflater inflater;

    /**
     * Views the pager has removed in destroyItem, kept so instantiateItem can reuse them instead
     * of inflating new ones.
     */
    private Stack recycledViews = new Stack();

    @SuppressWarnings("rawtypes")
    private List items = new ArrayList();

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes the pager treat every existing page as gone on
        // notifyDataSetChanged, so all pages are rebuilt from the current items.
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == (View) object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View v1 = null;
        // A reused view keeps its ImageHolder in its tag, so getItemView skips inflation and
        // lookup for it.
        if (!recycledViews.isEmpty()) {
            v1 = (View) recycledViews.pop();
        }
        View v = getItemView(container, v1, position);
        container.addView(v);
        return v;
    }

    private View getItemView(ViewGroup container, View view, final int position) {
        ImageHolder holder;
        if (view == null) {
            holder = new ImageHolder(null);
            view = inflater.inflate(R.layout.item_image_viewer, null, false);
            holder.icon = (ImageView) view.findViewById(R.id.icon);
            view.setTag(holder);
        } else {
            holder = (ImageHolder) view.getTag();
        }

        @SuppressWarnings("unchecked")
        MediaItem item = (MediaItem) items.get(position);
        resizeImageView(holder.icon, item.getPath());

        imageLoader.display(item, holder.icon, null);

        return view;
    }

    private void resizeImageView(ImageView icon, String imagePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decodeFile only fills outWidth and outHeight and does not
        // allocate pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);

        int rotation = ImageUtils.getExifRotation(imagePath);
        // A 90 or 270 degree rotation swaps the axes, so a 4000x3000 file is laid out as 3000 wide
        // and 4000 tall.
        boolean vertical = rotation == 90 || rotation == 270;

        int width = vertical ? options.outHeight : options.outWidth;
        int height = vertical ? options.outWidth : options.outHeight;

        // The multiplication and division are done in int before the float factor, so the result
        // is truncated. For example, height 4000, imageWidth 720 and width 3000 give 2880000 /
        // 3000 = 960.
        int viewHeight = (int) (height * imageWidth / width * 1.0F);
        // The cast needs the icon's parent in item_image_viewer to be a LinearLayout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) icon.getLayoutParams();
        params.width = imageWidth;
        params.height = viewHeight;

        icon.setLayoutParams(params);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        ((ViewPager) container).removeView(view);
        // The removed view is kept for the next instantiateItem call.
        recycledViews.push(view);
    }
}
