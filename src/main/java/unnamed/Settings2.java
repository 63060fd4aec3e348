/*
 * Parses a settings message of int and string fields plus repeated Link rules. For most fields the
 * numbers run opposite to declaration order: policy is 1 and mode is 5. Reading is the only
 * supported direction, since writeTo returns false and getSerializedSize throws.
 */
package unnamed;

import com.qihoo360.mobilesafe.opti.cachedb.utils.GPBC.CodedOutputStream;
import com.qihoo360.mobilesafe.opti.cachedb.utils.GPBC.GPBCException;

import java.util.ArrayList;
import java.util.List;

public class Settings2 implements Message2 {

    /**
     * Defaults hold until a field arrives: mode starts at -1, pattern at the empty string and the
     * other ints at 0. mergeFrom does not restore them, so a reused object keeps earlier values.
     */
    public Integer mode  = -1;
    public Integer level = 0;
    public String  pattern = "";
    public Integer offset = 0;
    public Integer limit = 0;
    public Integer policy = 0;
    public List rules;

    @Override
    public boolean mergeFrom(final CodedInputStream input, final boolean clear) throws GPBCException {
        if (clear && input == null) return false;
        try {
            // Only the rules list is replaced per parse.
            rules = new ArrayList();
            boolean done = false;
            while (!done) {
                final int tag = input.readTag();
                switch (CodedInputStream.getFieldNumber(tag)) {
                case 0:
                    if (tag == 0) done = true;
                    break;
                case 1:
                    policy = input.readInt32();
                    break;
                case 2:
                    limit = input.readInt32();
                    break;
                case 3:
                    offset = input.readInt32();
                    break;
                case 4:
                    pattern = input.readString();
                    break;
                case 5:
                    mode = input.readInt32();
                    break;
                case 6:
                    level = input.readInt32();
                    break;
                case 7:
                    // Each field 7 adds a Link in arrival order.
                    Link link = new Link();
                    input.readMessage(link);
                    rules.add(link);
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
