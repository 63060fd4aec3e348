package unnamed;

import java.util.Collection;

/** Collection helpers of the clean engine. */
public class ListUtil {

    /** True for a null or empty collection. */
    public static boolean isEmpty(Collection c) {
        return c == null || c.isEmpty();
    }
}
