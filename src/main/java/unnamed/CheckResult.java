/*
 * Plain holder pairing an integer level with a checked flag.
 */
package unnamed;

public class CheckResult {
    public int level;
    public boolean checked;
}
