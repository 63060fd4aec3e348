/*
 * Posted by StickyHeaderAnimator when the direction is 1 and the height reaches the full header
 * height; it calls onHeaderShown on the header listener if one is set.
 */
package unnamed;

import com.qihoo360.mobilesafe.common.ui.layout.CommonStickedTopLayout;

class StickyShowRunnable implements Runnable
{
    final StickyHeaderAnimator owner;
    
    StickyShowRunnable(StickyHeaderAnimator owner)
    {
        this.owner = owner;
    }
    
    @Override
    public void run()
    {
        if (CommonStickedTopLayout.getHeaderListener(owner.layout) != null)
        {
            CommonStickedTopLayout.getHeaderListener(owner.layout).onHeaderShown();
        }
    }
}
