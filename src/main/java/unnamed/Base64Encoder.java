/*
 * Encodes bytes as standard Base64 text using a 64-character table (A–Z, a–z, 0–9, '+', '/') built
 * once in the static block. The output is padded with '=' and has no line breaks, so its length is
 * always a multiple of four.
 */
package unnamed;

public class Base64Encoder {

    private static final char[] alphabet;
    private static final byte[] decodeTable;
    private static final String lineSeparator = System.getProperty("line.separator");

    static {
        int i;
        // '@' is char code 64, so the table has exactly the 64 slots the loops fill.
        alphabet = new char['@'];
        i = 0;
        for (char c = 'A'; c <= 'Z'; c++)
            alphabet[i++] = c;

        for (char c1 = 'a'; c1 <= 'z'; c1++)
            alphabet[i++] = c1;

        for (char c2 = '0'; c2 <= '9'; c2++)
            alphabet[i++] = c2;

        alphabet[i++] = '+';
        alphabet[i++] = '/';
        decodeTable = new byte[128];
        for (int j = 0; j < decodeTable.length; j++)
            decodeTable[j] = -1;

        for (int k = 0; k < 64; k++)
            decodeTable[alphabet[k]] = (byte) k;

    }

    public static char[] encode(byte[] data) {
        return encode(data, 0, data.length);
    }

    public static char[] encode(byte[] data, int offset, int len) {
        // Counts the characters that carry data before padding; for len 4 it is 6, while out has 8
        // slots, so the last two become '='.
        int len2 = (len * 4 + 2) / 3;
        char out[] = new char[((len + 2) / 3) * 4];
        int ip = offset;
        int iEnd = offset + len; // Index after last data position
        int op = 0;
        while (ip < iEnd) {
            int i0 = data[ip++] & 0xff;
            // Bytes past the end of a short final group read as zero.
            int i1 = ip < iEnd ? data[ip++] & 0xff : 0;
            int i2 = ip < iEnd ? data[ip++] & 0xff : 0;
            int o0 = i0 >>> 2;
            int o1 = ((i0 & 3) << 4) | (i1 >>> 4);
            int o2 = ((i1 & 0xf) << 2) | (i2 >>> 6);
            int o3 = i2 & 0x3f;
            out[op++] = alphabet[o0];
            out[op++] = alphabet[o1];
            out[op] = op < len2 ? alphabet[o2] : '=';
            op++;
            out[op] = op < len2 ? alphabet[o3] : '=';
            op++;
        }
        return out;
    }
}
