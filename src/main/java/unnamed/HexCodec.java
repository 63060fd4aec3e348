package unnamed;

/**
 * Utility for String, byte and hex data conversion
 */
public class HexCodec {
	/**
	 * Builds a string from three code arrays: the first shifted right by 2
	 * (in place), the second shifted right by 3, the third as is.
	 */
	public static String combineCodes(int[] codes1, char[] codes2,
			int[] codes3) {
		// codes1 is modified in place, so the caller's array changes and a second call shifts it
		// again.
		codes1 = shiftValuesRight2(codes1);
		// codes2 is copied, leaving the caller's char array untouched.
		int[] shiftedCodes2 = charsToShiftedInts(codes2);
		String result = "";
		int i, max;
		for (i = 0, max = codes1.length; i < max; i++) {
			result += (char) codes1[i];
		}
		for (i = 0, max = shiftedCodes2.length; i < max; i++) {
			result += (char) shiftedCodes2[i];
		}
		for (i = 0, max = codes3.length; i < max; i++) {
			result += (char) codes3[i];
		}
		return result;
	}

	/**
	 * Returns a hex String of the provided bytes.
	 * 
	 * @return null if 'bytes' is null.
	 */
	public static String bytesToHex(byte[] bytes) {
		if (bytes == null) {
			return null;
		} else {
			char[] hexDigits = "0123456789abcdef".toCharArray();
			StringBuilder builder = new StringBuilder(bytes.length * 2);

			for (byte b : bytes) {
				// The mask after >> 4 drops sign-extended bits: byte 0xAB (-85) gives 'a' then
				// 'b'.
				builder.append(hexDigits[(b >> 4) & 0xf]);
				builder.append(hexDigits[b & 0xf]);
			}

			return builder.toString();
		}
	}

	/**
	 * Returns a byte array for the given hex String.
	 * 
	 * @return null if 'hexString' is null.
	 */
	public static byte[] hexToBytes(String hexString) {
		if (hexString == null) {
			return null;
		}

		final int size = hexString.length();
		// Expects an even length; with an odd length charAt(i + 1) throws
		// StringIndexOutOfBoundsException. Example: "0aFF" yields {0x0a, (byte) 0xff}.
		final byte[] out = new byte[size / 2];

		for (int i = 0; i < size; i += 2) {
			out[i / 2] = (byte) ((hexDigitValue(hexString.charAt(i)) << 4) | hexDigitValue(hexString.charAt(i + 1)));
		}

		return out;
	}

	/**
	 * Returns an integer in [0..15] corresponding to the given hex digit, that
	 * is, to one of the characters [0-9A-Fa-f].
	 * 
	 * @throws RuntimeException
	 *             for other characters.
	 */
	public static int hexDigitValue(char hex) {
		if (hex >= '0' && hex <= '9') {
			return hex - '0';
		} else if (hex >= 'A' && hex <= 'F') {
			return hex - 'A' + 10;
		} else if (hex >= 'a' && hex <= 'f') {
			return hex - 'a' + 10;
		} else {
			throw new RuntimeException("invalid hex char '" + hex + "'");
		}
	}

	public static int[] shiftValuesRight2(int[] codes) {
		for (int i = 0; i < codes.length; i++) {
			// >> is arithmetic, so negative codes stay negative.
			codes[i] = codes[i] >> 2;
		}
		return codes;
	}

	public static int[] charsToShiftedInts(char[] codes1) {
		int[] codes = new int[codes1.length];
		for (int i = 0; i < codes1.length; i++) {
			// A char is never negative, so >> 3 is a plain division by 8.
			codes[i] = Integer.valueOf(codes1[i]) >> 3;
		}
		return codes;
	}
}
