package unnamed;

import com.qihoo360.mobilesafe.opti.cachedb.utils.GPBC;
import com.qihoo360.mobilesafe.opti.cachedb.utils.GPBC.GPBCException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

/**
 * Reads protobuf-encoded fields from a byte range; the counterpart of GPBC.CodedOutputStream.
 * readTag returns 0 at the end of the input or of the nested message being read.
 */
public class CodedInputStream {

    private final byte[] buffer;
    private int position;
    private int limit;

    public CodedInputStream(byte[] data, int off, int len) {
        this.buffer = data;
        this.position = off;
        this.limit = off + len;
    }

    /** Reads the whole stream and parses it from memory. */
    public CodedInputStream(InputStream in) throws IOException {
        ByteArrayOutputStream all = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0)
            all.write(buf, 0, n);
        in.close();
        this.buffer = all.toByteArray();
        this.position = 0;
        this.limit = buffer.length;
    }

    /** True when no bytes are left. */
    public boolean isAtEnd() {
        return position >= limit;
    }

    /** Nothing to release: the input was read when the stream was made. */
    public void close() {
    }

    /** The field number of a tag. */
    public static int getTagFieldNumber(int tag) {
        return tag >>> 3;
    }

    /** The field number of a tag (same as getTagFieldNumber). */
    public static int getFieldNumber(int tag) {
        return getTagFieldNumber(tag);
    }

    /** The wire type of a tag. */
    public static int getTagWireType(int tag) {
        return tag & 7;
    }

    /** The next tag, or 0 at the end. */
    public int readTag() throws GPBCException {
        if (position >= limit)
            return 0;
        int tag = readRawVarint32();
        if (tag == 0)
            throw GPBCException.invalidMember();
        return tag;
    }

    private byte readRawByte() throws GPBCException {
        if (position >= limit)
            throw GPBCException.invalidMember();
        return buffer[position++];
    }

    /** Reads a varint of up to 64 bits. */
    public long readRawVarint64() throws GPBCException {
        long result = 0;
        for (int shift = 0; shift < 64; shift += 7) {
            byte b = readRawByte();
            result |= (long) (b & 0x7F) << shift;
            if ((b & 0x80) == 0)
                return result;
        }
        throw GPBCException.invalidMember();
    }

    /** Reads a varint and keeps its low 32 bits. */
    public int readRawVarint32() throws GPBCException {
        return (int) readRawVarint64();
    }

    public int readInt32() throws GPBCException {
        return readRawVarint32();
    }

    public int readSInt32() throws GPBCException {
        int n = readRawVarint32();
        return (n >>> 1) ^ -(n & 1);
    }

    public long readInt64() throws GPBCException {
        return readRawVarint64();
    }

    /** Same encoding as readInt32. */
    public int readInt() throws GPBCException {
        return readInt32();
    }

    /** Same encoding as readInt64. */
    public long readLong() throws GPBCException {
        return readInt64();
    }

    public boolean readBool() throws GPBCException {
        return readRawVarint64() != 0;
    }

    private byte[] readRawBytes() throws GPBCException {
        int len = readRawVarint32();
        if (len < 0 || len > limit - position)
            throw GPBCException.invalidMember();
        byte[] b = new byte[len];
        System.arraycopy(buffer, position, b, 0, len);
        position += len;
        return b;
    }

    /** Reads a length-delimited UTF-8 string. */
    public String readString() throws GPBCException, UnsupportedEncodingException {
        return new String(readRawBytes(), "UTF-8");
    }

    /** Reads a length-delimited bytes field. */
    public FieldValue readFieldValue() throws GPBCException {
        return new FieldValue(readRawBytes());
    }

    /** Reads a length-delimited bytes field (same as readFieldValue). */
    public FieldValue readBytes() throws GPBCException {
        return readFieldValue();
    }

    /** Reads a length-delimited nested message into msg; a malformed one throws. */
    public void readMessage(Message2 msg) throws GPBCException {
        int len = readRawVarint32();
        if (len < 0 || len > limit - position)
            throw GPBCException.invalidMember();
        int oldLimit = limit;
        limit = position + len;
        if (!msg.mergeFrom(this, false))
            throw GPBCException.invalidMember();
        position = limit;
        limit = oldLimit;
    }

    /** Skips the value of a field with the given tag. */
    public void skipField(int tag) throws GPBCException {
        switch (getTagWireType(tag)) {
        case GPBC.WIRETYPE_VARINT:
            readRawVarint64();
            break;
        case GPBC.WIRETYPE_FIXED64:
            skip(8);
            break;
        case GPBC.WIRETYPE_LENGTH_DELIMITED:
            skip(readRawVarint32());
            break;
        case GPBC.WIRETYPE_FIXED32:
            skip(4);
            break;
        default:
            throw GPBCException.invalidMember();
        }
    }

    private void skip(int n) throws GPBCException {
        if (n < 0 || n > limit - position)
            throw GPBCException.invalidMember();
        position += n;
    }
}
