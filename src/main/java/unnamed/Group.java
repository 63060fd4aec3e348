/*
 * Parses a group holding an optional version and repeated CacheRecord children, each decoded by
 * its own mergeFrom; writing is not supported.
 */
package unnamed;

import com.qihoo360.mobilesafe.opti.cachedb.utils.GPBC.CodedOutputStream;
import com.qihoo360.mobilesafe.opti.cachedb.utils.GPBC.GPBCException;

import java.util.ArrayList;
import java.util.List;

public class Group implements Message2 {

    public List   children;
    public Integer version;

    @Override
    public boolean mergeFrom(final CodedInputStream input, final boolean clear) throws GPBCException {
        if (clear && input == null) return false;
        try {
            // Children are recreated per parse. When field 1 is absent, version keeps its previous
            // value, or null on a new object.
            children = new ArrayList();
            boolean done = false;
            while (!done) {
                final int tag = input.readTag();
                switch (CodedInputStream.getFieldNumber(tag)) {
                case 0:
                    if (tag == 0) done = true;
                    break;
                case 1:
                    version = input.readInt32();
                    break;
                case 2:
                    CacheRecord child = new CacheRecord();
                    input.readMessage(child);
                    // Each field 2 adds one more child in arrival order.
                    children.add(child);
                    break;
                default:
                    input.skipField(tag);
                    break;
                }
            }
        } catch (Exception ex) {
            if (!clear) throw GPBCException.invalidMember();
            return false;
        }
        return true;
    }

    @Override
    public boolean writeTo(final CodedOutputStream output) {
        return false;
    }

    @Override
    public int getSerializedSize() throws GPBCException {
        throw GPBCException.notImplementMethod();
    }
}
