/*
 * Sorts trash entries by size, largest first; if either entry is null the two compare as equal.
 */
package unnamed;

import com.qihoo.cleandroid.sdk.i.trashclear.TrashInfo;

import java.util.Comparator;

public final class TrashInfoSizeComparator implements Comparator<Object> {
	public int compare(Object a, Object b) {
		return this.compareBySize((TrashInfo) a, (TrashInfo) b);
	}

	public int compareBySize(TrashInfo a, TrashInfo b) {
		return a != null && b != null ? (a.size > b.size ? -1 : (a.size < b.size ? 1 : 0)) : 0;
	}
}
