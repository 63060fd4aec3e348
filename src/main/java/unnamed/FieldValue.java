package unnamed;

import java.util.Arrays;

/**
 * An opaque bytes value of the cache-db wire format (a length-delimited field), such as a 16-byte
 * path digest.
 */
public class FieldValue {

    private final byte[] data;

    public FieldValue(byte[] data) {
        this.data = data;
    }

    /** The value's bytes. */
    public byte[] getBytes() {
        return data;
    }

    /** The value's bytes (same as getBytes). */
    public byte[] getData() {
        return data;
    }

    /** The number of bytes. */
    public int getLength() {
        return data.length;
    }

    /** The number of bytes (same as getLength). */
    public int size() {
        return data.length;
    }

    /** The kind of value, given by its size in bytes (16 for an MD5 digest). */
    public int getType() {
        return data.length;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof FieldValue && Arrays.equals(data, ((FieldValue) o).data);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(data);
    }
}
