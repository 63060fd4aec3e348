/*
 * Holds animation resource ids as fixed int constants, one per name, so code can pass them to
 * Android calls that expect an animation resource id.
 */
package unnamed;

public final class AnimIds {
    public static final int activity_in_anim = 0x7f040003;
    public static final int activity_right_exit_anim = 0x7f040005;
    public static final int fade_bottom_in = 0x7f04000c;
    public static final int fade_bottom_out = 0x7f04000d;
    public static final int fade_in = 0x7f04000e;
    public static final int fade_out = 0x7f04000f;
    public static final int rorate_left = 0x7f040015;
    public static final int rorate_right = 0x7f040016;
}
