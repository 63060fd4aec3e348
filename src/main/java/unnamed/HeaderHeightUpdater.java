/*
 * Runnable that sets the header height of the animator's layout when run; the animator posts one
 * per step.
 */
package unnamed;

class HeaderHeightUpdater implements Runnable
{
    final StickyHeaderAnimator owner;
    final int height;
    
    HeaderHeightUpdater(StickyHeaderAnimator owner, int height)
    {
        this.owner = owner;
        this.height = height;
    }
    
    @Override
    public void run()
    {
        owner.layout.setHeaderHeight(height);
    }
}
