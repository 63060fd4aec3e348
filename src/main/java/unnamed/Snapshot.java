/*
 * Writes a snapshot of FileInfo2 pages as field 1, Link records as field 2 and an optional 64-bit
 * total as field 3; parsing is not supported and throws. writeTo and getSerializedSize apply the
 * same null checks, so a null list, a null element or a null total adds no bytes to either.
 */
package unnamed;

import com.qihoo360.mobilesafe.opti.cachedb.utils.GPBC.CodedOutputStream;
import com.qihoo360.mobilesafe.opti.cachedb.utils.GPBC.GPBCException;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class Snapshot implements Message2 {

    public List pages;
    public List records;
    public Long total;

    /**
     * The lists start empty so callers can add to them directly; total starts null and stays out
     * of the output until set.
     */
    public Snapshot() {
        pages   = new ArrayList();
        records = new ArrayList();
    }

    @Override
    public boolean mergeFrom(final CodedInputStream input, final boolean clear) throws GPBCException {
        throw GPBCException.notImplementMethod();
    }

    @Override
    public boolean writeTo(final CodedOutputStream output) {
        try {
            if (pages != null) {
                // All pages are written in list order before any record.
                for (FileInfo2 page : (List<FileInfo2>) pages) {
                    if (page != null) output.writeMessage(1, page);
                }
            }
            if (records != null) {
                for (Link record : (List<Link>) records) {
                    if (record != null) output.writeMessage(2, record);
                }
            }
            if (total != null) output.writeInt64(3, total);
        } catch (Exception ex) {
            return false;
        }
        return true;
    }

    @Override
    public int getSerializedSize() throws GPBCException, UnsupportedEncodingException {
        int size = 0;
        if (pages != null) {
            for (FileInfo2 page : (List<FileInfo2>) pages) {
                if (page != null) {
                    size += CodedOutputStream.computeMessageSize(1, page);
                }
            }
        }
        if (records != null) {
            for (Link record : (List<Link>) records) {
                if (record != null) {
                    size += CodedOutputStream.computeMessageSize(2, record);
                }
            }
        }
        if (total != null){
            size += CodedOutputStream.computeInt64Size(3, total);
        }

        return size;
    }
}
