/*
 * Reads and writes a list of strings as repeated field 1 plus a 64-bit count as field 100. Parsing
 * appends each non-null string to a fresh list. Writing emits the strings in list order and emits
 * the count only when it is non-zero; getSerializedSize repeats exactly those conditions.
 */
package unnamed;

import com.qihoo360.mobilesafe.opti.cachedb.utils.GPBC.CodedOutputStream;
import com.qihoo360.mobilesafe.opti.cachedb.utils.GPBC.GPBCException;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class NameList implements Message2 {

    public  List  names;
    /**
     * Zero doubles as unset: a count of 0 is never written, and a read that lacks field 100 leaves
     * it as it was.
     */
    public long  count;

    public NameList() {
        reset();
    }

    public void reset() {
        names = new ArrayList();
        count = 0;
    }

    @Override
    public boolean mergeFrom(final CodedInputStream input, final boolean clear) throws GPBCException {
        if (clear && input == null) return false;
        try {
            // Only names is rebuilt here; count is not reset, unlike in reset().
            names = new ArrayList();
            boolean done = false;
            while (!done) {
                final int tag = input.readTag();
                switch (CodedInputStream.getFieldNumber(tag)) {
                case 0:
                    if (tag == 0) done = true;
                    break;
                case 1:
                    String name = input.readString();
                    if (name != null) names.add(name);
                    break;
                case 100:
                    count = input.readInt64();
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
        try {
            if (names != null) {
                for (String name : (List<String>) names) {
                    if (name != null) output.writeString(1, name);
                }
            }
            // Example: count 5 writes field 100, while count 0 writes nothing and so reads back as
            // whatever the receiver already held.
            if (count != 0) output.writeInt64(100, count);
        } catch (Exception ex) {
            return false;
        }
        return true;
    }

    @Override
    public int getSerializedSize() throws UnsupportedEncodingException {
        int size = 0;
        if (names != null) {
            for (String name : (List<String>) names) {
                if (name != null) {
                    size += CodedOutputStream.computeStringSize(1, name);
                }
            }
        }
        if (count != 0){
            size += CodedOutputStream.computeInt64Size(100, count);
        }
        return size;
    }
}
