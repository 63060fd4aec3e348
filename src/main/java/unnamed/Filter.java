/*
 * Parses and writes one filter entry: an int type, resolved raw values, a label, a Range, repeated
 * Link options and an int flags. mergeFrom resets the object, reads tags until a zero tag and
 * dispatches on the field number. It resolves values through GPBC.resolve with typeMap and the
 * label through ChunkLookup.lookup with stringMap, so the caller sets both maps before parsing, as
 * Bundle2 does for each Filter it reads. writeTo and getSerializedSize share the same skip
 * conditions, so the computed size matches the bytes written.
 */
package unnamed;

import android.text.TextUtils;

import com.qihoo360.mobilesafe.opti.cachedb.utils.GPBC;
import com.qihoo360.mobilesafe.opti.cachedb.utils.GPBC.CodedOutputStream;
import com.qihoo360.mobilesafe.opti.cachedb.utils.GPBC.GPBCException;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Filter implements Message2 {

    /**
     * Fields 1 and 6; -1 means unset on output, but reset sets both to 0, so they are written
     * after any reset or parse that leaves them out.
     */
    public int type,flags;

    public List values;

    public String label;

    public Range range;

    public List options;

    /**
     * Both maps stay null until the setters run and are read only inside mergeFrom.
     */
    private Map typeMap = null;

    private Map stringMap = null;

    public void setTypeMap(Map typeMap) {
        this.typeMap = typeMap;
    }

    public void setStringMap(Map stringMap) {
        this.stringMap = stringMap;
    }

    public Filter() {
        reset();
    }

    /**
     * Range is rebuilt with all parts at -1, so field 4 is always written, as an empty submessage
     * when nothing was set.
     */
    public void reset() {
        values = new ArrayList();
        options = new ArrayList();
        range = new Range();
        label = "";
        type = 0;
        flags = 0;
    }

    @Override
    public boolean mergeFrom(final CodedInputStream input, final boolean clear) throws GPBCException {
        // Only with clear set is a null stream rejected up front; otherwise the failure surfaces
        // from the catch as invalidMember.
        if (clear && input == null) return false;
        try {
            reset();
            boolean done = false;
            while (!done) {
                final int tag = input.readTag();
                switch (CodedInputStream.getFieldNumber(tag)) {
                case 0:
                    if (tag == 0) done = true;
                    break;
                case 1:
                    type = input.readInt32();
                    break;
                case 2:
                    FieldValue fv = input.readFieldValue();
                    // A null value or a type other than 16 ends the parse through the catch.
                    if (fv == null || fv.getType() != 16) throw GPBCException.invalidMember();
                    if (values == null) values = new ArrayList();
                    values.add(GPBC.resolve(fv, typeMap));
                    break;
                case 3:
                    label = input.readString();
                    // The stored label is the lookup result, not the raw string.
                    label = ChunkLookup.lookup(label, stringMap);
                    break;
                case 4:
                    // The last field 4 read wins.
                    range = new Range();
                    input.readMessage(range);
                    break;
                case 5:
                    Link link = new Link();
                    input.readMessage(link);
                    if (options == null) options = new ArrayList();
                    options.add(link);
                    break;
                case 6:
                    flags = input.readInt32();
                    break;
                default:
                    input.skipField(tag);
                    break;
                }
            }
        } catch (Exception ex) {
            // clear selects the failure mode: false rethrows as invalidMember, while true returns
            // false and leaves the fields read so far in place.
            if (!clear) throw GPBCException.invalidMember();
            return false;
        }
        return true;
    }

    @Override
    public boolean writeTo(final CodedOutputStream output) {
        try {
            System.currentTimeMillis();
            // Output runs in field order 1 to 6; an exception partway returns false after the
            // earlier fields were emitted.
            if (type != -1) output.writeInt32(1, type);
            if (values != null) {
                for (FieldValue value : (List<FieldValue>) values) {
                    if (value != null) output.writeFieldValue(2, value);
                }
            }
            // A null or empty label is omitted, so an empty string never appears on the wire.
            if (!TextUtils.isEmpty(label)) output.writeString(3, label);
            if (range != null) output.writeMessage(4, range);
            if (options != null) {
                for (Link option : (List<Link>) options) {
                    if (option != null) output.writeMessage(5, option);
                }
            }
            if (flags != -1) {
                output.writeInt32(6, flags);
            }
        } catch (Exception ex) {
            return false;
        }
        return true;
    }

    @Override
    public int getSerializedSize() throws GPBCException, UnsupportedEncodingException {
        // For example, after reset alone this adds the int32 sizes of fields 1 and 6 for the value
        // 0, plus the size of an empty field 4 message; values, label and options add nothing.
        int size = 0;
        if (type != -1) {
            size += CodedOutputStream.computeInt32Size(1, type);
        }
        if (values != null) {
            for (FieldValue value : (List<FieldValue>) values) {
                if (value != null) {
                    size += CodedOutputStream.computeFieldValueSize(2, value);
                }
            }
        }
                
        if (!TextUtils.isEmpty(label)) {
            size += CodedOutputStream.computeStringSize(3, label);
        }
        if (range != null) {
            size += CodedOutputStream.computeMessageSize(4, range);
        }
        if (options != null) {
            for (Link option : (List<Link>) options) {
                if (option != null) {
                    size += CodedOutputStream.computeMessageSize(5, option);
                }
            }
        }
        if (flags != -1) {
            size += CodedOutputStream.computeInt32Size(6, flags);
        }
        return size;
    }
}
