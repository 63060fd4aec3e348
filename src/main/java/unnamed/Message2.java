package unnamed;

import com.qihoo360.mobilesafe.opti.cachedb.utils.GPBC.CodedOutputStream;
import com.qihoo360.mobilesafe.opti.cachedb.utils.GPBC.GPBCException;

import java.io.UnsupportedEncodingException;

/**
 * A message of the cache-db wire format. The messages name their read and size methods in two
 * ways (readFrom/mergeFrom, computeSize/getSerializedSize); each implements one of each pair and the
 * other forwards to it. The boolean of the read methods chooses lenient parsing: true reports a
 * malformed input as false, false throws GPBCException.
 */
public interface Message2 {

    /** Parses fields from input until its end. */
    default boolean mergeFrom(CodedInputStream input, boolean lenient) throws GPBCException {
        return readFrom(input, lenient);
    }

    /** Parses fields from input until its end. */
    default boolean readFrom(CodedInputStream input, boolean lenient) throws GPBCException {
        return mergeFrom(input, lenient);
    }

    /** Writes the set fields; false when a field cannot be written. */
    boolean writeTo(CodedOutputStream output);

    /** The number of bytes writeTo writes. */
    default int computeSize() throws GPBCException, UnsupportedEncodingException {
        return getSerializedSize();
    }

    /** The number of bytes writeTo writes. */
    default int getSerializedSize() throws GPBCException, UnsupportedEncodingException {
        return computeSize();
    }
}
