/*
 * Parses a file index made of repeated scan items (field 1, nested ScanItem messages kept in
 * order) and a label string (field 3). It is read-only: writeTo returns false and computeSize
 * throws. mergeFrom resets the item list but not label, so label keeps an earlier value if field 3
 * is missing.
 */
package unnamed;

import com.qihoo360.mobilesafe.opti.cachedb.utils.GPBC.CodedOutputStream;
import com.qihoo360.mobilesafe.opti.cachedb.utils.GPBC.GPBCException;

import java.util.ArrayList;
import java.util.List;

/**
 * 文件的索引
 */
public class FileIndex implements Message2 {

    /**
     * 标签
     */
    public String label;

    /**
     * 列表
     */
    public List items;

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
            items = new ArrayList();
            while (true) {
                int tag = input.readTag();
                switch (CodedInputStream.getFieldNumber(tag)) {
                    case (0):
                        if (tag == 0) {
                            return true;
                        }
                        continue;
                    case (1):
                        // Duplicates are all appended, so two field-1 entries give a list of two
                        // items.
                        ScanItem val = new ScanItem();
                        //noinspection ConstantConditions
                        input.readMessage(val);
                        if (items == null) {
                            items = new ArrayList();
                        }
                        items.add(val);
                        continue;
                    case (3):
                        // A repeated field 3 overwrites the label, so the last one wins.
                        label = input.readString();
                        continue;
                }
                //unknown field
                input.skipField(tag);
            }
        } catch (Exception e) {
            // With the flag set, a partly read index is left behind and false is returned.
            if (ignoreNotkown) {
                return false;
            }
            throw GPBCException.invalidMember();
        }
    }
}
