package com.qihoo360.mobilesafe.opti.cachedb.utils;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.Arrays;
import java.util.Map;

import unnamed.FieldValue;
import unnamed.Message2;

/**
 * Protobuf wire-format codec for the cache-db messages: static helpers that turn a Message2 into
 * bytes and back, the output stream the messages write to, and the exception they throw.
 */
public class GPBC {

    /** Wire type of varint fields. */
    public static final int WIRETYPE_VARINT = 0;
    /** Wire type of 64-bit fixed fields. */
    public static final int WIRETYPE_FIXED64 = 1;
    /** Wire type of length-delimited fields (strings, bytes, messages). */
    public static final int WIRETYPE_LENGTH_DELIMITED = 2;
    /** Wire type of 32-bit fixed fields. */
    public static final int WIRETYPE_FIXED32 = 5;

    /**
     * Parses len bytes of data from off into msg (lenient: a parse error gives false).
     */
    public static boolean mergeFrom(Message2 msg, byte[] data, int off, int len) {
        try {
            return msg.mergeFrom(new unnamed.CodedInputStream(data, off, len), true);
        } catch (Exception e) {
            return false;
        }
    }

    /** Serialises msg; null when it cannot be sized or written. */
    public static byte[] toByteArray(Message2 msg) {
        try {
            return toByteArrayOfSize(msg, msg.computeSize());
        } catch (Exception e) {
            return null;
        }
    }

    /** Serialises msg into a buffer of the given size (its computed size); null when writing fails. */
    public static byte[] toByteArrayOfSize(Message2 msg, int size) {
        return toByteArrayWithCapacity(msg, size);
    }

    /** Serialises msg into a buffer that starts with the given capacity and grows; null when writing fails. */
    public static byte[] toByteArrayWithCapacity(Message2 msg, int capacity) {
        CodedOutputStream out = new CodedOutputStream(capacity);
        if (!msg.writeTo(out))
            return null;
        return out.toByteArray();
    }

    /** Returns the value typeMap holds for fv, or fv itself when the map is null or lacks it. */
    public static FieldValue resolve(FieldValue fv, Map typeMap) {
        if (typeMap != null) {
            Object mapped = typeMap.get(fv);
            if (mapped instanceof FieldValue)
                return (FieldValue) mapped;
        }
        return fv;
    }

    /** Raised when a message is malformed or a codec operation is not available. */
    public static class GPBCException extends Exception {

        public GPBCException(String message) {
            super(message);
        }

        /** A field is missing, has the wrong type or the input is truncated. */
        public static GPBCException invalidMember() {
            return new GPBCException("invalid member");
        }

        /** The message does not support this direction (read-only or write-only message). */
        public static GPBCException notImplementMethod() {
            return new GPBCException("method not implemented");
        }
    }

    /** Growable output buffer writing protobuf-encoded fields. */
    public static class CodedOutputStream {

        private byte[] buffer;
        private int position;
        private OutputStream target;

        public CodedOutputStream(int capacity) {
            buffer = new byte[Math.max(capacity, 16)];
        }

        /** A stream whose bytes go to target on flush. */
        public CodedOutputStream(OutputStream target) {
            this(256);
            this.target = target;
        }

        /** Sends the bytes written so far to the target stream. */
        public void flush() throws IOException {
            if (target != null) {
                target.write(buffer, 0, position);
                target.flush();
                position = 0;
            }
        }

        /** Flushes and closes the target stream. */
        public void close() {
            try {
                flush();
                if (target != null)
                    target.close();
            } catch (IOException e) {
                throw new IllegalStateException("close failed", e);
            }
        }

        /** Writes a message prefixed with its size and no tag (a delimited record). */
        public void writeMessage(Message2 value) throws GPBCException, UnsupportedEncodingException {
            writeRawVarint32(value.computeSize());
            if (!value.writeTo(this))
                throw GPBCException.invalidMember();
        }

        /** The bytes written so far. */
        public byte[] toByteArray() {
            return Arrays.copyOf(buffer, position);
        }

        private void ensure(int extra) {
            if (position + extra > buffer.length)
                buffer = Arrays.copyOf(buffer, Math.max(buffer.length * 2, position + extra));
        }

        /** Writes one raw byte. */
        public void writeRawByte(int b) {
            ensure(1);
            buffer[position++] = (byte) b;
        }

        /** Writes raw bytes. */
        public void writeRawBytes(byte[] b, int off, int len) {
            ensure(len);
            System.arraycopy(b, off, buffer, position, len);
            position += len;
        }

        /** Writes an unsigned varint of up to 64 bits. */
        public void writeRawVarint64(long value) {
            while ((value & ~0x7FL) != 0) {
                writeRawByte((int) ((value & 0x7F) | 0x80));
                value >>>= 7;
            }
            writeRawByte((int) value);
        }

