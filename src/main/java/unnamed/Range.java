/*
 * Holds three ints, kind, lower and upper, as fields 1 to 3; -1 marks a part as unset, and unset
 * parts are left out of the output. The constructor sets all three to -1, and mergeFrom only
 * overwrites the parts present in the input.
 */
package unnamed;

import com.qihoo360.mobilesafe.opti.cachedb.utils.GPBC.CodedOutputStream;
import com.qihoo360.mobilesafe.opti.cachedb.utils.GPBC.GPBCException;

public class Range implements Message2 {

    /**
     * Because -1 is the unset marker, a real value of -1 cannot be sent: lower = -1 is skipped by
     * writeTo, and the reader keeps its own default.
     */
    public int kind,lower,upper;

    public Range() {
        reset();
    }

    public void reset() {
        kind = -1;
        lower = -1;
        upper = -1;
    }

    @Override
    public boolean mergeFrom(final CodedInputStream input, final boolean clear) throws GPBCException {
        if (clear && input == null) return false;
        try {
            // There is no reset here, so parsing into a used Range keeps any parts absent from the
            // input.
            boolean done = false;
            while (!done) {
                final int tag = input.readTag();
                switch (CodedInputStream.getFieldNumber(tag)) {
                case 0:
                    if (tag == 0) done = true;
                    break;
                case 1:
                    kind = input.readInt32();
                    break;
                case 2:
                    lower = input.readInt32();
                    break;
                case 3:
                    upper = input.readInt32();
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
            if (kind != -1) output.writeInt32(1, kind);
            if (lower != -1) output.writeInt32(2, lower);
            if (upper != -1) output.writeInt32(3, upper);
        } catch (Exception ex) {
            return false;
        }
        return true;
    }

    @Override
    public int getSerializedSize() {
        int size = 0;
        // Each term matches a condition in writeTo; with all parts at -1 the size is 0.
        if (kind != -1) size += CodedOutputStream.computeInt32Size(1, kind);
        if (lower != -1) size += CodedOutputStream.computeInt32Size(2, lower);
        if (upper != -1) size += CodedOutputStream.computeInt32Size(3, upper);
        return size;
    }
}
