package unnamed;

import android.support.v4.view.ViewPager;

/**
 * Paging to another photo hides the controls that were shown for the previous one (they depend on
 * the photo: the delete button shows only for a photo on the PC).
 */
class PhotoPageChangeListener implements ViewPager.OnPageChangeListener
{
    final PhotoPreviewPresenter owner;

    PhotoPageChangeListener(PhotoPreviewPresenter presenter)
    {
        owner = presenter;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {
    }

    @Override
    public void onPageSelected(int position)
    {
        if (owner.uiVisible)
        {
            owner.uiVisible = false;
            if (owner.photoListener != null) {
                owner.photoListener.hideUi();
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state)
    {
    }
}
