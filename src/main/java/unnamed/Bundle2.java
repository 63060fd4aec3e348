/*
 * Decodes and encodes one message made of a status code, a text message, repeated resolved values,
 * repeated strings, a FourIntRecord header, repeated Link and Filter submessages and a 64-bit
 * timestamp. mergeFrom clears everything with reset, then reads tags until a zero tag and
 * dispatches on the field number. Strings pass through ChunkLookup.lookup with stringMap, and
 * values through GPBC.resolve with typeMap; the caller sets both maps beforehand. writeTo and
 * getSerializedSize walk the same fields in the same order with the same skip conditions. The maps
 * are handed down to every Filter read, so nested groups use the same lookups.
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

public class Bundle2 implements Message2 {

    /**
     * Field 1; -1 means unset, so writeTo and getSerializedSize leave it out, while 0 is written.
     */
    public int           status;
    public String        message;
    public List         items;
    public List          tags;
    public FourIntRecord header;
    public List         entries;
    public List         groups;
    /**
     * Field 8, read as a 64-bit value; only -1 is skipped on output, so the 0 that reset leaves is
     * still written.
     */
    public long          timestamp;

    /**
     * Lookup maps used only while parsing: typeMap goes to GPBC.resolve for field 3 and stringMap
     * to ChunkLookup.lookup for fields 2 and 4. Both stay null until the setters run, so set them
     * before mergeFrom.
     */
    private Map typeMap = null;
    private Map stringMap = null;

    public void setTypeMap(Map typeMap) {
        this.typeMap = typeMap;
    }

    public void setStringMap(Map stringMap) {
        this.stringMap = stringMap;
    }

    public Bundle2() {
        reset();
    }

    /**
     * Restores the defaults that the output code treats as absent: a status of -1 and an empty
     * message are skipped. The header is always a fresh non-null record and so is always written.
     * The lists are replaced, not cleared, so lists handed out earlier keep their old contents.
     */
    public void reset() {
        status = -1;
        message = "";
        header = new FourIntRecord();
        timestamp = 0;
        entries = new ArrayList();
        items = new ArrayList();
        tags = new ArrayList();
        groups = new ArrayList();
    }

    @Override
    public boolean mergeFrom(final CodedInputStream input, final boolean clear) throws GPBCException {
        // With clear set, a null stream just reports failure; without it, the null reaches readTag
        // inside the try and the catch turns that into an invalidMember exception.
        if (clear && input == null) return false;
        try {
            // Resetting first drops anything from an earlier parse, but if parsing fails partway
            // the fields read so far stay filled in.
            reset();
            boolean done = false;
            while (!done) {
                final int tag = input.readTag();
                switch (CodedInputStream.getFieldNumber(tag)) {
                case 0:
                    // Only a whole tag of 0 stops the loop; a non-zero tag whose field number is 0
                    // is passed over without reading a value.
                    if (tag == 0) done = true;
                    break;
                case 1:
                    status = input.readInt32();
                    break;
                case 2:
                    message = input.readString();
                    // The raw string is replaced by whatever the lookup returns for it under
                    // stringMap.
                    message = ChunkLookup.lookup(message, stringMap);
                    break;
                case 3:
                    FieldValue fv = input.readFieldValue();
                    // Any value that is null or has a type other than 16 aborts the parse; the
                    // exception is caught below like every other failure.
                    if (fv == null || fv.getType() != 16) throw GPBCException.invalidMember();
                    if (items == null) items = new ArrayList();
                    items.add(GPBC.resolve(fv, typeMap));
                    break;
                case 4:
                    String value = input.readString();
                    if (tags == null) tags = new ArrayList();
                    tags.add(ChunkLookup.lookup(value, stringMap));
                    break;
                case 5:
                    // A repeated field 5 replaces the header, so the last one read wins.
                    header = new FourIntRecord();
                    input.readMessage(header);
                    break;
                case 6:
                    Link entry = new Link();
                    input.readMessage(entry);
                    if (entries == null) entries = new ArrayList();
                    entries.add(entry);
                    break;
                case 7:
                    Filter group = new Filter();
                    // The maps go to the child before readMessage so that its own fields 2 and 3
                    // are resolved during that read.
                    group.setTypeMap(typeMap);
                    group.setStringMap(stringMap);
                    input.readMessage(group);
                    if (groups == null) groups = new ArrayList();
                    groups.add(group);
                    break;
                case 8:
                    timestamp = input.readInt64();
                    break;
                default:
                    // Field numbers with no case are skipped by tag, so input carrying extra
                    // fields still parses.
                    input.skipField(tag);
                    break;
                }
            }
        } catch (Exception ex) {
            // strict mode rethrows, lenient mode only reports failure
            if (!clear) throw GPBCException.invalidMember();
            return false;
        }
        return true;
    }

    @Override
    public boolean writeTo(final CodedOutputStream output) {
        try {
            System.currentTimeMillis();
            // Fields go out in ascending field-number order; any exception stops writing and
            // yields false, possibly after part of the message has been emitted.
            if (status != -1) {
                output.writeInt32(1, status);
            }
            if (!TextUtils.isEmpty(message)) {
                output.writeString(2, message);
            }
            if (items != null) {
                // Elements are cast to FieldValue here; an element of another type raises a
                // ClassCastException, which the catch turns into false.
                for (FieldValue item : (List<FieldValue>) items) {
                    if (item != null) {
                        output.writeFieldValue(3, item);
                    }
                }
            }
            if (tags != null) {
                for (String value : (List<String>) tags) {
                    if (value != null) {
                        output.writeString(4, value);
                    }
                }
            }
            if (header != null) {
                output.writeMessage(5, header);
            }
            if (entries != null) {
                for (Link entry : (List<Link>) entries) {
                    if (entry != null) {
                        output.writeMessage(6, entry);
                    }
                }
            }
            if (groups != null) {
                for (Filter group : (List<Filter>) groups) {
                    if (group != null) {
                        output.writeMessage(7, group);
                    }
                }
            }
            if (timestamp != -1) {
                output.writeInt64(8, timestamp);
            }
        } catch (Exception ex) {
            return false;
        }
        return true;
    }

    @Override
    public int getSerializedSize() throws GPBCException, UnsupportedEncodingException {
        // Each term uses the same condition as writeTo: status 0 adds computeInt32Size(1, 0),
        // while status -1 adds nothing. Changing a condition in one method without the other makes
        // the size disagree with the written bytes.
        int size = 0;
        if (status != -1) {
            size += CodedOutputStream.computeInt32Size(1, status);
        }
        if (!TextUtils.isEmpty(message)) {
            size += CodedOutputStream.computeStringSize(2, message);
        }
        if (items != null) {
            for (FieldValue item : (List<FieldValue>) items) {
                if (item != null) {
                    size += CodedOutputStream.computeFieldValueSize(3, item);
                }
            }
        }
        if (tags != null) {
            for (String value : (List<String>) tags) {
                if (value != null) {
                    size += CodedOutputStream.computeStringSize(4, value);
                }
            }
        }
        if (header != null) {
            size += CodedOutputStream.computeMessageSize(5, header);
        }
        if (entries != null) {
            for (Link entry : (List<Link>) entries) {
                if (entry != null) {
                    size += CodedOutputStream.computeMessageSize(6, entry);
                }
            }
        }
        if (groups != null) {
            for (Filter group : (List<Filter>) groups) {
                if (group != null) {
                    size += CodedOutputStream.computeMessageSize(7, group);
                }
            }
        }
        if (timestamp != -1) {
            size += CodedOutputStream.computeInt64Size(8, timestamp);
        }
        return size;
    }
}
