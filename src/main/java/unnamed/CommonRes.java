package unnamed;

/**
 * Common resources of the update screen.
 */
public final class CommonRes {
	/** Color of the update screen's check progress arc. */
	public static final int common_color_5 = R.color.common_color_5;
}
