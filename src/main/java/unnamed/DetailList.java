/*
 * Parses a list of detail records. Each field 1 is read as a nested CacheRecord message and
 * appended in input order, and other field numbers are skipped. It is read-only: writeTo returns
 * false and computeSize throws. Each mergeFrom call starts a fresh list.
 */
package unnamed;

import com.qihoo360.mobilesafe.opti.cachedb.utils.GPBC.CodedOutputStream;
import com.qihoo360.mobilesafe.opti.cachedb.utils.GPBC.GPBCException;

import java.util.ArrayList;
import java.util.List;

/**
 * 详細的列表
 */
public class DetailList implements Message2 {

    /**
     * 詳細信息
     */
    public List details;

    @Override
    public boolean writeTo(CodedOutputStream output) {
        return false;
    }

    @Override
    public int computeSize() throws GPBCException {
        throw GPBCException.notImplementMethod();
    }

    @Override
    public boolean mergeFrom(CodedInputStream input, boolean ignoreNotkown) throws GPBCException {
        if (ignoreNotkown && input == null) {
            return false;
        }
        try {
            details = new ArrayList();
            while (true) {
                int tag = input.readTag();
                switch (CodedInputStream.getFieldNumber(tag)) {
                    case (0):
                        // Tag 0 marks the end of input and reports success. Other field-0 tags are
                        // ignored.
                        if (tag == 0) {
                            return true;
                        }
                        continue;
                    case (1):
                        CacheRecord detail = new CacheRecord();
                        //noinspection ConstantConditions
                        input.readMessage(detail);
                        if (details == null) {
                            details = new ArrayList();
                        }
                        details.add(detail);
                        continue;
                }
                //unknown field
                input.skipField(tag);
            }
        } catch (Exception e) {
            // Any read failure, including a null input when ignoreNotkown is false, becomes false
            // or invalidMember depending on the flag.
            if (ignoreNotkown) {
                return false;
            }
            throw GPBCException.invalidMember();
        }
    }
}
