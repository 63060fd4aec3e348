/*
 * String helpers: byte inversion to text, URL decoding, human-readable sizes, "null" normalization
 * and adding or stripping quotes.
 */
package unnamed;

import java.net.URLDecoder;
import java.util.Locale;

public class StringUtils {

	public static String unmaskString(byte[] val) {
		// Flips every bit of each byte, then decodes the result with the platform default charset.
		byte[] output = new byte[val.length];
		for (int i = 0; i < val.length; i++)
			output[i] = (byte) ~val[i];
		return new String(output);
	}

	public static String urlDecode(String str) {
		return URLDecoder.decode(str);
	}

	public static String formatSize(long fileSize) {
		if (fileSize < 1024) {
			return fileSize + " B";
		}

		// The floor of the log base 1024 picks the unit, so 1536 gives 1 and "1.5KB"; sizes below
		// 1024 print as plain bytes, such as "1023 B".
		int digitGroups = (int) (Math.log((double) fileSize) / Math
				.log(1024));
		String units = "" + "KMGTPE".charAt(digitGroups - 1);
		return String.format(Locale.CHINA, "%.1f%sB",
				fileSize / Math.pow(1024, digitGroups), units);
	}
	
	public static String normalizeNull(String str) {
        // Returns null for null or any casing of "null", such as "NULL"; any other string comes
        // back unchanged.
        if (str != null && !str.equalsIgnoreCase("null")) {
            if (str.length() == 0) {
                str = "";
            }
        } else {
            str = null;
        }
        return str;
    }
	
	public static String stripQuotes(String key) {
        int len = key.length();
        // Strips only when both ends are double quotes (char 34), so quoted abc becomes abc; a
        // lone quote is kept.
        if (len > 1 && key.charAt(0) == 34 && key.charAt(len - 1) == 34) {
            key = key.substring(1, len - 1);
        }

        return key;
    }

    public static String addQuotes(String key) {
        return "\"" + key + "\"";
    }
}
