/*
 * Posted by StickyHeaderAnimator when the direction is 2 and the height reaches 0; it calls
 * onHeaderHidden on the layout's header listener if one is set.
 */
package unnamed;

import com.qihoo360.mobilesafe.common.ui.layout.CommonStickedTopLayout;

class StickyHideRunnable implements Runnable
{
    final StickyHeaderAnimator owner;
    
    StickyHideRunnable(StickyHeaderAnimator owner)
    {
        this.owner = owner;
    }
    
    @Override
    public void run()
    {
        if (CommonStickedTopLayout.getHeaderListener(owner.layout) != null)
        {
            CommonStickedTopLayout.getHeaderListener(owner.layout).onHeaderHidden();
        }
    }
}
