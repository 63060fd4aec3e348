/*
 * Parses a record of repeated raw values, a nested Settings2, repeated strings, an int, repeated
 * CacheSnapshot2 submessages, a description and a field-100 long. The type supports reading only,
 * since writeTo returns false and getSerializedSize throws.
 */
package unnamed;

import com.qihoo360.mobilesafe.opti.cachedb.utils.GPBC.CodedOutputStream;
import com.qihoo360.mobilesafe.opti.cachedb.utils.GPBC.GPBCException;

import java.util.ArrayList;
import java.util.List;

public class CacheRecord implements Message2 {

    public List keys;

    public Settings2 settings;

    public String description = "";

    public Long lastUsed = 0l;

    public Integer priority = 0;

    public List labels;

    public List  details;

    @Override
    public boolean mergeFrom(final CodedInputStream input, final boolean clear) throws GPBCException {
        if (clear && input == null) return false;
        try {
            // Only the lists and settings are recreated per parse; description, priority and
            // lastUsed keep earlier values when their fields are absent.
            keys = new ArrayList();
            labels = new ArrayList();
            details = new ArrayList();
            settings = new Settings2();
            boolean done = false;
            while (!done) {
                final int tag = input.readTag();
                switch (CodedInputStream.getFieldNumber(tag)) {
                case 0:
                    if (tag == 0) done = true;
                    break;
                case 1:
                    FieldValue key = input.readFieldValue();
                    // Keys are kept as read, without resolving. A type other than 16 fails the
                    // parse, and a null value throws inside the try and is handled by the catch.
                    if (key.getType() != 16) throw GPBCException.invalidMember();
                    keys.add(key);
                    break;
                case 2:
                    settings = new Settings2();
                    input.readMessage(settings);
                    break;
                case 3:
                    String label = input.readString();
                    // Null strings are dropped rather than added.
                    if (label != null) labels.add(label);
                    break;
                case 4:
                    priority = input.readInt32();
                    break;
                case 5:
                    CacheSnapshot2 detail = new CacheSnapshot2();
                    input.readMessage(detail);
                    details.add(detail);
                    break;
                case 6:
                    description = input.readString();
                    break;
                // Field 100 is dispatched like any other number; numbers from 7 to 99 fall to
                // skipField.
                case 100:
                    lastUsed = input.readInt64();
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
