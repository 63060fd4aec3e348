/*
 * Orders process entries by used memory, largest first, for sorting scan results.
 */
package unnamed;

import com.qihoo.cleandroid.sdk.i.processclear.AppPackageInfo;
import com.qihoo.cleandroid.sdk.i.processclear.ProcessClearHelper;

import java.util.Comparator;

public class ProcessMemoryComparator implements Comparator<Object> {
	final ProcessClearHelper helper;
	
	public ProcessMemoryComparator(ProcessClearHelper helper){
		this.helper = helper;
	}

	public int compare(Object a, Object b) {
		return this.compareByMemory((AppPackageInfo) a, (AppPackageInfo) b);
	}

	public int compareByMemory(AppPackageInfo a, AppPackageInfo b) {
		// Descending: a at 500 and b at 200 gives -1, so a sorts first, and equal values give 0;
		// it compares rather than subtracts.
		return a.usedMemory > b.usedMemory ? -1 : (a.usedMemory < b.usedMemory ? 1 : 0);
	}
}
