/*
 * Orders whitelist entries with non-system apps first, then by collated display name within each
 * group. Each entry's system-app status is looked up once through the package manager and cached
 * in its bundle under "systemApp", so later comparisons during a sort skip the lookup.
 */
package unnamed;

import android.os.Bundle;

import com.qihoo.cleandroid.sdk.i.processclear.ProcessClearWhitelistHelper;
import com.qihoo.cleandroid.sdk.i.whitelist.WhitelistInfo;
import com.qihoo.cleandroid.sdk.utils.SystemUtils;

import java.text.Collator;
import java.util.Comparator;

public class WhitelistSystemAppComparator implements Comparator<WhitelistInfo> {
	private final Collator collator;
	final ProcessClearWhitelistHelper helper;
	
	public WhitelistSystemAppComparator(ProcessClearWhitelistHelper helper) {
		this.helper = helper;
		this.collator = Collator.getInstance();
	}

	public int compare(WhitelistInfo a, WhitelistInfo b) {
		return this.compareSystemAppFirst(a, b);
	}

	public final int compareSystemAppFirst(WhitelistInfo a, WhitelistInfo b) {
		int aIsSystem;
		// An entry that already has a bundle keeps it untouched; if that bundle lacks "systemApp",
		// getInt yields 0 and the entry counts as non-system.
		if (a.bundle == null) {
			a.bundle = new Bundle();
			if (SystemUtils.isSystemApp(a.packageName, ProcessClearWhitelistHelper.getPackageManager(this.helper))) {
				a.bundle.putInt("systemApp", 1);
			} else {
				a.bundle.putInt("systemApp", 0);
			}
		}
		if (b.bundle == null) {
			b.bundle = new Bundle();
			if (SystemUtils.isSystemApp(b.packageName, ProcessClearWhitelistHelper.getPackageManager(this.helper))) {
				b.bundle.putInt("systemApp", 1);
			} else {
				b.bundle.putInt("systemApp", 0);
			}
		}
		
		aIsSystem = a.bundle.getInt("systemApp");
		int bIsSystem = b.bundle.getInt("systemApp");
		// System (1) sorts after non-system (0): a=1 and b=0 returns 1, so b comes first.
		return aIsSystem > bIsSystem ? 1 : (aIsSystem < bIsSystem ? -1 : this.collator.compare(a.desc, b.desc));
	}
}
