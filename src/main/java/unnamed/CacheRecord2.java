/*
 * Holds one cache entry and serializes it as tagged fields: code under 1, level under 5, path
 * under 6 and size under 1000. It can only be written: computeSize gives the byte count for the
 * same fields, and mergeFrom refuses to parse.
 */
package unnamed;

import com.qihoo360.mobilesafe.opti.cachedb.utils.GPBC.CodedOutputStream;
import com.qihoo360.mobilesafe.opti.cachedb.utils.GPBC.GPBCException;

import java.io.UnsupportedEncodingException;

/**
 * 缓存记录
 */
public class CacheRecord2 implements Message2 {

    /**
     * 缓存的代码
     */
    public Integer code;

    /**
     * 深层次的代码
     */
    public Integer level;

    /**
     * 路径
     */
    public String path;

    /**
     * 字节大小
     */
    public Long size;

    @Override
    public boolean writeTo(CodedOutputStream output) {
        try {
            // code is required. The exception is caught below, so a null code makes writeTo return
            // false with nothing written.
            if (code == null) {
                throw GPBCException.invalidMember();
            }
            output.writeInt(1, code);

            if (level != null) {
                output.writeInt(5, level);
            }

            if (path != null) {
                output.writeString(6, path);
            }

            if (size != null) {
                output.writeLong(1000, size);
            }


            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public int computeSize() throws UnsupportedEncodingException {
        int size = 0;
        // A null code adds 0 here, while writeTo rejects it, so computeSize still returns a size
        // for a record that writeTo will not write.
        size += code != null ? CodedOutputStream.computeIntSize(1, code) : 0;
        size += level != null ? CodedOutputStream.computeIntSize(5, level) : 0;
        size += path != null ? CodedOutputStream.computeStringSize(6, path) : 0;
        size += this.size != null ? CodedOutputStream.computeLongSize(1000, this.size) : 0;
        return size;
    }

    @Override
    public boolean mergeFrom(CodedInputStream input, boolean ignoreNotkown) throws GPBCException {
        throw GPBCException.notImplementMethod();
    }
}
