/*
 * Stores a list of string tags under repeated field 1 and an update time under field 100, and can
 * both write and parse them. writeTo and computeSize walk the same non-null tags and the time, so
 * the two cover the same fields. mergeFrom rebuilds the tag list from scratch but leaves updatedAt
 * unchanged when field 100 is missing.
 */
package unnamed;

import com.qihoo360.mobilesafe.opti.cachedb.utils.GPBC.CodedOutputStream;
import com.qihoo360.mobilesafe.opti.cachedb.utils.GPBC.GPBCException;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * 标签列表
 */
public class TagList implements Message2 {

    /**
     * 标签的列表
     */
    public List tags = new ArrayList();

    /**
     * 更新时间
     */
    public Long updatedAt = 0L;

    @Override
    public boolean writeTo(CodedOutputStream output) {
        try {
            if (tags != null) {
                for (Object tag : tags) {
                    if (tag != null) {
                        // Each tag becomes its own field-1 string, in list order. A non-String
                        // element throws on the cast, and writeTo returns false.
                        output.writeString(1, (String) tag);
                    }
                }

            }

            // updatedAt starts at 0, so a new list still writes field 100 unless updatedAt is set
            // to null.
            if (updatedAt != null) {
                output.writeLong(100, updatedAt);
            }

            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public int computeSize() throws UnsupportedEncodingException {
        int size = 0;
        if (tags != null) {
            for (Object tag : tags) {
                size += tag != null ? CodedOutputStream.computeStringSize(1, (String) tag) : 0;
            }
        }
        size += updatedAt != null ? CodedOutputStream.computeLongSize(100, updatedAt) : 0;
        return size;
    }

    @Override
    public boolean mergeFrom(CodedInputStream input, boolean ignoreNotkown) throws GPBCException {
        if (ignoreNotkown && input == null) {
            return false;
        }
        try {
            tags = new ArrayList();
            while (true) {
                int tag = input.readTag();
                switch (CodedInputStream.getFieldNumber(tag)) {
                    case (0):
                        if (tag == 0) {
                            return true;
                        }
                        continue;
                    case (1):
                        String label = input.readString();
                        // Null labels are dropped, but empty strings are kept as tags.
                        if (label != null) {
                            //noinspection unchecked
                            tags.add(label);
                        }
                        continue;
                    case (100):
                        // The last field 100 in the input wins.
                        updatedAt = input.readLong();
                        continue;
                }
                //unknown field
                input.skipField(tag);
            }
        } catch (Exception e) {
            if (ignoreNotkown) {
                return false;
            }
            throw GPBCException.invalidMember();
        }
    }
}
