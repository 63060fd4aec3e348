/*
 * Drawable that animates its own level toward a target percentage, one frame at a time. animateTo
 * turns the percentage into a level, resets the driver and calls run. run sets the next level and
 * schedules itself until the driver's progress reaches 1, then snaps to the target and notifies
 * the listener. The mode picks frame-counted or wall-clock timing. The type picks either a direct
 * move, or a fall to zero followed by a rise. stop detaches the listener and ends the scheduling.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.animation.Interpolator;

public abstract class LevelAnimationDrawable extends Drawable
        implements Runnable {
    private final int type;
    private final AnimationDriver animator;
    private LevelAnimationListener listener;
    private int currentLevel;
    private int targetLevel;
    private boolean running = false;
    /**
     * Once set, stopped is never cleared in this class, so a stopped drawable stays silent toward
     * its listener even if it is animated again.
     */
    private boolean stopped = false;

    public LevelAnimationDrawable() {
        this(1, 1);
    }

    public LevelAnimationDrawable(int type, int mode) {
        this.type = type;
        // Mode 1 selects frame counting; any other value selects wall-clock timing.
        this.animator = (mode == 1
                ? new FrameAnimationDriver()
                : new ClockAnimationDriver());
    }

    public void setDuration(long duration) {
        animator.duration = duration;
    }

    public void setInterpolator(Interpolator interpolator) {
        animator.interpolator = interpolator;
    }

    public void setListener(LevelAnimationListener listener) {
        this.listener = listener;
    }

    public void stop() {
        stopped = true;
        unscheduleSelf(this);
        listener = null;
    }

    @Override
    protected boolean onLevelChange(int level) {
        LevelAnimationListener wrapper = activeListener();
        if (wrapper != null) {
            wrapper.onLevelChanged(level);
        }
        invalidateSelf();
        return true;
    }

    public void animateTo(float targetPercent) {
        if (targetPercent < 0f) {
            targetPercent = 0f;
        } else if (targetPercent > 100f) {
            targetPercent = 100f;
        }
        currentLevel = getLevel();
        // Levels run from 0 to 10000, matching the Drawable level range: 42.5 percent becomes
        // 4250.
        targetLevel = (int) (targetPercent * 100);

        // For type 0, animating to the level already shown reports completion at once; type 1
        // always runs a full fall and rise.
        if (type == 0 && currentLevel == targetLevel) {
            notifyFinished();
            return;
        }

        // The driver must be reset before run so that progress starts again from 0 for this
        // animation.
        animator.reset();
        onPrepare();
        run();
    }

    protected void onPrepare() {
        // default no-op
    }

    private void notifyFinished() {
        LevelAnimationListener wrapper = activeListener();
        if (wrapper != null) {
            wrapper.onAnimationFinished();
        }
    }

    private LevelAnimationListener activeListener() {
        return (stopped || listener == null) ? null : listener;
    }

    @Override
    public void run() {
        if (!running || stopped) {
            final float progress = animator.getProgress();
            if (progress < 1f) {
                final float interpolated = animator.interpolate(progress);
                int newLevel;

                if (type == 1) {
                    // first fall from the current level to zero, then rise to the target
                    final float pivot = currentLevel * 1f / (targetLevel + currentLevel);
                    if (interpolated < pivot) {
                        final float ratio = interpolated / pivot;
                        newLevel = (int) (currentLevel * (1f - ratio));
                    } else {
                        newLevel = (int) (targetLevel * (interpolated - pivot) / (1f - pivot));
                    }
                } else {
                    // Type 0 interpolates straight between levels: from 2000 to 6000, eased
                    // progress 0.5 gives 4000.
                    newLevel = (int) (currentLevel + (targetLevel - currentLevel) * interpolated);
                }

                setLevel(newLevel);

                // After stop, the level for this frame is still applied, but no further frame is
                // scheduled.
                if (!stopped) {
                    animator.scheduleFrame(this, this);
                }
            } else {
                // The final frame sets the exact target, which corrects any truncation from the
                // int casts.
                setLevel(targetLevel);
                notifyFinished();
            }
        } else {
            invalidateSelf();
            animator.scheduleFrame(this, this);
        }
    }
}
