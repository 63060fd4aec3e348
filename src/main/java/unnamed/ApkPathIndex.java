package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Lower-cased directory (relative to its storage root) of each APK folder rule, mapped to the
 * category the APK scan reports for APKs found there.
 */
public class ApkPathIndex {
    public final Map categories = new HashMap();
}
