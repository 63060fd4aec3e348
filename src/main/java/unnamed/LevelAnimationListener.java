package unnamed;

/**
 * Listener of a LevelAnimationDrawable: each level it passes and the end of its animation.
 */
public interface LevelAnimationListener {
    /** The drawable's level changed to level (0 to 10000). */
    void onLevelChanged(int level);

    /** The animation reached its target level. */
    void onAnimationFinished();
}
