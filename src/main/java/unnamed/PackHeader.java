package unnamed;

/** The 32-byte header of an engine cache file ("tccf" magic, tag, version, flags and CRCs). */
public class PackHeader {
    public int magic;
    public int tag;
    public int version;
    public int flags;
    public int headerCrc;
    public int bodyCrc;
    public long slotCrc;
}
