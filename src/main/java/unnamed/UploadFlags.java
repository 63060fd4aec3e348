/*
 * Wraps a long of upload bits tested through Logger2.hasBit. The value -1 and the no-argument
 * constructor both mark the set as unlimited, which makes ControlConfig skip applying it.
 */
package unnamed;

public class UploadFlags {
    private long flags;
    private Boolean unlimited = Boolean.valueOf(false);

    public UploadFlags() {
        this.unlimited = Boolean.valueOf(true);
    }

    public UploadFlags(long flags) {
        this.flags = flags;
        this.unlimited = Boolean.valueOf(flags == -1L);
    }

    public boolean hasFlag(int bit) {
        return Logger2.hasBit(this.flags, bit);
    }

    public Boolean getUnlimited() {
        return this.unlimited;
    }

    public long getFlags() {
        return this.flags;
    }

    @Override
    public String toString() {
        // E.g. flags 5 gives "101", and -1 gives a string of 64 ones.
        return Long.toBinaryString(this.flags);
    }
}
