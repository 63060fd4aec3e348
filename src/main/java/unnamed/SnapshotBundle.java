/*
 * Serializes a bundle of process snapshots and event links. Each non-null snapshot is written as a
 * nested field-1 ProcessSnapshot and each non-null event as a nested field-10 Link, with snapshots
 * written first. computeSize adds up the sizes of the same non-null elements, and parsing is not
 * supported.
 */
package unnamed;

import com.qihoo360.mobilesafe.opti.cachedb.utils.GPBC.CodedOutputStream;
import com.qihoo360.mobilesafe.opti.cachedb.utils.GPBC.GPBCException;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * 快照束
 */

public class SnapshotBundle implements Message2 {

    /**
     * 快照
     */
    public List snapshots = new ArrayList();

    /**
     * 事件
     */
    public List events = new ArrayList();

    @Override
    public boolean writeTo(CodedOutputStream output) {
        try {
            // Both lists start empty rather than null, so a new bundle writes nothing and returns
            // true.
            if (snapshots != null) {
                for (Object snapshot : snapshots) {
                    if (snapshot != null) {
                        // A non-ProcessSnapshot element makes the cast throw, and writeTo returns
                        // false after the earlier elements were written.
                        output.writeMessage(1, (ProcessSnapshot) snapshot);
                    }
                }
            }

            if (events != null) {
                for (Object event : events) {
                    if (event != null) {
                        output.writeMessage(10, (Link) event);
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
        // Null elements add nothing here, as in writeTo.
        if (snapshots != null) {
            for (Object snapshot : snapshots) {
                size += snapshot != null ? CodedOutputStream.computeMessageSize(1, (ProcessSnapshot) snapshot) : 0;
            }
        }

        if (events != null) {
            for (Object event : events) {
                size += event != null ? CodedOutputStream.computeMessageSize(2, (Link) event) : 0;
            }
        }

        return size;
    }

    @Override
    public boolean mergeFrom(CodedInputStream input, boolean ignoreNotkown) throws GPBCException {
        throw GPBCException.notImplementMethod();
    }
}
