/*
 * Produces lowercase hex MD5 digests through one shared MessageDigest; digest() resets it after
 * each call, so consecutive calls start from a clean state.
 */
package unnamed;

import java.security.MessageDigest;

public class Md5Utils {
	private static MessageDigest md5Digest;
	static {
		try {
			md5Digest = MessageDigest.getInstance("MD5");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private static char[] HEX_DIGITS = new char[] { '0', '1', '2', '3', '4',
			'5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };

	public static String md5Hex(String str) {
		// The string's bytes come from the platform default charset.
		return md5Hex(str.getBytes());
	}

	public static String md5Hex(byte[] bytes) {
		md5Digest.update(bytes);
		return toHex(md5Digest.digest());
	}

	private static String toHex(byte[] bytes) {
		return toHexRange(bytes, 0, bytes.length);
	}

	private static String toHexRange(byte bytes[], int offset, int length) {
		// Capacity is two characters per byte, so a 16-byte MD5 digest yields 32 characters.
		StringBuffer sb = new StringBuffer(length * 2);
		for (int i = offset; i < offset + length; i++)
			appendHexByte(bytes[i], sb);

		return sb.toString();
	}

	private static void appendHexByte(byte b, StringBuffer sb) {
		// Splits the byte into two nibbles; masking removes sign extension, so 0xA3 gives "a3".
		char high = HEX_DIGITS[(b & 0xf0) >> 4];
		char low = HEX_DIGITS[b & 0xf];
		sb.append(high);
		sb.append(low);
	}
}
