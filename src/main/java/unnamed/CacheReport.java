/*
 * Serializes a report made of a client header (field 1) plus any of a record list (2), an extra
 * snapshot (8) and a snapshot bundle (12), each as a nested message. writeTo and computeSize share
 * one rule: header must be set and at least one of the other three must be set too. Parsing is not
 * supported.
 */
package unnamed;

import com.qihoo360.mobilesafe.opti.cachedb.utils.GPBC.CodedOutputStream;
import com.qihoo360.mobilesafe.opti.cachedb.utils.GPBC.GPBCException;

import java.io.UnsupportedEncodingException;

public class CacheReport implements Message2 {

    public ClientInfo header;

    public RecordList records;

    public Snapshot extra;

    public SnapshotBundle snapshots;

    @Override
    public boolean mergeFrom(CodedInputStream input, boolean ignoreNotkown) throws GPBCException {
        throw GPBCException.notImplementMethod();
    }

    @Override
    public boolean writeTo(CodedOutputStream output) {
        try {
            // Rejects before any byte is written. For example, a set header with records, extra
            // and snapshots all null returns false.
            if (header == null || (records == null && extra == null && snapshots == null)) {
                return false;
            }
            if (header != null) {
                output.writeMessage(1, header);
            }

            if (records != null) {
                output.writeMessage(2, records);
            }

            if (extra != null) {
                output.writeMessage(8, extra);
            }

            if (snapshots != null) {
                output.writeMessage(12, snapshots);
            }

            return true;
        } catch (Exception e) {
            // A failure in a nested write lands here after the earlier fields were already passed
            // to output.
            return false;
        }
    }

    @Override
    public int computeSize() throws GPBCException, UnsupportedEncodingException {
        // This is the same rule as in writeTo, but it is reported by throwing, so no size is
        // computed for a report that writeTo would refuse.
        if (header == null || (records == null && extra == null && snapshots == null)) {
            throw GPBCException.invalidMember();
        }

        int size = 0;
        size += header != null ? CodedOutputStream.computeMessageSize(1, header) : 0;
        size += records != null ? CodedOutputStream.computeMessageSize(2, records) : 0;
        size += extra != null ? CodedOutputStream.computeMessageSize(8, extra) : 0;
        size += snapshots != null ? CodedOutputStream.computeMessageSize(12, snapshots) : 0;

        return size;
    }
}
