package unnamed;

/**
 * Animation resources of the widget library.
 */
public final class AnimResources {
    /** The endless spin of a row's loading image. */
    public static final int inner_common_loading = R.anim.inner_common_loading;
}
