/*
 * Supplies ViewPager pages, one per entry in the presenter's photoUrls. Each page resolves its
 * entry with resolveUrl and shows the presenter's cached bitmap when it is still held. Otherwise
 * the page starts an image load whose listener fills the cache. The page view itself is the
 * pager's key object, and it is tagged with the resolved URL.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.qihoo.wifi.appkit.view.Loading;

import java.lang.ref.SoftReference;

import uk.co.senab.photoview.PhotoView;

class PhotoPagerAdapter extends PagerAdapter
{
    final PhotoPreviewPresenter owner;

    private LayoutInflater inflater;

    public Object instantiateItem(ViewGroup container, int position)
    {
        return createPageView(container, position);
    }

    public PhotoPagerAdapter(PhotoPreviewPresenter presenter, Activity activity)
    {
        super();
        owner = presenter;
        inflater = LayoutInflater.from(activity);
    }

    public View createPageView(ViewGroup container, int position)
    {
        // Set false only when a usable cached bitmap is shown, so that no load starts.
        boolean loading = true;

        View view = inflater.inflate(R.layout.photo_preview_item, container, false);
        PhotoView imageView = (PhotoView) view.findViewById(R.id.image);

        imageView.setOnPhotoTapListener(owner.tapListener);
        final Loading progressBar = (Loading) view.findViewById(R.id.loading);
        final View failUi = view.findViewById(R.id.greyImage);
        String img = (String) owner.photoUrls.get(position);

        String url = owner.resolveUrl(img);
        if (!owner.bitmapCache.containsKey(url)) {
        } else {
            SoftReference bitSl = (SoftReference) owner.bitmapCache.get(url);
            Bitmap bitmap;

            if (bitSl != null)
            {
                bitmap = (Bitmap) bitSl.get();
            }
            else
            {
                bitmap = null;
            }
            // A cleared reference or a recycled bitmap falls back to a fresh load.
            if ((bitmap != null) && (!bitmap.isRecycled()))
            {
                imageView.setImageBitmap(bitmap);
                progressBar.setVisibility(View.GONE);
                imageView.setVisibility(View.VISIBLE);
                loading = false;
            }
        }

        if (loading) {
            ImageLoaderHelper.getInstance().display(imageView, url, new PageImageLoadingListener(this, progressBar, failUi, imageView));
        }

        ((ViewPager) container).addView(view, -1, -1);
        // The tag holds the resolved URL that getItemPosition compares against.
        view.setTag(url);
        return view;
    }

    public int getItemPosition(Object object)
    {
        View currentPage = (View) object;
        Object url = currentPage.getTag();

        for (int i = 0; i < owner.photoUrls.size(); i++)
        {
            // Matches only when resolveUrl left the entry unchanged, such as an "http" or "file:"
            // entry; otherwise -2 is returned.
            if (url.equals(owner.photoUrls.get(i)))
            {

                return i;
            }
        }
        // -2 is PagerAdapter.POSITION_NONE, which makes the pager destroy this page and rebuild it
        // after notifyDataSetChanged, as happens when a photo is deleted.
        return -2;
    }

    public int getCount()
    {
        return owner.photoUrls.size();
    }

    public void destroyItem(ViewGroup container, int position, Object object)
    {
        ((ViewPager) container).removeView((View) object);
    }

    public boolean isViewFromObject(View view, Object object)
    {
        return view.equals(object);
    }
}
