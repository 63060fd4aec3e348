/*
 * Wraps a byte array and compares by content, with an empty array as the default and text
 * conversion through FileUtils3. fromString prepends a fixed marker to the text and encodes the
 * bytes with ConfigStreamUtils.
 */
package unnamed;

import java.util.Arrays;

public class ByteArrayWrapper {
    public static final String TAG = ByteArrayWrapper.class.getSimpleName();
    public static final ByteArrayWrapper EMPTY =
            new ByteArrayWrapper(new byte[]{});
    private byte[] bytes = null;

    public ByteArrayWrapper() {
    }

    public ByteArrayWrapper(byte[] data) {
        setBytes(data);
    }

    public void setBytes(byte[] data) {
        bytes = data;
    }

    /**
     * A null array is replaced by EMPTY's shared zero-length array, so callers never get null, and
     * an unset wrapper equals an empty one.
     */
    public byte[] getBytes() {
        if (null == bytes) {
            bytes = EMPTY.getBytes();
        }
        return bytes;
    }

    @Override
    public String toString() {
        return null != bytes ? FileUtils3.bytesToText(bytes) : "";
    }

    public void clear() {
        bytes = null;
    }

    @Override
    public boolean equals(Object obj) {
        if (null == obj) {
            return false;
        }
        ByteArrayWrapper other = (ByteArrayWrapper) obj;
        return this == other ? true : Arrays.equals(getBytes(), other.getBytes());
    }

    @Override
    public int hashCode() {
        if (null == bytes || bytes.length == 0) {
            return 260;
        }
        return (int) bytes[0];
    }

    public static ByteArrayWrapper fromString(String text) {
        StringBuilder sb1 = new StringBuilder();
        String extended = sb1.append("").append("__360__").append(text).toString();
        return new ByteArrayWrapper(ConfigStreamUtils.encode(extended.getBytes()));
    }
}
