package unnamed;

/**
 * Attribute arrays read by slot number: each array lists its attributes in the order the view
 * reads them.
 */
public final class Styleable {
    /** Circle: 0 circle color, 1 border color, 2 border width. */
    public static final int[] Domo_Circle = {R.attr.domoCircleColor, R.attr.domoBorderColor, R.attr.domoBorderWidth};
}
