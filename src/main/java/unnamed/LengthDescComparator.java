/*
 * Orders strings by length, longest first, so that TrashDiskScanner.fillRule tries longer rule
 * keys before shorter ones.
 */
package unnamed;

import java.util.Comparator;

class LengthDescComparator implements Comparator<String> {
	final TrashDiskScanner owner;

    LengthDescComparator(TrashDiskScanner owner) {
		this.owner = owner;
	}

	@Override
	public int compare(String s, String second) {
        return compareLength(s, second);
    }

    public int compareLength(String s, String s1) {
        // Returns -1 when s is longer, 1 when it is shorter, and 0 for equal lengths. For example,
        // "ab" against "a" gives -1.
        return s.length() <= s1.length() ? s.length() < s1.length() ? 1 : 0 : -1;
    }
}
