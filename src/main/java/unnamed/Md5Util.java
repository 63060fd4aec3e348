/*
 * Hashes strings or byte arrays with a single MD5 MessageDigest created in the static initializer.
 * The 16-byte digest is returned as 32 lowercase hex characters.
 */
package unnamed;

import java.security.MessageDigest;

public class Md5Util {

    protected static char[] HEX_DIGITS = { '0', '1', '2', '3', '4',
            '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };

    protected static MessageDigest md5Digest = null;

    static {
        try {
            md5Digest = MessageDigest.getInstance("MD5");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String md5(String string) {
        // getBytes uses the platform default charset, so the same non-ASCII text hashes
        // differently under different charsets.
        return md5(string.getBytes());
    }

    public static String md5(byte[] bytes) {
        md5Digest.update(bytes);
        // digest() also resets the shared digest, so each call starts from a fresh state.
        byte[] datas = md5Digest.digest();
        return digestToHex(datas);
    }

    private static String digestToHex(byte[] bytes) {
        return toHex(bytes, 0, bytes.length);
    }

    private static String toHex(byte[] bytes, int offset, int length) {
        StringBuffer sb = new StringBuffer(length * 2);
        for (int i = offset, e = i + length; i < e; i++)
            appendHex(bytes[i], sb);
        return sb.toString();
    }

    private static void appendHex(byte b, StringBuffer sb) {
        // Masking with 0xf0 before the shift drops the sign extension of negative bytes: byte 0xAB
        // (-85) gives 10 -> 'a' and 11 -> 'b'.
        char c1 = HEX_DIGITS[(b & 0xf0) >> 4];
        char c2 = HEX_DIGITS[b & 0x0f];
        sb.append(c1).append(c2);
    }
}
