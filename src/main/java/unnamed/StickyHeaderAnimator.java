package unnamed;

import com.qihoo360.mobilesafe.common.ui.layout.CommonStickedTopLayout;

/**
 * A thread that animates the header height of a {@link CommonStickedTopLayout} step by step.
 *
 */
public class StickyHeaderAnimator extends Thread
{
    final CommonStickedTopLayout layout;
    final int count;
    final int targetHeight;
    final int startHeight;
    final float stepSize;
    final boolean commitHeight;

    /**
     *
     * @param layout the layout whose header is animated.
     * @param name the name of the animator thread.
     * @param count the count of animation steps.
     * @param targetHeight the target height.
     * @param startHeight the start height, sometimes equals to the head's current height
     * @param stepSize the delta between each step.
     * @param commitHeight whether to store the target height as the original header height at the end.
     */
    public StickyHeaderAnimator(CommonStickedTopLayout layout, String name, int count,
                                int targetHeight, int startHeight, float stepSize,
                                boolean commitHeight)
    {
        super(name);
        
        this.layout = layout;
        this.count = count;
        this.targetHeight = targetHeight;
        this.startHeight = startHeight;
        this.stepSize = stepSize;
        this.commitHeight = commitHeight;
    }

    @Override
    public void run()
    {
        // Runs on its own thread. Every header change is posted to the layout instead of being
        // applied here.
        for (int step = 0; step < count; step++)
        {
            int height;
            
            // The last step.
            if (step == count - 1)
            {
                // The last step just set to the target height.
                height = targetHeight;
            }
            else
            {
                // Heights are truncated. With start 0, stepSize 12.5 and count 5 the steps give 0,
                // 12, 25, 37, then targetHeight exactly, so rounding never leaves the header
                // short.
                height = (int) (startHeight + stepSize * step);
            }
            
            // Updates the head's height.
            layout.post(new HeaderHeightUpdater(this, height));
            
            // Shown is reported when direction 1 reaches the full height, and hidden when
            // direction 2 reaches 0. Either notice is posted after that step's height update.
            if (CommonStickedTopLayout.shouldNotify(layout))
            {
                if (CommonStickedTopLayout.getAnimationDirection(layout) == 1
                        && height == CommonStickedTopLayout.getFullHeaderHeight(layout))
                {
                    layout.post(new StickyShowRunnable(this));
                }
                else if (CommonStickedTopLayout.getAnimationDirection(layout) == 2 && height == 0)
                {
                    layout.post(new StickyHideRunnable(this));
                }
            }
            
            // The animation interval.
            try
            {
                // About 10 ms between steps. An interrupt only cuts this wait short, and the loop
                // continues.
                sleep(10l);
            }
            catch (InterruptedException e)
            {
                e.printStackTrace();
            }
        }
        
        // Updates the head's height in field.
        if (commitHeight)
        {
            // Runs once every step has been posted, possibly before the layout has applied the
            // last height.
            layout.setOriginalHeaderHeight(targetHeight);
        }
    }
}
