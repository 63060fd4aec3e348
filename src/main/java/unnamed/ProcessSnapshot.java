/*
 * Serializes a process snapshot with the same field numbers as ProcessInfo: mode 1, pid 2, name 3,
 * startTime 4 and child links 10. Here mode is written too. computeSize sums the same fields that
 * writeTo emits, and parsing is not supported.
 */
package unnamed;

import com.qihoo360.mobilesafe.opti.cachedb.utils.GPBC.CodedOutputStream;
import com.qihoo360.mobilesafe.opti.cachedb.utils.GPBC.GPBCException;

import java.io.UnsupportedEncodingException;
import java.util.List;

/**
 * 进程截图
 */
public class ProcessSnapshot implements Message2 {

    public Integer mode;

    /**
     * 进程id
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
            if (mode != null) {
                output.writeInt(1, mode);
            }

            if (pid != null) {
                output.writeInt(2, pid);
            }

            if (name != null) {
                output.writeString(3, name);
            }

            if (startTime != null) {
                output.writeLong(4, startTime);
            }

            // Null children are skipped and the rest are cast to Link. A wrong element type makes
            // the cast throw, and writeTo returns false.
            if (!ListUtil.isEmpty(children)) {
                for (Object child : children) {
                    if (child != null) {
                        output.writeMessage(10, (Link) child);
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
        // Each unset scalar field adds 0. For example, with only pid set the total is
        // computeIntSize(2, pid) plus the children's sizes.
        size += mode != null ? CodedOutputStream.computeIntSize(1, mode) : 0;
        size += pid != null ? CodedOutputStream.computeIntSize(2, pid) : 0;
        size += name != null ? CodedOutputStream.computeStringSize(3, name) : 0;
        size += startTime != null ? CodedOutputStream.computeLongSize(4, startTime) : 0;
        if (!ListUtil.isEmpty(children)) {
            for (Object child : children) {
                // Unlike in writeTo, a failed cast here propagates to the caller.
                size += child != null ? CodedOutputStream.computeMessageSize(10, (Link) child) : 0;
            }
        }
        return size;
    }

    @Override
    public boolean mergeFrom(CodedInputStream input, boolean ignoreNotkown) throws GPBCException {
        throw GPBCException.notImplementMethod();
    }
}
