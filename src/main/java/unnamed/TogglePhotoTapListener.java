/*
 * Each tap on a photo flips the presenter's uiVisible flag and asks its callback to show or hide
 * the overlay controls. The flag flips even when no callback is set.
 */
package unnamed;

import android.view.View;

import uk.co.senab.photoview.PhotoViewAttacher.OnPhotoTapListener;

class TogglePhotoTapListener implements OnPhotoTapListener
{
    final PhotoPreviewPresenter owner;

    TogglePhotoTapListener(PhotoPreviewPresenter presenter)
    {
        owner = presenter;
    }

    @Override
    public void onPhotoTap(View view, float x, float y)
    {
        if (owner.uiVisible)
        {
            owner.uiVisible = false;
            if (owner.photoListener != null) {
                owner.photoListener.hideUi();
            }
        }
        else
        {
            owner.uiVisible = true;
            if (owner.photoListener != null) {
                owner.photoListener.showUi();
            }
        }
    }
}
