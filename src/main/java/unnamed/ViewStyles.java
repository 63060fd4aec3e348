package unnamed;

/**
 * The attribute array of CheckView: the same as StyleableAttrs.List_Check (disableColor at 7,
 * enableColor at 8, checked at 9).
 */
public final class ViewStyles {
    public static final int[] List_Check = StyleableAttrs.List_Check;
}
