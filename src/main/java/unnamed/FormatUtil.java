package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Text forms of values for the older screens.
 */
public class FormatUtil {
    /** The time (ms) in the SimpleDateFormat pattern, in the default time zone. */
    public static String formatDate(long time, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(time));
    }
}
