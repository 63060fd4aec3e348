/*
 * Carries one process record as tagged fields: mode 1, pid 2, name 3, startTime 4 and repeated
 * child links 10. It can be both parsed and written. mode is filled only by mergeFrom, and writeTo
 * and computeSize leave it out, so a parsed mode is not carried into a write. computeSize adds the
 * same fields that writeTo emits, which lets a caller size the message before writing it.
 */
package unnamed;

import com.qihoo360.mobilesafe.opti.cachedb.utils.GPBC.CodedOutputStream;
import com.qihoo360.mobilesafe.opti.cachedb.utils.GPBC.GPBCException;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class ProcessInfo implements Message2 {

    public Integer mode;

    /**
     * 进程ID
     */
    public Integer pid;

    /**
     * 名字
     */
    public String name;

    /**
     * 开始时间
     */
    public Long startTime;

    /**
     * 孩子们
     */
    public List children;

    @Override
    public boolean writeTo(CodedOutputStream output) {
        try {
            if (pid != null) {
                output.writeInt(2, pid);
            }

            if (name != null) {
                output.writeString(3, name);
            }

            if (startTime != null) {
                output.writeLong(4, startTime);
            }

            // Each non-null child is written as its own field-10 message. For example, children
            // [a, null, b] gives two entries. An element that is not a Link throws on the cast,
            // and writeTo returns false.
            if (!ListUtil.isEmpty(children)) {
                for (Object child : children) {
                    if (child != null) {
                        output.writeMessage(10, (Link) child);
                    }
                }

            }

            return true;
        } catch (Exception e) {
            // Fields written before the failure are already in output.
            return false;
        }
    }

    /**
     * 计算序列化后的字节数
     *
     * @return 字节数
     * @throws UnsupportedEncodingException
     */
    @Override
    public int computeSize() throws GPBCException, UnsupportedEncodingException {
        int size = 0;
        size += pid != null ? CodedOutputStream.computeIntSize(2, pid) : 0;
        size += name != null ? CodedOutputStream.computeStringSize(3, name) : 0;
        size += startTime != null ? CodedOutputStream.computeLongSize(4, startTime) : 0;
        if (!ListUtil.isEmpty(children)) {
            for (Object child : children) {
                // Null children add nothing, as in writeTo. A non-Link element throws
                // ClassCastException out of computeSize, because there is no catch here.
                size += child != null ? CodedOutputStream.computeMessageSize(10, (Link) child) : 0;
            }
        }
        return size;
    }

    @Override
    public boolean mergeFrom(CodedInputStream input, boolean ignoreNotkown) throws GPBCException {
        if (ignoreNotkown && input == null) {
            return false;
        }
        try {
            // Only children is reset. pid, name, startTime and mode keep their earlier values when
            // their fields are absent.
            children = new ArrayList();
            while (true) {
                int tag = input.readTag();
                switch (CodedInputStream.getFieldNumber(tag)) {
                    case (0):
                        if (tag == 0) {
                            return true;
                        }
                        continue;
                    case (1):
                        mode = input.readInt();
                        continue;
                    case (2):
                        pid = input.readInt();
                        continue;
                    case (3):
                        name = input.readString();
                        continue;
                    case (4):
                        startTime = input.readLong();
                        continue;
                    case (10):
                        Link val = new Link();
                        //noinspection ConstantConditions
                        input.readMessage(val);
                        // Children are appended in input order with no null check, because each
                        // one is a freshly built Link.
                        children.add(val);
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
