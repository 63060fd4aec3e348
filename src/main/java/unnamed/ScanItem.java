/*
 * Parses one scan item: kind 1, two byte values 2 and 3, count 4, limit 5, enabled flag 6, a
 * nested Catalog under 27 and a nested DetailList under 28. It is read-only: writeTo returns false
 * and computeSize throws. No field is reset before parsing, so values from an earlier call stay
 * when the input lacks them. enabled starts as false.
 */
package unnamed;

import com.qihoo360.mobilesafe.opti.cachedb.utils.GPBC.CodedOutputStream;
import com.qihoo360.mobilesafe.opti.cachedb.utils.GPBC.GPBCException;

/**
 * 扫描的项目
 */
public class ScanItem implements Message2 {

    /**
     * 种类
     */
    public Integer kind;

    /**
     * 钥匙
     */
    public FieldValue keyA;

    /**
     * 键B
     */
    public FieldValue keyB;

    /**
     * 数
     */
    public Integer count;

    /**
     * 限制
     */
    public Integer limit;

    /**
     * 启用
     */
    public boolean enabled;

    /**
     * 配置
     */
    public Catalog config;

    /**
     * 详细
     */
    public DetailList details;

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
        while (true) {
            // The try sits inside the loop, but the catch always returns or throws, so the first
            // failure still ends parsing.
            try {
                int tag = input.readTag();
                switch (CodedInputStream.getFieldNumber(tag)) {
                    case (0):
                        if (tag == 0) {
                            return true;
                        }
                        continue;
                    case (1):
                        kind = input.readInt();
                        continue;
                    case (2):
                        // Unlike the CacheSnapshot2 entries, these byte values are accepted at any
                        // length.
                        keyA = input.readBytes();
                        continue;
                    case (3):
                        keyB = input.readBytes();
                        continue;
                    case (4):
                        count = input.readInt();
                        continue;
                    case (5):
                        limit = input.readInt();
                        continue;
                    case (6):
                        enabled = input.readBool();
                        continue;
                    case (27):
                        // A fresh Catalog is built for each field 27, so a repeat replaces the
                        // earlier one. The same holds for field 28 below.
                        config = new Catalog();
                        //noinspection ConstantConditions
                        input.readMessage(config);
                        continue;
                    case (28):
                        details = new DetailList();
                        //noinspection ConstantConditions
                        input.readMessage(details);
                        continue;
                }
                //unknown field
                input.skipField(tag);
            } catch (Exception e) {
                // With ignoreNotkown false, every read error becomes invalidMember, and the
                // original cause is dropped.
                if (ignoreNotkown) {
                    return false;
                }
                throw GPBCException.invalidMember();
            }
        }
    }
}
