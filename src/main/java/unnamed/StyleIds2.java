/*
 * Two style resource ids held as fixed int constants.
 */
package unnamed;

public final class StyleIds2 {
    public static final int MyProgressDialog = 0x7f0a0008;
    public static final int PopWindowAnim = 0x7f0a000f;
}
