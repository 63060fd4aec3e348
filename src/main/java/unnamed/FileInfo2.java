/*
 * Encodes a name, a size and a modification time as fields 2, 3 and 4, writing each only when it
 * is non-null; parsing is not supported and throws.
 */
package unnamed;

import com.qihoo360.mobilesafe.opti.cachedb.utils.GPBC.CodedOutputStream;
import com.qihoo360.mobilesafe.opti.cachedb.utils.GPBC.GPBCException;

import java.io.UnsupportedEncodingException;

public class FileInfo2 implements Message2 {

    public String name;
    public Integer size;

    public Long modified;

    @Override
    public boolean mergeFrom(final CodedInputStream input, final boolean clear) throws GPBCException {
        throw GPBCException.notImplementMethod();
    }

    @Override
    public boolean writeTo(final CodedOutputStream output) {
        try {
            if (name != null) output.writeString(2, name);
            if (size != null) output.writeInt32(3, size);
            if (modified != null) output.writeInt64(4, modified);
        } catch (Exception ex) {
            return false;
        }
        return true;
    }

    @Override
    public int getSerializedSize() throws UnsupportedEncodingException {
        // The local size accumulates bytes and hides the field of the same name, so the field is
        // read as this.size below.
        int size = 0;
        if (name != null) {
            size += CodedOutputStream.computeStringSize(2, name);
        }
        if (this.size != null) {
            size += CodedOutputStream.computeInt32Size(3, this.size);
        }
        // An unset modified adds nothing, matching writeTo.
        if(modified != null){
            size += CodedOutputStream.computeInt64Size(4,modified);
        }
        return size;
    }
}
