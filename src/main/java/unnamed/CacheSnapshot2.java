/*
 * Parses a snapshot from tagged input: repeated 16-byte entries under field 1, a nested settings
 * message under 2 and a version under 4. It is read-only: writeTo returns false and computeSize
 * throws. mergeFrom clears entries and header first, so a second call replaces the list. version
 * keeps its previous value, starting at 0, when field 4 is absent.
 */
package unnamed;

import com.qihoo360.mobilesafe.opti.cachedb.utils.GPBC.CodedOutputStream;
import com.qihoo360.mobilesafe.opti.cachedb.utils.GPBC.GPBCException;

import java.util.ArrayList;
import java.util.List;

/**
 * 缓存快照
 */
public class CacheSnapshot2 implements Message2 {

    /**
     * 目录集
     */
    public List entries;

    /**
     * 头部的设置
     */
    public Settings2 header;

    /**
     * 存储的版本
     */
    public Integer version = 0x00;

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
        // With ignoreNotkown false, a null input reaches readTag and fails inside the try, which
        // turns into invalidMember.
        if (ignoreNotkown && input == null) {
            return false;
        }
        try {
            entries = new ArrayList();
            header = new Settings2();
            while (true) {
                int tag = input.readTag();
                switch (CodedInputStream.getFieldNumber(tag)) {
                    case (0):
                        // A zero tag ends the message. Any other tag with field number 0 is passed
                        // over without skipField.
                        if (tag == 0) {
                            return true;
                        }
                        continue;
                    case (1):
                        FieldValue config = input.readBytes();
                        // 只接受16字节的值
                        if (config.size() != 16) {
                            // The exception falls to the catch below, so one bad entry fails the
                            // whole message.
                            throw GPBCException.invalidMember();
                        }
                        //noinspection unchecked
                        entries.add(config);
                        continue;
                    case (2):
                        // A repeated field 2 replaces the earlier settings instead of merging into
                        // them.
                        header = new Settings2();
                        //noinspection ConstantConditions
                        input.readMessage(header);
                        continue;
                    case (4):
                        version = input.readInt();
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
