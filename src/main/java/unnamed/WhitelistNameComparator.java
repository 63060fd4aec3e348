/*
 * Orders whitelist entries alphabetically by their display name, desc.
 */
package unnamed;

import com.qihoo.cleandroid.sdk.i.processclear.ProcessClearWhitelistHelper;
import com.qihoo.cleandroid.sdk.i.whitelist.WhitelistInfo;

import java.text.Collator;
import java.util.Comparator;

public class WhitelistNameComparator implements Comparator<WhitelistInfo> {
	private final Collator collator;
	final ProcessClearWhitelistHelper helper;
	
	public WhitelistNameComparator(ProcessClearWhitelistHelper helper){
		this.helper = helper;
		// The collator uses the default locale at construction, so names sort by that locale's
		// rules rather than by raw character codes.
		this.collator = Collator.getInstance();
	}

	public int compare(WhitelistInfo a, WhitelistInfo b) {
		return this.compareByDesc(a, b);
	}

	public final int compareByDesc(WhitelistInfo a, WhitelistInfo b) {
		return this.collator.compare(a.desc, b.desc);
	}
}
