/*
 * Package whitelist entry whose flag stays -1 until assigned.
 */
package unnamed;

public final class WhitelistEntry {
    public int flag = -1;
    /**
     * 包名
     */
    public String packageName;

    @Override
    public String toString() {
        return super.toString();
    }
}
