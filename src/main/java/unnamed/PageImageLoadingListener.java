/*
 * Switches one photo page between its loading spinner, its grey fallback view and the photo as the
 * image loader reports progress. A successful load goes into the presenter's bitmap cache, where
 * the adapter, share and save can reuse it. A failure shows an error toast and notifies the
 * presenter's callback if one is set.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.qihoo.wifi.appkit.view.Loading;

import uk.co.senab.photoview.PhotoView;

import java.lang.ref.SoftReference;

class PageImageLoadingListener extends SimpleImageLoadingListener
{
    final PhotoPagerAdapter pagerAdapter;
    final Loading loading;
    final View placeholder;
    final PhotoView photoView;

    PageImageLoadingListener(PhotoPagerAdapter adapter, Loading loadingView, View placeholderView, PhotoView photoViewView)
    {
        super();
        pagerAdapter = adapter;
        loading = loadingView;
        placeholder = placeholderView;
        photoView = photoViewView;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view)
    {
        loading.setVisibility(View.VISIBLE);
        placeholder.setVisibility(View.GONE);
        photoView.setVisibility(View.GONE);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason)
    {
        loading.setVisibility(View.GONE);
        // Failure leaves both the photo view and the grey placeholder visible.
        photoView.setVisibility(View.VISIBLE);
        placeholder.setVisibility(View.VISIBLE);
        Toast.makeText(pagerAdapter.owner.activity, "无法加载图片", Toast.LENGTH_SHORT).show();
        if (pagerAdapter.owner.photoListener != null) {
            pagerAdapter.owner.photoListener.onLoadFailed();
        }
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage)
    {
        // A soft reference lets the garbage collector reclaim the bitmap under memory pressure, so
        // readers must handle a cleared reference.
        SoftReference softReference = new SoftReference(loadedImage);
        pagerAdapter.owner.bitmapCache.put(imageUri, softReference);
        loading.setVisibility(View.GONE);
        placeholder.setVisibility(View.GONE);
        photoView.setVisibility(View.VISIBLE);
    }
}
