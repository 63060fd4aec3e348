/*
 * Serializes a list of CacheRecord2 entries, writing each as a nested field-1 message in list
 * order, and reports the matching size. Parsing is not supported.
 */
package unnamed;

import com.qihoo360.mobilesafe.opti.cachedb.utils.GPBC.CodedOutputStream;
import com.qihoo360.mobilesafe.opti.cachedb.utils.GPBC.GPBCException;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * 记录列表
 */
public class RecordList implements Message2 {

    /**
     * 记录
     */
    public List records = new ArrayList();

    @Override
    public boolean writeTo(CodedOutputStream output) {
        try {
            // An empty list writes nothing and still returns true. Null elements are skipped.
            if (records != null) {
                for (Object record : records) {
                    if (record != null) {
                        output.writeMessage(1, (CacheRecord2) record);
                    }
                }

            }

            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public int computeSize() throws GPBCException, UnsupportedEncodingException {
        int size = 0;
        if (records != null) {
            for (Object record : records) {
                // Sizes match writeTo element by element. For example, three records with one null
                // count two field-1 messages. A non-CacheRecord2 element throws here.
                size += record != null ? CodedOutputStream.computeMessageSize(1, (CacheRecord2) record) : 0;
            }
        }

        return size;
    }

    @Override
    public boolean mergeFrom(CodedInputStream input, boolean ignoreNotkown) throws GPBCException {
        throw GPBCException.notImplementMethod();
    }
}
