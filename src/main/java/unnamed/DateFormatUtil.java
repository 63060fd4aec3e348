/*
 * Formats a Date as "yyyy-MM-dd HH:mm" with English locale symbols.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateFormatUtil {

	public static String formatDate(Date date) {
		// Each call gets its own formatter, so no SimpleDateFormat instance is shared between
		// threads.
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH);
		return dateFormat.format(date);
	}

}
