/*
 * Orders Long values in ascending numeric order; estimateFolderSize uses it to sort sampled sizes.
 */
package unnamed;

import java.util.Comparator;

final class LongComparator implements Comparator {
    @Override
    public int compare(Object obj, Object obj2) {
        return compareLongs((Long) obj, (Long) obj2);
    }

    public int compareLongs(Long l, Long l2) {
        return l.longValue() < l2.longValue() ? -1 : l.longValue() > l2.longValue() ? 1 : 0;
    }
}