        /** Writes a varint; a negative int is sign-extended to ten bytes as in protobuf. */
        public void writeRawVarint32(int value) {
            if (value >= 0)
                writeRawVarint64(value);
            else
                writeRawVarint64((long) value);
        }

        /** Writes a field tag. */
        public void writeTag(int fieldNumber, int wireType) {
            writeRawVarint32(makeTag(fieldNumber, wireType));
        }

        public void writeInt32(int fieldNumber, int value) {
            writeTag(fieldNumber, WIRETYPE_VARINT);
            writeRawVarint32(value);
        }

        public void writeSInt32(int fieldNumber, int value) {
            writeTag(fieldNumber, WIRETYPE_VARINT);
            writeRawVarint32(encodeZigZag32(value));
        }

        public void writeInt64(int fieldNumber, long value) {
            writeTag(fieldNumber, WIRETYPE_VARINT);
            writeRawVarint64(value);
        }

        /** Same encoding as writeInt32. */
        public void writeInt(int fieldNumber, int value) {
            writeInt32(fieldNumber, value);
        }

        /** Same encoding as writeInt64. */
        public void writeLong(int fieldNumber, long value) {
            writeInt64(fieldNumber, value);
        }

        public void writeBool(int fieldNumber, boolean value) {
            writeTag(fieldNumber, WIRETYPE_VARINT);
            writeRawByte(value ? 1 : 0);
        }

        /** Writes a UTF-8 string as a length-delimited field. */
        public void writeString(int fieldNumber, String value) throws UnsupportedEncodingException {
            byte[] b = value.getBytes("UTF-8");
            writeTag(fieldNumber, WIRETYPE_LENGTH_DELIMITED);
            writeRawVarint32(b.length);
            writeRawBytes(b, 0, b.length);
        }

        /** Writes the bytes of a FieldValue as a length-delimited field. */
        public void writeFieldValue(int fieldNumber, FieldValue value) {
            writeTag(fieldNumber, WIRETYPE_LENGTH_DELIMITED);
            writeRawVarint32(value.getLength());
            writeRawBytes(value.getBytes(), 0, value.getLength());
        }

        /** Writes a nested message, prefixed with its computed size. */
        public void writeMessage(int fieldNumber, Message2 value) throws GPBCException, UnsupportedEncodingException {
            writeTag(fieldNumber, WIRETYPE_LENGTH_DELIMITED);
            writeRawVarint32(value.computeSize());
            if (!value.writeTo(this))
                throw GPBCException.invalidMember();
        }

        public static int makeTag(int fieldNumber, int wireType) {
            return (fieldNumber << 3) | wireType;
        }

        public static int encodeZigZag32(int n) {
            return (n << 1) ^ (n >> 31);
        }

        /** Bytes of an unsigned varint of up to 64 bits. */
        public static int computeRawVarint64Size(long value) {
            int size = 1;
            while ((value & ~0x7FL) != 0) {
                size++;
                value >>>= 7;
            }
            return size;
        }

        /** Bytes of a varint as writeRawVarint32 writes it. */
        public static int computeRawVarint32Size(int value) {
            return value >= 0 ? computeRawVarint64Size(value) : 10;
        }

        public static int computeTagSize(int fieldNumber) {
            return computeRawVarint32Size(makeTag(fieldNumber, 0));
        }

        public static int computeInt32Size(int fieldNumber, int value) {
            return computeTagSize(fieldNumber) + computeRawVarint32Size(value);
        }

        public static int computeInt64Size(int fieldNumber, long value) {
            return computeTagSize(fieldNumber) + computeRawVarint64Size(value);
        }

        public static int computeIntSize(int fieldNumber, int value) {
            return computeInt32Size(fieldNumber, value);
        }

        public static int computeLongSize(int fieldNumber, long value) {
            return computeInt64Size(fieldNumber, value);
        }

        public static int computeBoolSize(int fieldNumber, boolean value) {
            return computeTagSize(fieldNumber) + 1;
        }

        public static int computeStringSize(int fieldNumber, String value) throws UnsupportedEncodingException {
            int len = value.getBytes("UTF-8").length;
            return computeTagSize(fieldNumber) + computeRawVarint32Size(len) + len;
        }

        public static int computeFieldValueSize(int fieldNumber, FieldValue value) {
            int len = value.getLength();
            return computeTagSize(fieldNumber) + computeRawVarint32Size(len) + len;
        }

        public static int computeMessageSize(int fieldNumber, Message2 value) throws GPBCException, UnsupportedEncodingException {
            int len = value.computeSize();
            return computeTagSize(fieldNumber) + computeRawVarint32Size(len) + len;
        }
    }
}
