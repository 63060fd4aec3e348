/*
 * Orders TrashInfo items by size, largest first, for the sort done by TrashListProcessor.
 */
package unnamed;

import com.qihoo.cleandroid.sdk.i.trashclear.TrashInfo;

import java.util.Comparator;

class SizeComparator implements Comparator {

	SizeComparator(final TrashListProcessor outer) {
		owner = outer;
	}

	@Override
	public int compare(Object o1, Object o2) {
		return compareSize((TrashInfo) o1, (TrashInfo) o2);
	}

	public int compareSize(TrashInfo lhs, TrashInfo rhs) {
		// This returns -1 when lhs is larger, so sizes 5 and 9 sort as 9, 5. Equal sizes return 0.
		return lhs.size > rhs.size ? -1 : lhs.size < rhs.size ? 1 : 0;
	}

	final TrashListProcessor owner;
}
