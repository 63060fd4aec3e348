/*
 * Parses a container of repeated Group and Link submessages plus one TagList footer; each Group
 * parsed here in turn fills its CacheRecord children. It is read-only: writeTo returns false and
 * getSerializedSize throws notImplementMethod.
 */
package unnamed;

import com.qihoo360.mobilesafe.opti.cachedb.utils.GPBC.CodedOutputStream;
import com.qihoo360.mobilesafe.opti.cachedb.utils.GPBC.GPBCException;

import java.util.ArrayList;
import java.util.List;

public class Container implements Message2 {

    public List sections;
    public List extras;
    public TagList footer;

    @Override
    public boolean mergeFrom(final CodedInputStream input, final boolean clear) throws GPBCException {
        if (clear && input == null) return false;
        try {
            // The lists are recreated on each parse, but footer is not cleared. Without field 3 it
            // stays null on a new object or keeps the previous footer.
            sections = new ArrayList();
            extras = new ArrayList();
            boolean done = false;
            while (!done) {
                final int tag = input.readTag();
                switch (CodedInputStream.getFieldNumber(tag)) {
                case 0:
                    if (tag == 0) done = true;
                    break;
                case 1:
                    Group section = new Group();
                    input.readMessage(section);
                    sections.add(section);
                    break;
                case 2:
                    Link extra = new Link();
                    input.readMessage(extra);
                    extras.add(extra);
                    break;
                case 3:
                    // A later field 3 replaces an earlier footer.
                    footer =  new TagList();
                    input.readMessage(footer);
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
